// Stand-in for io.realm.Sort (realm-android ships no JVM natives): the order RealmQuery.sort takes.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}

// Stand-in for io.realm.RealmSchema (realm-android ships no JVM natives): only reached from a
// migration, which the in-memory store never runs (see RealmMigration); declares the member
// DBMigrations calls.
package io.realm;

public abstract class RealmSchema {
    public abstract RealmObjectSchema get(String className);
}

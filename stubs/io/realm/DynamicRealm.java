// Stand-in for io.realm.DynamicRealm (realm-android ships no JVM natives): only handed to a
// RealmMigration, which the in-memory store never runs (see RealmMigration), so it declares just
// the member DBMigrations calls.
package io.realm;

public abstract class DynamicRealm {
    public abstract RealmSchema getSchema();
}

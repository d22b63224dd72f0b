// Stand-in for io.realm.RealmMigration (realm-android ships no JVM natives), implemented by the
// app's DBMigrations. The in-memory store starts empty in every process, at the configured schema
// version, so it never has an older schema to migrate and never calls this.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}

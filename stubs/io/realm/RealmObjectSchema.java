// Stand-in for io.realm.RealmObjectSchema (realm-android ships no JVM natives): only reached from
// a migration, which the in-memory store never runs (see RealmMigration); declares the member
// DBMigrations calls.
package io.realm;

public abstract class RealmObjectSchema {
    public abstract RealmObjectSchema addField(String fieldName, Class<?> fieldType);
}

/*
 * Upgrades the Realm schema one step at a time: each step adds one field, and all but the last
 * bump the local version so the next check matches, so a file at version 0 gets all three fields
 * in order.
 */
package com.melnorix.leakreporter;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.Date;

class DBMigrations implements RealmMigration {
    @Override
    public void migrate(final DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        long version = oldVersion;

        if (version == 0) {
            schema.get("Campaign")
                .addField("unity", String.class);
            version++;
        }

        if (version == 1) {
            schema.get("Gas")
                .addField("deletedAt", Date.class);
            version++;
        }

        if (version == 2) {
            schema.get("Leak")
                .addField("syncError", String.class);
        }
    }
}

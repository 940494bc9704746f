/*
 * Upgrades the Realm schema one version step at a time, from the stored oldVersion up to
 * newVersion.
 */
package com.cyrovo.realm.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class MainMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();
        // Each version between the two is applied in order: for oldVersion 1 and newVersion 3,
        // case 1 runs and then case 2, and the loop stops at 3; a version with no case, such as 0,
        // changes nothing.
        for (long versionIndex = oldVersion; versionIndex < newVersion; versionIndex++) {
            switch ((int) versionIndex) {
                case 1:
                    // Adds the int column lastDatePedo to the existing PedoMeterData class.
                    schema.get("PedoMeterData") .addField("lastDatePedo", int.class);
                    break;
                case 2:
                    // Creates the ThumbUpData class with a single String column, uuid.
                    schema.create("ThumbUpData")
                            .addField("uuid", String.class);
                    break;

            }

        }
    }
}

/*
 * Realm migration that upgrades the schema one version step at a time by adding fields to the
 * BuriedPointData class. The step from version 0 also calls TempStorage.notFirst for five keys.
 * Each step only adds fields, so an upgrade from 1 to 4 runs the steps for 1, 2 and 3 in order.
 */
package com.cyrovo.realm.db;

import com.cyrovo.common.utils.TempStorage;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class TrackerMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Each step i moves the schema from version i to i + 1, so skipping a step would leave
        // later steps adding fields on top of a schema missing earlier ones.
        for (long i = oldVersion; i < newVersion; i++) {
            // Steps with no case, such as 4 and above, fall through the switch and change nothing.
            switch ((int) i) {
                case 0:
                    // Integer.TYPE is the primitive int class, so those fields are added as
                    // primitive int columns, while the String.class ones are nullable strings.
                    schema.get("BuriedPointData")
                            .addField("custom_title", String.class)
                            .addField("screen_title", String.class)
                            .addField("screen_name", String.class)
                            .addField("event_duration", Integer.TYPE)
                            .addField("element_type", String.class)
                            .addField("element_content", String.class);

                    // These side effects run only during the upgrade from version 0, not on a
                    // fresh install.
                    TempStorage.notFirst("ADVISOR");
                    TempStorage.notFirst("HEALTHCENTER");
                    TempStorage.notFirst("HRECORD");
                    TempStorage.notFirst("HLIVE");
                    TempStorage.notFirst("MYF");
                    break;
                case 1:
                    schema.get("BuriedPointData")
                            .addField("page_visit_id", String.class);
                    break;
                case 2:
                    schema.get("BuriedPointData")
                            .addField("search_type", String.class)
                            .addField("keyword", String.class)
                            .addField("is_history", Integer.TYPE)
                            .addField("is_recommend", Integer.TYPE)
                            .addField("if_has_result", Integer.TYPE)
                            .addField("result_amount", Long.TYPE)
                            .addField("act_obj", String.class);
                    break;
                // Adds both previous and current version and build fields in one step.
                case 3:
                    schema.get("BuriedPointData")
                            .addField("previous_version", String.class)
                            .addField("previous_build", Integer.TYPE)
                            .addField("version", String.class)
                            .addField("build", Integer.TYPE)
                            .addField("business_type", String.class);
                    break;
            }
        }
    }
}

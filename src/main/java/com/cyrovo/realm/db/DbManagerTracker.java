package com.cyrovo.realm.db;

import com.cyrovo.eventtracker.event.EventSaver;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

/**
 * Opens the separate database of tracking events (BuriedPointData), written by EventSaver and
 * emptied by EventLoader as batches are sent.
 */
public class DbManagerTracker {
    /**
     * The schema version TrackerMigration upgrades to: its steps 0 to 3 run for older files.
     */
    private static final long SCHEMA_VERSION = 4;
    private static volatile DbManagerTracker instance;

    private DbManagerTracker() {
    }

    public static DbManagerTracker getInstance() {
        if (instance == null) {
            synchronized (DbManagerTracker.class) {
                if (instance == null) {
                    instance = new DbManagerTracker();
                }
            }
        }
        return instance;
    }

    public Realm initRealm() {
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("tracker.realm")
                .schemaVersion(SCHEMA_VERSION)
                .migration(new TrackerMigration())
                .build();
        return Realm.getInstance(config);
    }

    /**
     * Stores one event, then tells the callback (if any).
     */
    public void add(BuriedPointData data, EventSaver.EventSaveCallback callback) {
        Realm realm = initRealm();
        realm.beginTransaction();
        realm.copyToRealm(data);
        realm.commitTransaction();
        realm.close();
        if (callback != null) {
            callback.onEventSaved();
        }
    }

    /**
     * Deletes sent events; rows already gone are skipped.
     */
    public void delete(List<BuriedPointData> datas) {
        Realm realm = initRealm();
        realm.beginTransaction();
        for (BuriedPointData data : datas) {
            if (data.isValid()) {
                data.deleteFromRealm();
            }
        }
        realm.commitTransaction();
        realm.close();
    }

    public long getCount() {
        Realm realm = initRealm();
        long count = realm.where(BuriedPointData.class).count();
        realm.close();
        return count;
    }
}

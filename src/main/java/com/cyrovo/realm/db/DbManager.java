package com.cyrovo.realm.db;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Opens the app's local database (the classes of MyModule). Realm.init(Context) must have run,
 * which THApplication does at start. Every initRealm() call returns an instance the caller closes.
 */
public class DbManager {
    /**
     * The schema version MainMigration upgrades to: its steps 1 and 2 run for older files.
     */
    private static final long SCHEMA_VERSION = 3;
    private static volatile DbManager instance;

    private DbManager() {
    }

    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    public Realm initRealm() {
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("cyrovo.realm")
                .schemaVersion(SCHEMA_VERSION)
                .modules(new MyModule())
                .migration(new MainMigration())
                .build();
        return Realm.getInstance(config);
    }
}

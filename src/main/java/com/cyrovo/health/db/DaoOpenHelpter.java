package com.cyrovo.health.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

/**
 * Opens the greenDAO store for DBDaoManager. The store only caches server data, so an upgrade
 * drops the old tables and creates the current ones.
 */
public class DaoOpenHelpter extends DaoMaster.OpenHelper {

    public DaoOpenHelpter(Context context, String name, CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}

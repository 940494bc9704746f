/*
 * Ties five greenDAO DAO classes to one SQLiteDatabase at schema version 1. The static helpers
 * create or drop all five tables in the same fixed order. OpenHelper creates the tables when
 * Android first creates the database file and leaves onUpgrade to subclasses. The constructor
 * registers every DAO class, and the resulting config map is what each newSession hands to its
 * DaoSession.
 */
package com.cyrovo.health.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of the greenDAO store.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to the superclass, so raising it makes Android call the
     * subclass's onUpgrade on existing databases.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, each CREATE fails if its table already exists. With true,
        // existing tables are left untouched.
        HealthDataDao.createTable(db, ifNotExists);
        HealthReportDataDao.createTable(db, ifNotExists);
        FamilyInfoDao.createTable(db, ifNotExists);
        HealthPlanDao.createTable(db, ifNotExists);
        HealthReportDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        HealthDataDao.dropTable(db, ifExists);
        HealthReportDataDao.dropTable(db, ifExists);
        FamilyInfoDao.dropTable(db, ifExists);
        HealthPlanDao.dropTable(db, ifExists);
        HealthReportDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            // SQLiteOpenHelper compares this version with the one stored in the database file to
            // decide between onCreate and onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // A freshly created database has no tables, so plain CREATE TABLE is used.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each call adds a DaoConfig for that class to daoConfigMap. A DAO left out here has no
        // config in any session.
        registerDaoClass(HealthDataDao.class);
        registerDaoClass(HealthReportDataDao.class);
        registerDaoClass(FamilyInfoDao.class);
        registerDaoClass(HealthPlanDao.class);
        registerDaoClass(HealthReportDao.class);
    }

    public DaoSession newSession() {
        // A Session identity scope keeps one entity object per key within a session, so loading
        // the same key twice returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}

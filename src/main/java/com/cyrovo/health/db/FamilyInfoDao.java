/*
 * Maps FamilyInfo objects to rows of the FAMILY_INFO table for the greenDAO base class, which runs
 * the queries and calls the overrides here. createTable and dropTable manage the schema,
 * bindValues copies an entity's fields into a prepared statement, and readKey and the two
 * readEntity methods turn a cursor row back into an entity. All of them rely on one fixed column
 * order, the ordinals 0 to 13 in Properties, so the schema string, the bind indexes and the cursor
 * offsets must change together. The key is the text column FAMILY_USER_ID, supplied by the caller
 * rather than by SQLite.
 */
package com.cyrovo.health.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "FAMILY_INFO".
*/
public class FamilyInfoDao extends AbstractDao<FamilyInfo, String> {

    /**
     * createTable and dropTable spell the name out instead of using this constant, so a rename
     * must touch all three places.
     */
    public static final String TABLENAME = "FAMILY_INFO";

    /**
     * Properties of entity FamilyInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name; only FamilyUserId is marked as the key.
         */
        public final static Property FamilyUserId = new Property(0, String.class, "FamilyUserId", true, "FAMILY_USER_ID");
        public final static Property OwnerUserId = new Property(1, Integer.class, "OwnerUserId", false, "OWNER_USER_ID");
        public final static Property FamilyUserName = new Property(2, String.class, "FamilyUserName", false, "FAMILY_USER_NAME");
        public final static Property FamilyName = new Property(3, String.class, "FamilyName", false, "FAMILY_NAME");
        public final static Property Relation = new Property(4, String.class, "Relation", false, "RELATION");
        public final static Property AllowUpdateHealthData = new Property(5, Boolean.class, "AllowUpdateHealthData", false, "ALLOW_UPDATE_HEALTH_DATA");
        public final static Property AllowUpdateHealthReport = new Property(6, Boolean.class, "AllowUpdateHealthReport", false, "ALLOW_UPDATE_HEALTH_REPORT");
        public final static Property CreateTick = new Property(7, String.class, "CreateTick", false, "CREATE_TICK");
        public final static Property HasHealthDataWarn = new Property(8, Boolean.class, "HasHealthDataWarn", false, "HAS_HEALTH_DATA_WARN");
        public final static Property ReciveHealthDataWarn = new Property(9, Boolean.class, "ReciveHealthDataWarn", false, "RECIVE_HEALTH_DATA_WARN");
        public final static Property Image = new Property(10, String.class, "Image", false, "IMAGE");
        public final static Property BirthDay = new Property(11, String.class, "BirthDay", false, "BIRTH_DAY");
        public final static Property AllowMeUpdateFamilyHealthData = new Property(12, Boolean.class, "AllowMeUpdateFamilyHealthData", false, "ALLOW_ME_UPDATE_FAMILY_HEALTH_DATA");
        public final static Property AllowMeUpdateFamilyHealthReport = new Property(13, Boolean.class, "AllowMeUpdateFamilyHealthReport", false, "ALLOW_ME_UPDATE_FAMILY_HEALTH_REPORT");
    };


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form below.
     */
    public FamilyInfoDao(DaoConfig config) {
        super(config);
    }
    
    public FamilyInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false, a second call fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAMILY_INFO\" (" + //
                "\"FAMILY_USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: FamilyUserId
                "\"OWNER_USER_ID\" INTEGER," + // 1: OwnerUserId
                "\"FAMILY_USER_NAME\" TEXT," + // 2: FamilyUserName
                "\"FAMILY_NAME\" TEXT," + // 3: FamilyName
                "\"RELATION\" TEXT," + // 4: Relation
                "\"ALLOW_UPDATE_HEALTH_DATA\" INTEGER," + // 5: AllowUpdateHealthData
                "\"ALLOW_UPDATE_HEALTH_REPORT\" INTEGER," + // 6: AllowUpdateHealthReport
                "\"CREATE_TICK\" TEXT," + // 7: CreateTick
                "\"HAS_HEALTH_DATA_WARN\" INTEGER," + // 8: HasHealthDataWarn
                "\"RECIVE_HEALTH_DATA_WARN\" INTEGER," + // 9: ReciveHealthDataWarn
                "\"IMAGE\" TEXT," + // 10: Image
                "\"BIRTH_DAY\" TEXT," + // 11: BirthDay
                "\"ALLOW_ME_UPDATE_FAMILY_HEALTH_DATA\" INTEGER," + // 12: AllowMeUpdateFamilyHealthData
                "\"ALLOW_ME_UPDATE_FAMILY_HEALTH_REPORT\" INTEGER);"); // 13: AllowMeUpdateFamilyHealthReport
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Same switch as createTable: with ifExists false, dropping a missing table raises an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAMILY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FamilyInfo entity) {
        // The statement is reused, and a null field is simply not bound below, so without this
        // clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String FamilyUserId = entity.getFamilyUserId();
        if (FamilyUserId != null) {
            // Bind indexes are 1-based, so each is the Property ordinal plus one: FamilyUserId,
            // ordinal 0, goes to parameter 1.
            stmt.bindString(1, FamilyUserId);
        }
 
        Integer OwnerUserId = entity.getOwnerUserId();
        if (OwnerUserId != null) {
            // The Integer is widened to long for bindLong, so 42 is stored as INTEGER 42.
            stmt.bindLong(2, OwnerUserId);
        }
 
        String FamilyUserName = entity.getFamilyUserName();
        if (FamilyUserName != null) {
            stmt.bindString(3, FamilyUserName);
        }
 
        String FamilyName = entity.getFamilyName();
        if (FamilyName != null) {
            stmt.bindString(4, FamilyName);
        }
 
        String Relation = entity.getRelation();
        if (Relation != null) {
            stmt.bindString(5, Relation);
        }
 
        Boolean AllowUpdateHealthData = entity.getAllowUpdateHealthData();
        if (AllowUpdateHealthData != null) {
            // Booleans are written as 1L for true and 0L for false, matching the != 0 test used
            // when reading.
            stmt.bindLong(6, AllowUpdateHealthData ? 1L: 0L);
        }
 
        Boolean AllowUpdateHealthReport = entity.getAllowUpdateHealthReport();
        if (AllowUpdateHealthReport != null) {
            stmt.bindLong(7, AllowUpdateHealthReport ? 1L: 0L);
        }
 
        String CreateTick = entity.getCreateTick();
        if (CreateTick != null) {
            stmt.bindString(8, CreateTick);
        }
 
        Boolean HasHealthDataWarn = entity.getHasHealthDataWarn();
        if (HasHealthDataWarn != null) {
            stmt.bindLong(9, HasHealthDataWarn ? 1L: 0L);
        }
 
        Boolean ReciveHealthDataWarn = entity.getReciveHealthDataWarn();
        if (ReciveHealthDataWarn != null) {
            stmt.bindLong(10, ReciveHealthDataWarn ? 1L: 0L);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(11, Image);
        }
 
        String BirthDay = entity.getBirthDay();
        if (BirthDay != null) {
            stmt.bindString(12, BirthDay);
        }
 
        Boolean AllowMeUpdateFamilyHealthData = entity.getAllowMeUpdateFamilyHealthData();
        if (AllowMeUpdateFamilyHealthData != null) {
            stmt.bindLong(13, AllowMeUpdateFamilyHealthData ? 1L: 0L);
        }
 
        Boolean AllowMeUpdateFamilyHealthReport = entity.getAllowMeUpdateFamilyHealthReport();
        if (AllowMeUpdateFamilyHealthReport != null) {
            // The last column, ordinal 13, binds at 14, the table's column count.
            stmt.bindLong(14, AllowMeUpdateFamilyHealthReport ? 1L: 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public FamilyInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the same code can read
        // a row that holds other columns first; with offset 3, FamilyUserId comes from column 3
        // and OwnerUserId from column 4. Each column is tested with isNull first, so NULL becomes
        // null rather than 0, an empty string or false.
        FamilyInfo entity = new FamilyInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // FamilyUserId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // OwnerUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FamilyUserName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FamilyName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Relation
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // AllowUpdateHealthData
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // AllowUpdateHealthReport
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CreateTick
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // HasHealthDataWarn
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // ReciveHealthDataWarn
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Image
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // BirthDay
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // AllowMeUpdateFamilyHealthData
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0 // AllowMeUpdateFamilyHealthReport
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FamilyInfo entity, int offset) {
        // Refills an existing object using the same offsets as the constructor path; every field
        // is overwritten, with null where the column is NULL.
        entity.setFamilyUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOwnerUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFamilyUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFamilyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRelation(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getShort(...) != 0 turns 1 into true and 0 into false; any other nonzero value, such as
        // 2, also reads as true.
        entity.setAllowUpdateHealthData(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setAllowUpdateHealthReport(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setCreateTick(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHasHealthDataWarn(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setReciveHealthDataWarn(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setImage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBirthDay(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAllowMeUpdateFamilyHealthData(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setAllowMeUpdateFamilyHealthReport(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
     }
    
    @Override
    protected String updateKeyAfterInsert(FamilyInfo entity, long rowId) {
        // The key is a caller-supplied string, not SQLite's rowid, so rowId is ignored and the
        // entity's own FamilyUserId is returned unchanged.
        return entity.getFamilyUserId();
    }
    
    @Override
    public String getKey(FamilyInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getFamilyUserId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations on FamilyInfo entities.
        return true;
    }
    
}

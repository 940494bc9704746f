/*
 * Maps HealthReport objects to rows of the HEALTH_REPORT SQLite table through greenDAO, keyed by
 * the String ID. Inserts go through bindValues, reads through readEntity, and key lookups through
 * readKey and getKey. All of these assume the same column order as createTable and the Properties
 * ordinals, with ID at position 0. The caller supplies the text key, so updateKeyAfterInsert
 * returns the ID the entity already holds instead of a generated one.
 */
package com.cyrovo.health.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HEALTH_REPORT".
*/
public class HealthReportDao extends AbstractDao<HealthReport, String> {

    public static final String TABLENAME = "HEALTH_REPORT";

    /**
     * Properties of entity HealthReport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks ID as the primary key; no other Property in this class sets it.
         */
        public final static Property ID = new Property(0, String.class, "ID", true, "ID");
        public final static Property UserID = new Property(1, String.class, "UserID", false, "USER_ID");
        public final static Property Creater = new Property(2, String.class, "Creater", false, "CREATER");
        public final static Property Title = new Property(3, String.class, "Title", false, "TITLE");
        public final static Property HospitalID = new Property(4, Integer.class, "HospitalID", false, "HOSPITAL_ID");
        public final static Property HospitalName = new Property(5, String.class, "HospitalName", false, "HOSPITAL_NAME");
        public final static Property CheckTick = new Property(6, String.class, "CheckTick", false, "CHECK_TICK");
        public final static Property CheckTickString = new Property(7, String.class, "CheckTickString", false, "CHECK_TICK_STRING");
        /**
         * A Boolean field kept in an INTEGER column as 1 or 0, or NULL when unset.
         */
        public final static Property IsPregnant = new Property(8, Boolean.class, "IsPregnant", false, "IS_PREGNANT");
        public final static Property Attachments = new Property(9, String.class, "Attachments", false, "ATTACHMENTS");
    };


    public HealthReportDao(DaoConfig config) {
        super(config);
    }
    
    public HealthReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true makes repeated calls harmless; false makes execSQL throw when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so each report needs a distinct, non-null ID, and a
        // second row with the same ID fails the constraint. Column order must stay aligned with
        // the ordinals, bind indices and cursor offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_REPORT\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: ID
                "\"USER_ID\" TEXT," + // 1: UserID
                "\"CREATER\" TEXT," + // 2: Creater
                "\"TITLE\" TEXT," + // 3: Title
                "\"HOSPITAL_ID\" INTEGER," + // 4: HospitalID
                "\"HOSPITAL_NAME\" TEXT," + // 5: HospitalName
                "\"CHECK_TICK\" TEXT," + // 6: CheckTick
                "\"CHECK_TICK_STRING\" TEXT," + // 7: CheckTickString
                "\"IS_PREGNANT\" INTEGER," + // 8: IsPregnant
                "\"ATTACHMENTS\" TEXT);"); // 9: Attachments
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_REPORT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HealthReport entity) {
        // The statement is reused, and null fields below are skipped rather than bound. Clearing
        // first turns those fields into NULL instead of leaving the previous entity's values.
        stmt.clearBindings();
 
        String ID = entity.getID();
        if (ID != null) {
            // A null ID stays unbound, so the insert writes NULL into a NOT NULL column and SQLite
            // rejects it. Callers must therefore set the ID first.
            stmt.bindString(1, ID);
        }
 
        String UserID = entity.getUserID();
        if (UserID != null) {
            stmt.bindString(2, UserID);
        }
 
        String Creater = entity.getCreater();
        if (Creater != null) {
            stmt.bindString(3, Creater);
        }
 
        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(4, Title);
        }
 
        Integer HospitalID = entity.getHospitalID();
        if (HospitalID != null) {
            // The bind index is the ordinal plus one, so HospitalID, at ordinal 4, binds at 5.
            stmt.bindLong(5, HospitalID);
        }
 
        String HospitalName = entity.getHospitalName();
        if (HospitalName != null) {
            stmt.bindString(6, HospitalName);
        }
 
        String CheckTick = entity.getCheckTick();
        if (CheckTick != null) {
            stmt.bindString(7, CheckTick);
        }
 
        String CheckTickString = entity.getCheckTickString();
        if (CheckTickString != null) {
            stmt.bindString(8, CheckTickString);
        }
 
        Boolean IsPregnant = entity.getIsPregnant();
        if (IsPregnant != null) {
            // true binds 1 and false binds 0.
            stmt.bindLong(9, IsPregnant ? 1L: 0L);
        }
 
        String Attachments = entity.getAttachments();
        if (Attachments != null) {
            stmt.bindString(10, Attachments);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, so with offset 3 it reads
        // column 3. A NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HealthReport readEntity(Cursor cursor, int offset) {
        // Passes the ten columns to the constructor in table order, starting at offset. The isNull
        // checks keep NULL as null rather than letting getInt return 0 or getShort yield false.
        HealthReport entity = new HealthReport( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Creater
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Title
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // HospitalID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // HospitalName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CheckTick
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CheckTickString
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // IsPregnant
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // Attachments
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HealthReport entity, int offset) {
        // Refreshes an existing object in place, using the same offsets and null handling as the
        // constructor path above.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreater(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHospitalID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setHospitalName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCheckTick(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCheckTickString(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsPregnant(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setAttachments(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(HealthReport entity, long rowId) {
        // The rowId SQLite assigns is ignored, because the key lives in the text ID column that
        // was set before the insert.
        return entity.getID();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HealthReport entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

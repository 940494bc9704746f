/*
 * Maps HealthReportData objects to and from rows of the HEALTH_REPORT_DATA SQLite table for
 * greenDAO's AbstractDao, which calls bindValues when writing a row and readEntity when reading
 * one. The table has ten nullable columns and no primary key, so the key methods return null and
 * the key type is Void. Column order must agree in four places: the Properties ordinals, the
 * CREATE TABLE statement, the 1-based bind indexes and the cursor offsets. Column n is bound at
 * index n+1 and read at offset+n, so UNIT (ordinal 8) is bound at 9 and read at offset+8.
 */
package com.cyrovo.health.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HEALTH_REPORT_DATA".
*/
public class HealthReportDataDao extends AbstractDao<HealthReportData, Void> {

    /**
     * Table name used in queries; it matches the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "HEALTH_REPORT_DATA";

    /**
     * Properties of entity HealthReportData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are the ordinal, Java type, property name, primary-key flag and SQL column
         * name. The ordinal is the cursor offset used by readEntity, and every column here has the
         * primary-key flag set to false.
         */
        public final static Property UserID = new Property(0, Integer.class, "UserID", false, "USER_ID");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property HeathReportID = new Property(2, Integer.class, "HeathReportID", false, "HEATH_REPORT_ID");
        public final static Property HealthItemID = new Property(3, Integer.class, "HealthItemID", false, "HEALTH_ITEM_ID");
        public final static Property ItemValue = new Property(4, String.class, "ItemValue", false, "ITEM_VALUE");
        public final static Property ItemResult = new Property(5, String.class, "ItemResult", false, "ITEM_RESULT");
        public final static Property ItemDesc = new Property(6, String.class, "ItemDesc", false, "ITEM_DESC");
        public final static Property CreateTick = new Property(7, String.class, "CreateTick", false, "CREATE_TICK");
        public final static Property Unit = new Property(8, String.class, "Unit", false, "UNIT");
        public final static Property Name = new Property(9, String.class, "Name", false, "NAME");
    };


    /**
     * Builds the DAO from the table configuration alone, without a session.
     */
    public HealthReportDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO tied to a DaoSession.
     */
    public HealthReportDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "HEALTH_REPORT_DATA"; with false, execSQL throws if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared NOT NULL, so any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_REPORT_DATA\" (" + //
                "\"USER_ID\" INTEGER," + // 0: UserID
                "\"TYPE\" INTEGER," + // 1: type
                "\"HEATH_REPORT_ID\" INTEGER," + // 2: HeathReportID
                "\"HEALTH_ITEM_ID\" INTEGER," + // 3: HealthItemID
                "\"ITEM_VALUE\" TEXT," + // 4: ItemValue
                "\"ITEM_RESULT\" TEXT," + // 5: ItemResult
                "\"ITEM_DESC\" TEXT," + // 6: ItemDesc
                "\"CREATE_TICK\" TEXT," + // 7: CreateTick
                "\"UNIT\" TEXT," + // 8: Unit
                "\"NAME\" TEXT);"); // 9: Name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_REPORT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HealthReportData entity) {
        // The statement is reused between rows, and null fields skip binding below. Clearing first
        // makes those columns NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        Integer UserID = entity.getUserID();
        if (UserID != null) {
            // The Integer is unboxed and widened for bindLong; index 1 is USER_ID.
            stmt.bindLong(1, UserID);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }
 
        Integer HeathReportID = entity.getHeathReportID();
        if (HeathReportID != null) {
            stmt.bindLong(3, HeathReportID);
        }
 
        Integer HealthItemID = entity.getHealthItemID();
        if (HealthItemID != null) {
            stmt.bindLong(4, HealthItemID);
        }
 
        String ItemValue = entity.getItemValue();
        if (ItemValue != null) {
            stmt.bindString(5, ItemValue);
        }
 
        String ItemResult = entity.getItemResult();
        if (ItemResult != null) {
            stmt.bindString(6, ItemResult);
        }
 
        String ItemDesc = entity.getItemDesc();
        if (ItemDesc != null) {
            stmt.bindString(7, ItemDesc);
        }
 
        String CreateTick = entity.getCreateTick();
        if (CreateTick != null) {
            stmt.bindString(8, CreateTick);
        }
 
        String Unit = entity.getUnit();
        if (Unit != null) {
            stmt.bindString(9, Unit);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            // Index 10 is the last column, NAME (ordinal 9).
            stmt.bindString(10, Name);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so no key can be read back from a row.
        return null;
    }

    /**
     * The SQLite row id is discarded because the entity has no key field to store it in.
     */
    @Override
    protected Void updateKeyAfterInsert(HealthReportData entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * There is no key, so every entity reports null.
     */
    @Override
    public Void getKey(HealthReportData entity) {
        return null;
    }

    @Override
    public HealthReportData readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a wider cursor row. The
        // isNull checks keep SQL NULL as Java null; getInt alone would turn a NULL USER_ID into 0.
        HealthReportData entity = new HealthReportData( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // UserID
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // HeathReportID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // HealthItemID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ItemValue
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ItemResult
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ItemDesc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CreateTick
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Unit
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // Name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthReportData entity, int offset) {
        // Refills an existing object in place, using the same offset-to-field mapping as the
        // constructor form above.
        entity.setUserID(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setHeathReportID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setHealthItemID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setItemValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemResult(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTick(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated.
        return true;
    }
    
}

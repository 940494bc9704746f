/*
 * Maps HealthData objects to rows of the HEALTH_DATA SQLite table through greenDAO, which calls
 * these overridden hooks itself. Inserts go through bindValues and reads go through the two
 * readEntity overloads. Both depend on one fixed column order, which createTable and the
 * Properties ordinals share. The table has no primary key, so the key type is Void and every key
 * hook returns null. A null field is stored as SQL NULL and read back as null.
 */
package com.cyrovo.health.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HEALTH_DATA".
*/
public class HealthDataDao extends AbstractDao<HealthData, Void> {

    /**
     * The SQL strings in createTable and dropTable spell the table name out rather than reading
     * this constant.
     */
    public static final String TABLENAME = "HEALTH_DATA";

    /**
     * Properties of entity HealthData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is also the cursor offset in readEntity and one
         * less than the bind index in bindValues. The false marks the column as not a primary key,
         * and the last argument is the SQL column name.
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
        /**
         * Declared Boolean but kept in an INTEGER column as 1 or 0, or NULL when unset.
         */
        public final static Property Pregnant = new Property(10, Boolean.class, "Pregnant", false, "PREGNANT");
    };


    public HealthDataDao(DaoConfig config) {
        super(config);
    }
    
    public HealthDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing; with false, an
        // existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, the bind indices and the cursor
        // offsets. Inserting a column in the middle shifts every later index in all of those
        // places.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_DATA\" (" + //
                "\"USER_ID\" INTEGER," + // 0: UserID
                "\"TYPE\" INTEGER," + // 1: type
                "\"HEATH_REPORT_ID\" INTEGER," + // 2: HeathReportID
                "\"HEALTH_ITEM_ID\" INTEGER," + // 3: HealthItemID
                "\"ITEM_VALUE\" TEXT," + // 4: ItemValue
                "\"ITEM_RESULT\" TEXT," + // 5: ItemResult
                "\"ITEM_DESC\" TEXT," + // 6: ItemDesc
                "\"CREATE_TICK\" TEXT," + // 7: CreateTick
                "\"UNIT\" TEXT," + // 8: Unit
                "\"NAME\" TEXT," + // 9: Name
                "\"PREGNANT\" INTEGER);"); // 10: Pregnant
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HealthData entity) {
        // The statement is reused across inserts, and null fields below are skipped rather than
        // bound. Clearing first is what makes a skipped field NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        Integer UserID = entity.getUserID();
        if (UserID != null) {
            // SQLite bind indices start at 1, so ordinal 0 binds at 1; the Integer is widened to
            // long.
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
            stmt.bindString(10, Name);
        }
 
        Boolean Pregnant = entity.getPregnant();
        if (Pregnant != null) {
            // true binds 1 and false binds 0. A null Pregnant stays unbound and is stored as NULL,
            // so the column holds three states.
            stmt.bindLong(11, Pregnant ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read at any offset.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HealthData readEntity(Cursor cursor, int offset) {
        // Builds the entity from consecutive columns starting at offset, so with offset 0, column
        // 10 is Pregnant. Each isNull check keeps a NULL column as null rather than letting getInt
        // return 0.
        HealthData entity = new HealthData( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // UserID
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // HeathReportID
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // HealthItemID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ItemValue
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ItemResult
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ItemDesc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CreateTick
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Unit
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Name
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // Pregnant
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HealthData entity, int offset) {
        // Overwrites every field of an existing object in place, using the same offsets and null
        // handling as the constructor path above.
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
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false and NULL gives null.
        entity.setPregnant(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HealthData entity, long rowId) {
        // The rowId from the insert is discarded because the entity has no key field to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HealthData entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps HealthPlan entities to the fourteen-column HEALTH_PLAN table, keyed by the text WORKFLOW_ID
 * column. Each Property ordinal is the column's position. bindValues binds a property to SQL
 * parameter ordinal+1, and the readEntity methods read it at cursor offset+ordinal, so column
 * order, Property ordinals and constructor argument order must all agree. Null fields are written
 * as SQL NULL and read back as null. The key never comes from the SQLite rowid, so insert keeps
 * the entity's own WorkflowId.
 */
package com.cyrovo.health.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HEALTH_PLAN". The key is the text WorkflowId column.
*/
public class HealthPlanDao extends AbstractDao<HealthPlan, String> {

    public static final String TABLENAME = "HEALTH_PLAN";

    /**
     * Properties of entity HealthPlan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true argument marks the primary key. Together with the NOT NULL constraint, an
         * entity with a null WorkflowId cannot be inserted.
         */
        public final static Property WorkflowId = new Property(0, String.class, "WorkflowId", true, "WORKFLOW_ID");
        /**
         * The only Integer column. It is bound with bindLong and read with getInt, while all other
         * columns use strings.
         */
        public final static Property OwnerUserId = new Property(1, Integer.class, "OwnerUserId", false, "OWNER_USER_ID");
        public final static Property Content = new Property(2, String.class, "Content", false, "CONTENT");
        public final static Property FoodOrSport = new Property(3, String.class, "FoodOrSport", false, "FOOD_OR_SPORT");
        public final static Property AuxiliaryExaminations = new Property(4, String.class, "AuxiliaryExaminations", false, "AUXILIARY_EXAMINATIONS");
        public final static Property Medicine = new Property(5, String.class, "Medicine", false, "MEDICINE");
        public final static Property CarePlan = new Property(6, String.class, "CarePlan", false, "CARE_PLAN");
        public final static Property CreateTick = new Property(7, String.class, "CreateTick", false, "CREATE_TICK");
        public final static Property CreateTickString = new Property(8, String.class, "CreateTickString", false, "CREATE_TICK_STRING");
        public final static Property Attachments = new Property(9, String.class, "Attachments", false, "ATTACHMENTS");
        public final static Property HospitalName = new Property(10, String.class, "HospitalName", false, "HOSPITAL_NAME");
        public final static Property CheckDateTime = new Property(11, String.class, "CheckDateTime", false, "CHECK_DATE_TIME");
        public final static Property PublishTickString = new Property(12, String.class, "PublishTickString", false, "PUBLISH_TICK_STRING");
        /**
         * The ordinals run from 0 to 13 without gaps. A new column needs the next ordinal and
         * matching changes in createTable, bindValues and both readEntity methods.
         */
        public final static Property PublishTick = new Property(13, String.class, "PublishTick", false, "PUBLISH_TICK");
    };

    public HealthPlanDao(DaoConfig config) {
        super(config);
    }

    public HealthPlanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which is
        // harmless on an existing table. Otherwise creating the table twice throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the ordinals used by the Properties and the cursor offsets
        // below.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_PLAN\" (" + //
                "\"WORKFLOW_ID\" TEXT PRIMARY KEY NOT NULL ,"  + // 0: WorkflowId
                "\"OWNER_USER_ID\" INTEGER,"  + // 1: OwnerUserId
                "\"CONTENT\" TEXT,"  + // 2: Content
                "\"FOOD_OR_SPORT\" TEXT,"  + // 3: FoodOrSport
                "\"AUXILIARY_EXAMINATIONS\" TEXT,"  + // 4: AuxiliaryExaminations
                "\"MEDICINE\" TEXT,"  + // 5: Medicine
                "\"CARE_PLAN\" TEXT,"  + // 6: CarePlan
                "\"CREATE_TICK\" TEXT,"  + // 7: CreateTick
                "\"CREATE_TICK_STRING\" TEXT,"  + // 8: CreateTickString
                "\"ATTACHMENTS\" TEXT,"  + // 9: Attachments
                "\"HOSPITAL_NAME\" TEXT,"  + // 10: HospitalName
                "\"CHECK_DATE_TIME\" TEXT,"  + // 11: CheckDateTime
                "\"PUBLISH_TICK_STRING\" TEXT,"  + // 12: PublishTickString
                "\"PUBLISH_TICK\" TEXT);"); // 13: PublishTick
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table throws an SQLiteException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_PLAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HealthPlan entity) {
        // The statement is reused across entities, so old bindings must be cleared. Otherwise a
        // null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String WorkflowId = entity.getWorkflowId();
        if (WorkflowId != null) {
            // Parameter 1 corresponds to ordinal 0. Each later column binds at its ordinal plus
            // one, ending with PublishTick at 14.
            stmt.bindString(1, WorkflowId);
        }
 
        Integer OwnerUserId = entity.getOwnerUserId();
        if (OwnerUserId != null) {
            // The Integer is unboxed and widened to long, for example 42 becomes 42L. A null value
            // skips the bind and leaves the column NULL.
            stmt.bindLong(2, OwnerUserId);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(3, Content);
        }
 
        String FoodOrSport = entity.getFoodOrSport();
        if (FoodOrSport != null) {
            stmt.bindString(4, FoodOrSport);
        }
 
        String AuxiliaryExaminations = entity.getAuxiliaryExaminations();
        if (AuxiliaryExaminations != null) {
            stmt.bindString(5, AuxiliaryExaminations);
        }
 
        String Medicine = entity.getMedicine();
        if (Medicine != null) {
            stmt.bindString(6, Medicine);
        }
 
        String CarePlan = entity.getCarePlan();
        if (CarePlan != null) {
            stmt.bindString(7, CarePlan);
        }
 
        String CreateTick = entity.getCreateTick();
        if (CreateTick != null) {
            stmt.bindString(8, CreateTick);
        }
 
        String CreateTickString = entity.getCreateTickString();
        if (CreateTickString != null) {
            stmt.bindString(9, CreateTickString);
        }
 
        String Attachments = entity.getAttachments();
        if (Attachments != null) {
            stmt.bindString(10, Attachments);
        }
 
        String HospitalName = entity.getHospitalName();
        if (HospitalName != null) {
            stmt.bindString(11, HospitalName);
        }
 
        String CheckDateTime = entity.getCheckDateTime();
        if (CheckDateTime != null) {
            stmt.bindString(12, CheckDateTime);
        }
 
        String PublishTickString = entity.getPublishTickString();
        if (PublishTickString != null) {
            stmt.bindString(13, PublishTickString);
        }
 
        String PublishTick = entity.getPublishTick();
        if (PublishTick != null) {
            // A skipped bind leaves the parameter cleared, which SQLite stores as NULL.
            stmt.bindString(14, PublishTick);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so in a joined row where the block
        // starts at offset 5 it is read at index 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public HealthPlan readEntity(Cursor cursor, int offset) {
        // Each argument reads offset plus ordinal. With offset 5, WorkflowId comes from index 5
        // and PublishTick from index 18. A SQL NULL yields null rather than an empty string or 0.
        HealthPlan entity = new HealthPlan( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // WorkflowId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // OwnerUserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FoodOrSport
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AuxiliaryExaminations
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Medicine
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CarePlan
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CreateTick
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CreateTickString
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Attachments
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // HospitalName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // CheckDateTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // PublishTickString
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // PublishTick
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HealthPlan entity, int offset) {
        entity.setWorkflowId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // The isNull check keeps NULL from becoming 0, since getInt returns 0 for a NULL column.
        entity.setOwnerUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFoodOrSport(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuxiliaryExaminations(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMedicine(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCarePlan(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTick(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTickString(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAttachments(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHospitalName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCheckDateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPublishTickString(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Overwrites every field of the passed entity, including fields that are null in the row,
        // so none of its old values survive.
        entity.setPublishTick(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(HealthPlan entity, long rowId) {
        // The rowId is ignored because the key is the text WorkflowId and not the SQLite rowid.
        // The entity's own key is returned unchanged.
        return entity.getWorkflowId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(HealthPlan entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getWorkflowId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh existing entity objects in place through the
        // readEntity(cursor, entity, offset) overload.
        return true;
    }

}

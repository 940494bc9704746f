/*
 * Backs a persisted FamilyInfo record with a row in a Realm table instead of Java fields. The
 * nested column-info class maps each of the 15 property names to a column index, and the
 * realmGet$/realmSet$ accessors use those indices against the row held in a ProxyState. Static
 * helpers build the expected schema, create records from a JSONObject or a JsonReader, copy
 * objects into a Realm, bulk-insert them with native table setters, and make detached unmanaged
 * copies. A proxy needs realm$injectObjectContext to fill columnInfo and proxyState before any
 * accessor runs. Equality and hashing use row identity, not field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model type so callers keep working with FamilyInfo while every interface accessor
 * defined here reads or writes the database row. No property value is held in a field of this
 * object; each getter fetches from the row on every call, so two proxies for one row always see
 * the same data.
 */
public class FamilyInfoRealmProxy extends com.cyrovo.realm.db.FamilyInfo
    implements RealmObjectProxy, FamilyInfoRealmProxyInterface {

    /**
     * Holds one long column index per property. Each index is looked up by name from the schema
     * once, so the accessors can pass a number on every call. Instances reach a proxy through the
     * object context in realm$injectObjectContext, and reach the static insert helpers through
     * realm.getSchema().getColumnInfo.
     */
    static final class FamilyInfoColumnInfo extends ColumnInfo {
        /**
         * Each index field is filled by the schema constructor from the column of the same name
         * and copied one by one in copy(src, dst). Adding a property means changing this field
         * list, that constructor, copy, createExpectedObjectSchemaInfo and FIELD_NAMES together,
         * or indices and names stop lining up.
         */
        long FamilyUserIdIndex;
        long OwnerUserIdIndex;
        long FamilyUserNameIndex;
        long FamilyNameIndex;
        long RelationIndex;
        long AllowUpdateHealthDataIndex;
        long AllowUpdateHealthReportIndex;
        long CreateTickIndex;
        long HasHealthDataWarnIndex;
        long ReciveHealthDataWarnIndex;
        long ImageIndex;
        long BirthDayIndex;
        long AllowMeUpdateFamilyHealthDataIndex;
        long AllowMeUpdateFamilyHealthReportIndex;
        long FamilyPhoneIndex;

        /**
         * Looks up the "FamilyInfo" object schema and resolves each property by name.
         * addColumnDetails returns the column's index, and that index is stored in the matching
         * field; the schema must contain all 15 names for the lookups to succeed.
         */
        FamilyInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // 15 is the number of addColumnDetails calls below. It matches the 15 persisted
            // properties given to the schema builder and the 15 entries in FIELD_NAMES.
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FamilyInfo");
            this.FamilyUserIdIndex = addColumnDetails("FamilyUserId", objectSchemaInfo);
            this.OwnerUserIdIndex = addColumnDetails("OwnerUserId", objectSchemaInfo);
            this.FamilyUserNameIndex = addColumnDetails("FamilyUserName", objectSchemaInfo);
            this.FamilyNameIndex = addColumnDetails("FamilyName", objectSchemaInfo);
            this.RelationIndex = addColumnDetails("Relation", objectSchemaInfo);
            this.AllowUpdateHealthDataIndex = addColumnDetails("AllowUpdateHealthData", objectSchemaInfo);
            this.AllowUpdateHealthReportIndex = addColumnDetails("AllowUpdateHealthReport", objectSchemaInfo);
            this.CreateTickIndex = addColumnDetails("CreateTick", objectSchemaInfo);
            this.HasHealthDataWarnIndex = addColumnDetails("HasHealthDataWarn", objectSchemaInfo);
            this.ReciveHealthDataWarnIndex = addColumnDetails("ReciveHealthDataWarn", objectSchemaInfo);
            this.ImageIndex = addColumnDetails("Image", objectSchemaInfo);
            this.BirthDayIndex = addColumnDetails("BirthDay", objectSchemaInfo);
            this.AllowMeUpdateFamilyHealthDataIndex = addColumnDetails("AllowMeUpdateFamilyHealthData", objectSchemaInfo);
            this.AllowMeUpdateFamilyHealthReportIndex = addColumnDetails("AllowMeUpdateFamilyHealthReport", objectSchemaInfo);
            this.FamilyPhoneIndex = addColumnDetails("FamilyPhone", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column-info object, passing the mutable flag to the base class,
         * and then copies every index with copy(src, this). src must be a FamilyInfoColumnInfo, or
         * the casts in copy throw ClassCastException.
         */
        FamilyInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FamilyInfoColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FamilyInfoColumnInfo src = (FamilyInfoColumnInfo) rawSrc;
            final FamilyInfoColumnInfo dst = (FamilyInfoColumnInfo) rawDst;
            dst.FamilyUserIdIndex = src.FamilyUserIdIndex;
            dst.OwnerUserIdIndex = src.OwnerUserIdIndex;
            dst.FamilyUserNameIndex = src.FamilyUserNameIndex;
            dst.FamilyNameIndex = src.FamilyNameIndex;
            dst.RelationIndex = src.RelationIndex;
            dst.AllowUpdateHealthDataIndex = src.AllowUpdateHealthDataIndex;
            dst.AllowUpdateHealthReportIndex = src.AllowUpdateHealthReportIndex;
            dst.CreateTickIndex = src.CreateTickIndex;
            dst.HasHealthDataWarnIndex = src.HasHealthDataWarnIndex;
            dst.ReciveHealthDataWarnIndex = src.ReciveHealthDataWarnIndex;
            dst.ImageIndex = src.ImageIndex;
            dst.BirthDayIndex = src.BirthDayIndex;
            dst.AllowMeUpdateFamilyHealthDataIndex = src.AllowMeUpdateFamilyHealthDataIndex;
            dst.AllowMeUpdateFamilyHealthReportIndex = src.AllowMeUpdateFamilyHealthReportIndex;
            dst.FamilyPhoneIndex = src.FamilyPhoneIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
     * every caller shares this one description. It is initialized before the FIELD_NAMES static
     * block, but neither reads the other, so the order does not matter.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned only in realm$injectObjectContext. Every accessor reads its index from here, so an
     * accessor called on a proxy whose context was never injected fails with a
     * NullPointerException.
     */
    private FamilyInfoColumnInfo columnInfo;
    /**
     * Ties this object to its Realm, its row, the accept-default flag and the exclude list. It
     * stays null until realm$injectObjectContext runs, and the null check there keeps a second
     * injection from replacing it.
     */
    private ProxyState<com.cyrovo.realm.db.FamilyInfo> proxyState;
    /**
     * Property names in schema order. The list is wrapped as unmodifiable, so the list handed out
     * by getFieldNames cannot be changed through that reference.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The order here mirrors the column-info constructor and the schema builder. Keep all
        // three in the same order when adding or removing a property.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("FamilyUserId");
        fieldNames.add("OwnerUserId");
        fieldNames.add("FamilyUserName");
        fieldNames.add("FamilyName");
        fieldNames.add("Relation");
        fieldNames.add("AllowUpdateHealthData");
        fieldNames.add("AllowUpdateHealthReport");
        fieldNames.add("CreateTick");
        fieldNames.add("HasHealthDataWarn");
        fieldNames.add("ReciveHealthDataWarn");
        fieldNames.add("Image");
        fieldNames.add("BirthDay");
        fieldNames.add("AllowMeUpdateFamilyHealthData");
        fieldNames.add("AllowMeUpdateFamilyHealthReport");
        fieldNames.add("FamilyPhone");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Ends the construction phase. From here on, setters take the checked path that writes through
     * the Row instead of the under-construction branch. proxyState must already be assigned by
     * realm$injectObjectContext when this runs, otherwise this line throws a NullPointerException.
     */
    FamilyInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Everything the accessors need comes from this context. At this point it has to hold the
        // target row and a FamilyInfoColumnInfo; any other ColumnInfo type fails the cast on the
        // next line.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FamilyInfoColumnInfo) context.getColumnInfo();
        // The ProxyState is created with this proxy as its owner and then filled from the context
        // in four calls. The accept-default flag set here decides whether setters called during
        // construction write anything at all.
        this.proxyState = new ProxyState<com.cyrovo.realm.db.FamilyInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$FamilyUserId() {
        // Runs before the row read so that an unusable Realm is reported by the Realm's own check
        // (it throws) rather than by the row access. Every getter and post-construction setter
        // below starts with this same call.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.FamilyUserIdIndex);
    }

    /**
     * Has two paths. While the object is under construction (before the constructor calls
     * setConstructionFinished), the write is dropped unless the context accepted default values;
     * if accepted, it goes to the Table by row index. After construction, checkIfValid runs and
     * the Row setter writes directly. On both paths a null argument becomes setNull, which clears
     * the column rather than storing an empty string.
     */
    public void realmSet$FamilyUserId(String value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here discards a value assigned during construction without any error. The
            // row keeps whatever it already held in that column.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The under-construction path addresses the cell through the Table using the row's
            // index and passes true as the last argument. The regular path below calls the Row
            // setters, which take no such flag.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.FamilyUserIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.FamilyUserIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        // The validity check is made only on the post-construction path. The branch above writes
        // without it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.FamilyUserIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.FamilyUserIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$OwnerUserId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.OwnerUserIdIndex)) {
            return null;
        }
        // The cast keeps only the low 32 bits of the stored long. For example, 4294967301 (2^32 +
        // 5) reads back as 5, and 2147483648 reads back as -2147483648.
        return (int) proxyState.getRow$realm().getLong(columnInfo.OwnerUserIdIndex);
    }

    /**
     * Same two-path pattern as realmSet$FamilyUserId. A non-null Integer is unboxed and widened to
     * long for setLong, so every int value is stored exactly and reads back unchanged.
     */
    public void realmSet$OwnerUserId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.OwnerUserIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.OwnerUserIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.OwnerUserIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.OwnerUserIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$FamilyUserName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.FamilyUserNameIndex);
    }

    /**
     * Writes FamilyUserNameIndex under the same construction-phase rules as the other setters:
     * dropped during construction unless defaults are accepted, otherwise setString, or setNull
     * for null.
     */
    public void realmSet$FamilyUserName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.FamilyUserNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.FamilyUserNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.FamilyUserNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.FamilyUserNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$FamilyName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.FamilyNameIndex);
    }

    /**
     * Null clears FamilyName. An empty string is a different value: it is stored as an empty
     * string and read back as one, not as null.
     */
    public void realmSet$FamilyName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.FamilyNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.FamilyNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.FamilyNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.FamilyNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$Relation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.RelationIndex);
    }

    /**
     * The argument is stored unchanged, with no trimming or validation. As with the other String
     * setters, only null is treated specially.
     */
    public void realmSet$Relation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.RelationIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.RelationIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.RelationIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.RelationIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$AllowUpdateHealthData() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.AllowUpdateHealthDataIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.AllowUpdateHealthDataIndex);
    }

    /**
     * A non-null Boolean is unboxed for setBoolean. null goes to setNull, which the schema permits
     * because no property is marked as required.
     */
    public void realmSet$AllowUpdateHealthData(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.AllowUpdateHealthDataIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.AllowUpdateHealthDataIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.AllowUpdateHealthDataIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.AllowUpdateHealthDataIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$AllowUpdateHealthReport() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.AllowUpdateHealthReportIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.AllowUpdateHealthReportIndex);
    }

    /**
     * Passing null stores null, and the getter then reports null rather than false. Only an
     * explicit false argument stores false.
     */
    public void realmSet$AllowUpdateHealthReport(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.AllowUpdateHealthReportIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.AllowUpdateHealthReportIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.AllowUpdateHealthReportIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.AllowUpdateHealthReportIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$CreateTick() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CreateTickIndex);
    }

    /**
     * No parsing happens on write, so any text, including non-numeric text, is accepted and stored
     * as given.
     */
    public void realmSet$CreateTick(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CreateTickIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.CreateTickIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CreateTickIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CreateTickIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$HasHealthDataWarn() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.HasHealthDataWarnIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.HasHealthDataWarnIndex);
    }

    /**
     * Writes HasHealthDataWarn. It follows the same construction-phase and null rules as every
     * other Boolean setter in this class.
     */
    public void realmSet$HasHealthDataWarn(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.HasHealthDataWarnIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.HasHealthDataWarnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.HasHealthDataWarnIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.HasHealthDataWarnIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$ReciveHealthDataWarn() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ReciveHealthDataWarnIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.ReciveHealthDataWarnIndex);
    }

    /**
     * Writes the ReciveHealthDataWarn column. After construction, checkIfValid runs first; during
     * construction the accept-default flag decides whether anything is written.
     */
    public void realmSet$ReciveHealthDataWarn(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ReciveHealthDataWarnIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.ReciveHealthDataWarnIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ReciveHealthDataWarnIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.ReciveHealthDataWarnIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$Image() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ImageIndex);
    }

    /**
     * The argument is written as is, so its size is bounded only by what the string column
     * accepts.
     */
    public void realmSet$Image(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ImageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ImageIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ImageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ImageIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$BirthDay() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.BirthDayIndex);
    }

    /**
     * No date parsing or validation happens on write either, so text in any format is accepted.
     * Comparisons or sorting on this column follow string order, not date order.
     */
    public void realmSet$BirthDay(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.BirthDayIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.BirthDayIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.BirthDayIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.BirthDayIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$AllowMeUpdateFamilyHealthData() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.AllowMeUpdateFamilyHealthDataIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.AllowMeUpdateFamilyHealthDataIndex);
    }

    /**
     * Writes AllowMeUpdateFamilyHealthData. This column is independent of AllowUpdateHealthData;
     * setting one never changes the other.
     */
    public void realmSet$AllowMeUpdateFamilyHealthData(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.AllowMeUpdateFamilyHealthDataIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.AllowMeUpdateFamilyHealthDataIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.AllowMeUpdateFamilyHealthDataIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.AllowMeUpdateFamilyHealthDataIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$AllowMeUpdateFamilyHealthReport() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.AllowMeUpdateFamilyHealthReportIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.AllowMeUpdateFamilyHealthReportIndex);
    }

    /**
     * Writes AllowMeUpdateFamilyHealthReport. A null argument stores null, not false.
     */
    public void realmSet$AllowMeUpdateFamilyHealthReport(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.AllowMeUpdateFamilyHealthReportIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.AllowMeUpdateFamilyHealthReportIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.AllowMeUpdateFamilyHealthReportIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.AllowMeUpdateFamilyHealthReportIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$FamilyPhone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.FamilyPhoneIndex);
    }

    /**
     * No format check is made on the number; any string, including an empty one, is stored as
     * given.
     */
    public void realmSet$FamilyPhone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.FamilyPhoneIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.FamilyPhoneIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.FamilyPhoneIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.FamilyPhoneIndex, value);
        }
    }

    /**
     * Describes the table this class expects: class name "FamilyInfo", space for 15 persisted and
     * 0 computed properties, and each property's type. That makes eight STRING columns, one
     * INTEGER column and six BOOLEAN columns, in the same order as FIELD_NAMES.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FamilyInfo", 15, 0);
        // The three false flags mark the property as not a primary key, not indexed and not
        // required. With no primary key, the insert helpers below add a new row for each object
        // instead of finding an existing one. With nothing required, every column accepts null.
        builder.addPersistedProperty("FamilyUserId", RealmFieldType.STRING, false, false, false);
        // OwnerUserId is the only INTEGER column. That matches the Integer getter, which narrows
        // the stored long to int.
        builder.addPersistedProperty("OwnerUserId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("FamilyUserName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("FamilyName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("Relation", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("AllowUpdateHealthData", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("AllowUpdateHealthReport", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("CreateTick", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("HasHealthDataWarn", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("ReciveHealthDataWarn", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("Image", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("BirthDay", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("AllowMeUpdateFamilyHealthData", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("AllowMeUpdateFamilyHealthReport", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("FamilyPhone", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load. Callers share it; it is never rebuilt for
     * each Realm.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against the given schema. schemaInfo must contain a "FamilyInfo"
     * object schema with all 15 property names, since the constructor looks up each one by name.
     */
    public static FamilyInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FamilyInfoColumnInfo(schemaInfo);
    }

    /**
     * The same name is used for the schema builder, the column lookup and the toString prefix.
     * Changing it in only one place breaks the schema lookup.
     */
    public static String getSimpleClassName() {
        return "FamilyInfo";
    }

    /**
     * Returns the same unmodifiable list object on every call; trying to modify it throws
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static com.cyrovo.realm.db.FamilyInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // An empty exclude list means no property is left out when the object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The second argument is true here but false in copy. The object already exists in the
        // Realm before any key is read, so a JSONException from a later key leaves an object with
        // only the earlier properties set.
        com.cyrovo.realm.db.FamilyInfo obj = realm.createObjectInternal(com.cyrovo.realm.db.FamilyInfo.class, true, excludeFields);
        // Setters are called through the interface, so they run this proxy's row-backed
        // implementations.
        final FamilyInfoRealmProxyInterface objProxy = (FamilyInfoRealmProxyInterface) obj;
        // has is checked before isNull because org.json's isNull is also true for a missing key.
        // This order keeps an absent key from clearing the column, while an explicit null does
        // clear it.
        if (json.has("FamilyUserId")) {
            if (json.isNull("FamilyUserId")) {
                objProxy.realmSet$FamilyUserId(null);
            } else {
                objProxy.realmSet$FamilyUserId((String) json.getString("FamilyUserId"));
            }
        }
        if (json.has("OwnerUserId")) {
            if (json.isNull("OwnerUserId")) {
                objProxy.realmSet$OwnerUserId(null);
            } else {
                // getInt converts numeric values, so 7.9 is stored as 7. It throws JSONException
                // when the value cannot be read as a number.
                objProxy.realmSet$OwnerUserId((int) json.getInt("OwnerUserId"));
            }
        }
        if (json.has("FamilyUserName")) {
            if (json.isNull("FamilyUserName")) {
                objProxy.realmSet$FamilyUserName(null);
            } else {
                objProxy.realmSet$FamilyUserName((String) json.getString("FamilyUserName"));
            }
        }
        if (json.has("FamilyName")) {
            if (json.isNull("FamilyName")) {
                objProxy.realmSet$FamilyName(null);
            } else {
                objProxy.realmSet$FamilyName((String) json.getString("FamilyName"));
            }
        }
        if (json.has("Relation")) {
            if (json.isNull("Relation")) {
                objProxy.realmSet$Relation(null);
            } else {
                objProxy.realmSet$Relation((String) json.getString("Relation"));
            }
        }
        if (json.has("AllowUpdateHealthData")) {
            if (json.isNull("AllowUpdateHealthData")) {
                objProxy.realmSet$AllowUpdateHealthData(null);
            } else {
                // getBoolean throws JSONException for a value it cannot interpret as a boolean,
                // and the keys after this one are then not applied.
                objProxy.realmSet$AllowUpdateHealthData((boolean) json.getBoolean("AllowUpdateHealthData"));
            }
        }
        if (json.has("AllowUpdateHealthReport")) {
            if (json.isNull("AllowUpdateHealthReport")) {
                objProxy.realmSet$AllowUpdateHealthReport(null);
            } else {
                objProxy.realmSet$AllowUpdateHealthReport((boolean) json.getBoolean("AllowUpdateHealthReport"));
            }
        }
        if (json.has("CreateTick")) {
            if (json.isNull("CreateTick")) {
                objProxy.realmSet$CreateTick(null);
            } else {
                objProxy.realmSet$CreateTick((String) json.getString("CreateTick"));
            }
        }
        if (json.has("HasHealthDataWarn")) {
            if (json.isNull("HasHealthDataWarn")) {
                objProxy.realmSet$HasHealthDataWarn(null);
            } else {
                objProxy.realmSet$HasHealthDataWarn((boolean) json.getBoolean("HasHealthDataWarn"));
            }
        }
        if (json.has("ReciveHealthDataWarn")) {
            if (json.isNull("ReciveHealthDataWarn")) {
                objProxy.realmSet$ReciveHealthDataWarn(null);
            } else {
                objProxy.realmSet$ReciveHealthDataWarn((boolean) json.getBoolean("ReciveHealthDataWarn"));
            }
        }
        if (json.has("Image")) {
            if (json.isNull("Image")) {
                objProxy.realmSet$Image(null);
            } else {
                objProxy.realmSet$Image((String) json.getString("Image"));
            }
        }
        if (json.has("BirthDay")) {
            if (json.isNull("BirthDay")) {
                objProxy.realmSet$BirthDay(null);
            } else {
                objProxy.realmSet$BirthDay((String) json.getString("BirthDay"));
            }
        }
        if (json.has("AllowMeUpdateFamilyHealthData")) {
            if (json.isNull("AllowMeUpdateFamilyHealthData")) {
                objProxy.realmSet$AllowMeUpdateFamilyHealthData(null);
            } else {
                objProxy.realmSet$AllowMeUpdateFamilyHealthData((boolean) json.getBoolean("AllowMeUpdateFamilyHealthData"));
            }
        }
        if (json.has("AllowMeUpdateFamilyHealthReport")) {
            if (json.isNull("AllowMeUpdateFamilyHealthReport")) {
                objProxy.realmSet$AllowMeUpdateFamilyHealthReport(null);
            } else {
                objProxy.realmSet$AllowMeUpdateFamilyHealthReport((boolean) json.getBoolean("AllowMeUpdateFamilyHealthReport"));
            }
        }
        if (json.has("FamilyPhone")) {
            if (json.isNull("FamilyPhone")) {
                objProxy.realmSet$FamilyPhone(null);
            } else {
                objProxy.realmSet$FamilyPhone((String) json.getString("FamilyPhone"));
            }
        }
        // The returned object is the managed instance created above, with all present keys
        // applied.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.cyrovo.realm.db.FamilyInfo createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Building an unmanaged instance first means this method writes nothing to the Realm until
        // the whole object has parsed. An IOException or parse error partway through leaves
        // nothing stored by this call.
        final com.cyrovo.realm.db.FamilyInfo obj = new com.cyrovo.realm.db.FamilyInfo();
        final FamilyInfoRealmProxyInterface objProxy = (FamilyInfoRealmProxyInterface) obj;
        // beginObject requires the next token to be the start of an object, so a top-level array
        // or plain value throws. The endObject call below must pair with it, which leaves the
        // reader positioned just after this object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("FamilyUserId")) {
                // A null token is consumed with skipValue before the property is set to null.
                // Without consuming it, the next nextName call would find a value where a name is
                // expected and throw.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$FamilyUserId(null);
                } else {
                    objProxy.realmSet$FamilyUserId((String) reader.nextString());
                }
            } else if (name.equals("OwnerUserId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$OwnerUserId(null);
                } else {
                    // nextInt also accepts a quoted number such as "12". A value that is not an
                    // exact int, such as 1.5 or 3000000000, throws NumberFormatException.
                    objProxy.realmSet$OwnerUserId((int) reader.nextInt());
                }
            } else if (name.equals("FamilyUserName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$FamilyUserName(null);
                } else {
                    objProxy.realmSet$FamilyUserName((String) reader.nextString());
                }
            } else if (name.equals("FamilyName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$FamilyName(null);
                } else {
                    objProxy.realmSet$FamilyName((String) reader.nextString());
                }
            } else if (name.equals("Relation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$Relation(null);
                } else {
                    objProxy.realmSet$Relation((String) reader.nextString());
                }
            } else if (name.equals("AllowUpdateHealthData")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$AllowUpdateHealthData(null);
                } else {
                    // nextBoolean accepts only a JSON true or false token. A quoted "true" or any
                    // other token throws IllegalStateException.
                    objProxy.realmSet$AllowUpdateHealthData((boolean) reader.nextBoolean());
                }
            } else if (name.equals("AllowUpdateHealthReport")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$AllowUpdateHealthReport(null);
                } else {
                    objProxy.realmSet$AllowUpdateHealthReport((boolean) reader.nextBoolean());
                }
            } else if (name.equals("CreateTick")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$CreateTick(null);
                } else {
                    objProxy.realmSet$CreateTick((String) reader.nextString());
                }
            } else if (name.equals("HasHealthDataWarn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$HasHealthDataWarn(null);
                } else {
                    objProxy.realmSet$HasHealthDataWarn((boolean) reader.nextBoolean());
                }
            } else if (name.equals("ReciveHealthDataWarn")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ReciveHealthDataWarn(null);
                } else {
                    objProxy.realmSet$ReciveHealthDataWarn((boolean) reader.nextBoolean());
                }
            } else if (name.equals("Image")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$Image(null);
                } else {
                    objProxy.realmSet$Image((String) reader.nextString());
                }
            } else if (name.equals("BirthDay")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$BirthDay(null);
                } else {
                    objProxy.realmSet$BirthDay((String) reader.nextString());
                }
            } else if (name.equals("AllowMeUpdateFamilyHealthData")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$AllowMeUpdateFamilyHealthData(null);
                } else {
                    objProxy.realmSet$AllowMeUpdateFamilyHealthData((boolean) reader.nextBoolean());
                }
            } else if (name.equals("AllowMeUpdateFamilyHealthReport")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$AllowMeUpdateFamilyHealthReport(null);
                } else {
                    objProxy.realmSet$AllowMeUpdateFamilyHealthReport((boolean) reader.nextBoolean());
                }
            } else if (name.equals("FamilyPhone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$FamilyPhone(null);
                } else {
                    objProxy.realmSet$FamilyPhone((String) reader.nextString());
                }
            } else {
                // An unknown key's value is skipped whole, including any nested object or array,
                // so unexpected fields do not stop the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm copies the unmanaged object into realm and returns the managed instance. The
        // local obj itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed FamilyInfo for object in realm. A proxy bound to a Realm on another thread
     * is rejected, and one bound to a Realm with the same path is returned as is. Otherwise the
     * cache, keyed by source object, is consulted so that an object already copied in this
     * operation maps to the same managed copy; only then is copy called.
     */
    public static com.cyrovo.realm.db.FamilyInfo copyOrUpdate(Realm realm, com.cyrovo.realm.db.FamilyInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The getRealm$realm null test matters because a proxy with no Realm has nothing to
        // compare against. Such objects fall through to the cache lookup and copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Thread ids are compared before paths, so an object from another thread is refused
            // even when its Realm uses the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same path means the same database file, so the object is already stored there
            // and no copy is made.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.cyrovo.realm.db.FamilyInfo) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed object and fills it from newObject through the interface getters and
     * setters. The cache entry is written before any property is copied, so a repeat visit to
     * newObject with the same cache returns this managed object instead of creating a second one.
     */
    public static com.cyrovo.realm.db.FamilyInfo copy(Realm realm, com.cyrovo.realm.db.FamilyInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.cyrovo.realm.db.FamilyInfo) cachedRealmObject;
        } else {
            // A fresh row is created on every uncached call. Nothing looks for an existing row to
            // reuse, in line with the schema having no primary key.
            com.cyrovo.realm.db.FamilyInfo realmObject = realm.createObjectInternal(com.cyrovo.realm.db.FamilyInfo.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            FamilyInfoRealmProxyInterface realmObjectSource = (FamilyInfoRealmProxyInterface) newObject;
            FamilyInfoRealmProxyInterface realmObjectCopy = (FamilyInfoRealmProxyInterface) realmObject;
            // Values pass through the source's getters, so a managed source is read under its own
            // Realm's validity check. A null value arrives as null and becomes setNull on the
            // copy.
            realmObjectCopy.realmSet$FamilyUserId(realmObjectSource.realmGet$FamilyUserId());
            realmObjectCopy.realmSet$OwnerUserId(realmObjectSource.realmGet$OwnerUserId());
            realmObjectCopy.realmSet$FamilyUserName(realmObjectSource.realmGet$FamilyUserName());
            realmObjectCopy.realmSet$FamilyName(realmObjectSource.realmGet$FamilyName());
            realmObjectCopy.realmSet$Relation(realmObjectSource.realmGet$Relation());
            realmObjectCopy.realmSet$AllowUpdateHealthData(realmObjectSource.realmGet$AllowUpdateHealthData());
            realmObjectCopy.realmSet$AllowUpdateHealthReport(realmObjectSource.realmGet$AllowUpdateHealthReport());
            realmObjectCopy.realmSet$CreateTick(realmObjectSource.realmGet$CreateTick());
            realmObjectCopy.realmSet$HasHealthDataWarn(realmObjectSource.realmGet$HasHealthDataWarn());
            realmObjectCopy.realmSet$ReciveHealthDataWarn(realmObjectSource.realmGet$ReciveHealthDataWarn());
            realmObjectCopy.realmSet$Image(realmObjectSource.realmGet$Image());
            realmObjectCopy.realmSet$BirthDay(realmObjectSource.realmGet$BirthDay());
            realmObjectCopy.realmSet$AllowMeUpdateFamilyHealthData(realmObjectSource.realmGet$AllowMeUpdateFamilyHealthData());
            realmObjectCopy.realmSet$AllowMeUpdateFamilyHealthReport(realmObjectSource.realmGet$AllowMeUpdateFamilyHealthReport());
            realmObjectCopy.realmSet$FamilyPhone(realmObjectSource.realmGet$FamilyPhone());
            return realmObject;
        }
    }

    /**
     * Writes object into realm's FamilyInfo table with native setters, without creating a proxy,
     * and returns the row index. If object is already managed by a Realm with the same path, its
     * existing row index is returned and nothing is written. Otherwise a new row is created and
     * entered in cache, and only non-null properties are written; null ones keep the new row's
     * initial state.
     */
    public static long insert(Realm realm, com.cyrovo.realm.db.FamilyInfo object, Map<RealmModel,Long> cache) {
        // The path comparison alone decides whether the object counts as already stored.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.cyrovo.realm.db.FamilyInfo.class);
        // The native table pointer is fetched once and reused for all 15 writes.
        long tableNativePtr = table.getNativePtr();
        // Column indices come from the Realm's schema rather than from a proxy, because object may
        // be unmanaged and have no columnInfo of its own.
        FamilyInfoColumnInfo columnInfo = (FamilyInfoColumnInfo) realm.getSchema().getColumnInfo(com.cyrovo.realm.db.FamilyInfo.class);
        // The row is created before any value is read. cache then maps the source object to this
        // index so the caller can find it later.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$FamilyUserId = ((FamilyInfoRealmProxyInterface) object).realmGet$FamilyUserId();
        if (realmGet$FamilyUserId != null) {
            // The final false argument here contrasts with the true passed by the setters'
            // under-construction branch.
            Table.nativeSetString(tableNativePtr, columnInfo.FamilyUserIdIndex, rowIndex, realmGet$FamilyUserId, false);
        }
        // Read as Number so that longValue widens the Integer for nativeSetLong; for example, 42
        // is written as 42L.
        Number realmGet$OwnerUserId = ((FamilyInfoRealmProxyInterface) object).realmGet$OwnerUserId();
        if (realmGet$OwnerUserId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.OwnerUserIdIndex, rowIndex, realmGet$OwnerUserId.longValue(), false);
        }
        String realmGet$FamilyUserName = ((FamilyInfoRealmProxyInterface) object).realmGet$FamilyUserName();
        if (realmGet$FamilyUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FamilyUserNameIndex, rowIndex, realmGet$FamilyUserName, false);
        }
        String realmGet$FamilyName = ((FamilyInfoRealmProxyInterface) object).realmGet$FamilyName();
        if (realmGet$FamilyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FamilyNameIndex, rowIndex, realmGet$FamilyName, false);
        }
        String realmGet$Relation = ((FamilyInfoRealmProxyInterface) object).realmGet$Relation();
        if (realmGet$Relation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.RelationIndex, rowIndex, realmGet$Relation, false);
        }
        Boolean realmGet$AllowUpdateHealthData = ((FamilyInfoRealmProxyInterface) object).realmGet$AllowUpdateHealthData();
        if (realmGet$AllowUpdateHealthData != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.AllowUpdateHealthDataIndex, rowIndex, realmGet$AllowUpdateHealthData, false);
        }
        Boolean realmGet$AllowUpdateHealthReport = ((FamilyInfoRealmProxyInterface) object).realmGet$AllowUpdateHealthReport();
        if (realmGet$AllowUpdateHealthReport != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.AllowUpdateHealthReportIndex, rowIndex, realmGet$AllowUpdateHealthReport, false);
        }
        String realmGet$CreateTick = ((FamilyInfoRealmProxyInterface) object).realmGet$CreateTick();
        if (realmGet$CreateTick != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CreateTickIndex, rowIndex, realmGet$CreateTick, false);
        }
        Boolean realmGet$HasHealthDataWarn = ((FamilyInfoRealmProxyInterface) object).realmGet$HasHealthDataWarn();
        if (realmGet$HasHealthDataWarn != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.HasHealthDataWarnIndex, rowIndex, realmGet$HasHealthDataWarn, false);
        }
        Boolean realmGet$ReciveHealthDataWarn = ((FamilyInfoRealmProxyInterface) object).realmGet$ReciveHealthDataWarn();
        if (realmGet$ReciveHealthDataWarn != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.ReciveHealthDataWarnIndex, rowIndex, realmGet$ReciveHealthDataWarn, false);
        }
        String realmGet$Image = ((FamilyInfoRealmProxyInterface) object).realmGet$Image();
        if (realmGet$Image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ImageIndex, rowIndex, realmGet$Image, false);
        }
        String realmGet$BirthDay = ((FamilyInfoRealmProxyInterface) object).realmGet$BirthDay();
        if (realmGet$BirthDay != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.BirthDayIndex, rowIndex, realmGet$BirthDay, false);
        }
        Boolean realmGet$AllowMeUpdateFamilyHealthData = ((FamilyInfoRealmProxyInterface) object).realmGet$AllowMeUpdateFamilyHealthData();
        if (realmGet$AllowMeUpdateFamilyHealthData != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.AllowMeUpdateFamilyHealthDataIndex, rowIndex, realmGet$AllowMeUpdateFamilyHealthData, false);
        }
        Boolean realmGet$AllowMeUpdateFamilyHealthReport = ((FamilyInfoRealmProxyInterface) object).realmGet$AllowMeUpdateFamilyHealthReport();
        if (realmGet$AllowMeUpdateFamilyHealthReport != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.AllowMeUpdateFamilyHealthReportIndex, rowIndex, realmGet$AllowMeUpdateFamilyHealthReport, false);
        }
        String realmGet$FamilyPhone = ((FamilyInfoRealmProxyInterface) object).realmGet$FamilyPhone();
        if (realmGet$FamilyPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FamilyPhoneIndex, rowIndex, realmGet$FamilyPhone, false);
        }
        // The index is returned whether or not any property was written; an object with all
        // properties null still gets a row.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are fetched once for the
     * whole iterator, and each object is then handled like the single insert. Objects already in
     * cache are skipped, so an object that appears twice is written once. Objects already stored
     * in a Realm with the same path are entered in cache with their existing index and not
     * rewritten.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.cyrovo.realm.db.FamilyInfo.class);
        long tableNativePtr = table.getNativePtr();
        FamilyInfoColumnInfo columnInfo = (FamilyInfoColumnInfo) realm.getSchema().getColumnInfo(com.cyrovo.realm.db.FamilyInfo.class);
        // Every element is cast to FamilyInfo, so the iterator must yield only this model type.
        // Otherwise a ClassCastException stops the loop partway, after the earlier rows were
        // written.
        com.cyrovo.realm.db.FamilyInfo object = null;
        while (objects.hasNext()) {
            object = (com.cyrovo.realm.db.FamilyInfo) objects.next();
            // containsKey relies on the objects' equals and hashCode. For proxies these compare
            // path, table and row, so two proxy objects for the same row count as one entry.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // The cache is updated before the properties are written, as in the single-object
                // insert.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$FamilyUserId = ((FamilyInfoRealmProxyInterface) object).realmGet$FamilyUserId();
                if (realmGet$FamilyUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FamilyUserIdIndex, rowIndex, realmGet$FamilyUserId, false);
                }
                Number realmGet$OwnerUserId = ((FamilyInfoRealmProxyInterface) object).realmGet$OwnerUserId();
                if (realmGet$OwnerUserId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.OwnerUserIdIndex, rowIndex, realmGet$OwnerUserId.longValue(), false);
                }
                String realmGet$FamilyUserName = ((FamilyInfoRealmProxyInterface) object).realmGet$FamilyUserName();
                if (realmGet$FamilyUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FamilyUserNameIndex, rowIndex, realmGet$FamilyUserName, false);
                }
                String realmGet$FamilyName = ((FamilyInfoRealmProxyInterface) object).realmGet$FamilyName();
                if (realmGet$FamilyName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FamilyNameIndex, rowIndex, realmGet$FamilyName, false);
                }
                String realmGet$Relation = ((FamilyInfoRealmProxyInterface) object).realmGet$Relation();
                if (realmGet$Relation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.RelationIndex, rowIndex, realmGet$Relation, false);
                }
                Boolean realmGet$AllowUpdateHealthData = ((FamilyInfoRealmProxyInterface) object).realmGet$AllowUpdateHealthData();
                if (realmGet$AllowUpdateHealthData != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.AllowUpdateHealthDataIndex, rowIndex, realmGet$AllowUpdateHealthData, false);
                }
                Boolean realmGet$AllowUpdateHealthReport = ((FamilyInfoRealmProxyInterface) object).realmGet$AllowUpdateHealthReport();
                if (realmGet$AllowUpdateHealthReport != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.AllowUpdateHealthReportIndex, rowIndex, realmGet$AllowUpdateHealthReport, false);
                }
                String realmGet$CreateTick = ((FamilyInfoRealmProxyInterface) object).realmGet$CreateTick();
                if (realmGet$CreateTick != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CreateTickIndex, rowIndex, realmGet$CreateTick, false);
                }
                Boolean realmGet$HasHealthDataWarn = ((FamilyInfoRealmProxyInterface) object).realmGet$HasHealthDataWarn();
                if (realmGet$HasHealthDataWarn != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.HasHealthDataWarnIndex, rowIndex, realmGet$HasHealthDataWarn, false);
                }
                Boolean realmGet$ReciveHealthDataWarn = ((FamilyInfoRealmProxyInterface) object).realmGet$ReciveHealthDataWarn();
                if (realmGet$ReciveHealthDataWarn != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.ReciveHealthDataWarnIndex, rowIndex, realmGet$ReciveHealthDataWarn, false);
                }
                String realmGet$Image = ((FamilyInfoRealmProxyInterface) object).realmGet$Image();
                if (realmGet$Image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ImageIndex, rowIndex, realmGet$Image, false);
                }
                String realmGet$BirthDay = ((FamilyInfoRealmProxyInterface) object).realmGet$BirthDay();
                if (realmGet$BirthDay != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.BirthDayIndex, rowIndex, realmGet$BirthDay, false);
                }
                Boolean realmGet$AllowMeUpdateFamilyHealthData = ((FamilyInfoRealmProxyInterface) object).realmGet$AllowMeUpdateFamilyHealthData();
                if (realmGet$AllowMeUpdateFamilyHealthData != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.AllowMeUpdateFamilyHealthDataIndex, rowIndex, realmGet$AllowMeUpdateFamilyHealthData, false);
                }
                Boolean realmGet$AllowMeUpdateFamilyHealthReport = ((FamilyInfoRealmProxyInterface) object).realmGet$AllowMeUpdateFamilyHealthReport();
                if (realmGet$AllowMeUpdateFamilyHealthReport != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.AllowMeUpdateFamilyHealthReportIndex, rowIndex, realmGet$AllowMeUpdateFamilyHealthReport, false);
                }
                String realmGet$FamilyPhone = ((FamilyInfoRealmProxyInterface) object).realmGet$FamilyPhone();
                if (realmGet$FamilyPhone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FamilyPhoneIndex, rowIndex, realmGet$FamilyPhone, false);
                }
            }
        }
    }

    /**
     * Same flow as insert, except that every property is written even when it is null: a null
     * value goes to nativeSetNull instead of being left alone. A new row is still created for
     * every object that is not already stored at the same path; no existing row is searched for.
     */
    public static long insertOrUpdate(Realm realm, com.cyrovo.realm.db.FamilyInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.cyrovo.realm.db.FamilyInfo.class);
        long tableNativePtr = table.getNativePtr();
        FamilyInfoColumnInfo columnInfo = (FamilyInfoColumnInfo) realm.getSchema().getColumnInfo(com.cyrovo.realm.db.FamilyInfo.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$FamilyUserId = ((FamilyInfoRealmProxyInterface) object).realmGet$FamilyUserId();
        if (realmGet$FamilyUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FamilyUserIdIndex, rowIndex, realmGet$FamilyUserId, false);
        } else {
            // This explicit null write is the only difference from insert. On a fresh row it makes
            // null the stored state instead of whatever the row started with.
            Table.nativeSetNull(tableNativePtr, columnInfo.FamilyUserIdIndex, rowIndex, false);
        }
        Number realmGet$OwnerUserId = ((FamilyInfoRealmProxyInterface) object).realmGet$OwnerUserId();
        if (realmGet$OwnerUserId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.OwnerUserIdIndex, rowIndex, realmGet$OwnerUserId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.OwnerUserIdIndex, rowIndex, false);
        }
        String realmGet$FamilyUserName = ((FamilyInfoRealmProxyInterface) object).realmGet$FamilyUserName();
        if (realmGet$FamilyUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FamilyUserNameIndex, rowIndex, realmGet$FamilyUserName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.FamilyUserNameIndex, rowIndex, false);
        }
        String realmGet$FamilyName = ((FamilyInfoRealmProxyInterface) object).realmGet$FamilyName();
        if (realmGet$FamilyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FamilyNameIndex, rowIndex, realmGet$FamilyName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.FamilyNameIndex, rowIndex, false);
        }
        String realmGet$Relation = ((FamilyInfoRealmProxyInterface) object).realmGet$Relation();
        if (realmGet$Relation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.RelationIndex, rowIndex, realmGet$Relation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.RelationIndex, rowIndex, false);
        }
        Boolean realmGet$AllowUpdateHealthData = ((FamilyInfoRealmProxyInterface) object).realmGet$AllowUpdateHealthData();
        if (realmGet$AllowUpdateHealthData != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.AllowUpdateHealthDataIndex, rowIndex, realmGet$AllowUpdateHealthData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.AllowUpdateHealthDataIndex, rowIndex, false);
        }
        Boolean realmGet$AllowUpdateHealthReport = ((FamilyInfoRealmProxyInterface) object).realmGet$AllowUpdateHealthReport();
        if (realmGet$AllowUpdateHealthReport != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.AllowUpdateHealthReportIndex, rowIndex, realmGet$AllowUpdateHealthReport, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.AllowUpdateHealthReportIndex, rowIndex, false);
        }
        String realmGet$CreateTick = ((FamilyInfoRealmProxyInterface) object).realmGet$CreateTick();
        if (realmGet$CreateTick != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CreateTickIndex, rowIndex, realmGet$CreateTick, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CreateTickIndex, rowIndex, false);
        }
        Boolean realmGet$HasHealthDataWarn = ((FamilyInfoRealmProxyInterface) object).realmGet$HasHealthDataWarn();
        if (realmGet$HasHealthDataWarn != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.HasHealthDataWarnIndex, rowIndex, realmGet$HasHealthDataWarn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.HasHealthDataWarnIndex, rowIndex, false);
        }
        Boolean realmGet$ReciveHealthDataWarn = ((FamilyInfoRealmProxyInterface) object).realmGet$ReciveHealthDataWarn();
        if (realmGet$ReciveHealthDataWarn != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.ReciveHealthDataWarnIndex, rowIndex, realmGet$ReciveHealthDataWarn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ReciveHealthDataWarnIndex, rowIndex, false);
        }
        String realmGet$Image = ((FamilyInfoRealmProxyInterface) object).realmGet$Image();
        if (realmGet$Image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ImageIndex, rowIndex, realmGet$Image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ImageIndex, rowIndex, false);
        }
        String realmGet$BirthDay = ((FamilyInfoRealmProxyInterface) object).realmGet$BirthDay();
        if (realmGet$BirthDay != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.BirthDayIndex, rowIndex, realmGet$BirthDay, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.BirthDayIndex, rowIndex, false);
        }
        Boolean realmGet$AllowMeUpdateFamilyHealthData = ((FamilyInfoRealmProxyInterface) object).realmGet$AllowMeUpdateFamilyHealthData();
        if (realmGet$AllowMeUpdateFamilyHealthData != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.AllowMeUpdateFamilyHealthDataIndex, rowIndex, realmGet$AllowMeUpdateFamilyHealthData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.AllowMeUpdateFamilyHealthDataIndex, rowIndex, false);
        }
        Boolean realmGet$AllowMeUpdateFamilyHealthReport = ((FamilyInfoRealmProxyInterface) object).realmGet$AllowMeUpdateFamilyHealthReport();
        if (realmGet$AllowMeUpdateFamilyHealthReport != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.AllowMeUpdateFamilyHealthReportIndex, rowIndex, realmGet$AllowMeUpdateFamilyHealthReport, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.AllowMeUpdateFamilyHealthReportIndex, rowIndex, false);
        }
        String realmGet$FamilyPhone = ((FamilyInfoRealmProxyInterface) object).realmGet$FamilyPhone();
        if (realmGet$FamilyPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FamilyPhoneIndex, rowIndex, realmGet$FamilyPhone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.FamilyPhoneIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache rules as the bulk insert. Cached objects
     * are skipped, objects already stored at the same path are cached with their index, and each
     * remaining object gets a new row with all 15 columns written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.cyrovo.realm.db.FamilyInfo.class);
        long tableNativePtr = table.getNativePtr();
        FamilyInfoColumnInfo columnInfo = (FamilyInfoColumnInfo) realm.getSchema().getColumnInfo(com.cyrovo.realm.db.FamilyInfo.class);
        com.cyrovo.realm.db.FamilyInfo object = null;
        while (objects.hasNext()) {
            object = (com.cyrovo.realm.db.FamilyInfo) objects.next();
            // Skipping cached objects also prevents writing the same source twice when it repeats
            // in the iterator.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$FamilyUserId = ((FamilyInfoRealmProxyInterface) object).realmGet$FamilyUserId();
                if (realmGet$FamilyUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FamilyUserIdIndex, rowIndex, realmGet$FamilyUserId, false);
                } else {
                    // Nulls are written per column here too, so every column of each new row is
                    // set exactly once by this loop.
                    Table.nativeSetNull(tableNativePtr, columnInfo.FamilyUserIdIndex, rowIndex, false);
                }
                Number realmGet$OwnerUserId = ((FamilyInfoRealmProxyInterface) object).realmGet$OwnerUserId();
                if (realmGet$OwnerUserId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.OwnerUserIdIndex, rowIndex, realmGet$OwnerUserId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.OwnerUserIdIndex, rowIndex, false);
                }
                String realmGet$FamilyUserName = ((FamilyInfoRealmProxyInterface) object).realmGet$FamilyUserName();
                if (realmGet$FamilyUserName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FamilyUserNameIndex, rowIndex, realmGet$FamilyUserName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.FamilyUserNameIndex, rowIndex, false);
                }
                String realmGet$FamilyName = ((FamilyInfoRealmProxyInterface) object).realmGet$FamilyName();
                if (realmGet$FamilyName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FamilyNameIndex, rowIndex, realmGet$FamilyName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.FamilyNameIndex, rowIndex, false);
                }
                String realmGet$Relation = ((FamilyInfoRealmProxyInterface) object).realmGet$Relation();
                if (realmGet$Relation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.RelationIndex, rowIndex, realmGet$Relation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.RelationIndex, rowIndex, false);
                }
                Boolean realmGet$AllowUpdateHealthData = ((FamilyInfoRealmProxyInterface) object).realmGet$AllowUpdateHealthData();
                if (realmGet$AllowUpdateHealthData != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.AllowUpdateHealthDataIndex, rowIndex, realmGet$AllowUpdateHealthData, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.AllowUpdateHealthDataIndex, rowIndex, false);
                }
                Boolean realmGet$AllowUpdateHealthReport = ((FamilyInfoRealmProxyInterface) object).realmGet$AllowUpdateHealthReport();
                if (realmGet$AllowUpdateHealthReport != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.AllowUpdateHealthReportIndex, rowIndex, realmGet$AllowUpdateHealthReport, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.AllowUpdateHealthReportIndex, rowIndex, false);
                }
                String realmGet$CreateTick = ((FamilyInfoRealmProxyInterface) object).realmGet$CreateTick();
                if (realmGet$CreateTick != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CreateTickIndex, rowIndex, realmGet$CreateTick, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CreateTickIndex, rowIndex, false);
                }
                Boolean realmGet$HasHealthDataWarn = ((FamilyInfoRealmProxyInterface) object).realmGet$HasHealthDataWarn();
                if (realmGet$HasHealthDataWarn != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.HasHealthDataWarnIndex, rowIndex, realmGet$HasHealthDataWarn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.HasHealthDataWarnIndex, rowIndex, false);
                }
                Boolean realmGet$ReciveHealthDataWarn = ((FamilyInfoRealmProxyInterface) object).realmGet$ReciveHealthDataWarn();
                if (realmGet$ReciveHealthDataWarn != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.ReciveHealthDataWarnIndex, rowIndex, realmGet$ReciveHealthDataWarn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ReciveHealthDataWarnIndex, rowIndex, false);
                }
                String realmGet$Image = ((FamilyInfoRealmProxyInterface) object).realmGet$Image();
                if (realmGet$Image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ImageIndex, rowIndex, realmGet$Image, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ImageIndex, rowIndex, false);
                }
                String realmGet$BirthDay = ((FamilyInfoRealmProxyInterface) object).realmGet$BirthDay();
                if (realmGet$BirthDay != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.BirthDayIndex, rowIndex, realmGet$BirthDay, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.BirthDayIndex, rowIndex, false);
                }
                Boolean realmGet$AllowMeUpdateFamilyHealthData = ((FamilyInfoRealmProxyInterface) object).realmGet$AllowMeUpdateFamilyHealthData();
                if (realmGet$AllowMeUpdateFamilyHealthData != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.AllowMeUpdateFamilyHealthDataIndex, rowIndex, realmGet$AllowMeUpdateFamilyHealthData, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.AllowMeUpdateFamilyHealthDataIndex, rowIndex, false);
                }
                Boolean realmGet$AllowMeUpdateFamilyHealthReport = ((FamilyInfoRealmProxyInterface) object).realmGet$AllowMeUpdateFamilyHealthReport();
                if (realmGet$AllowMeUpdateFamilyHealthReport != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.AllowMeUpdateFamilyHealthReportIndex, rowIndex, realmGet$AllowMeUpdateFamilyHealthReport, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.AllowMeUpdateFamilyHealthReportIndex, rowIndex, false);
                }
                String realmGet$FamilyPhone = ((FamilyInfoRealmProxyInterface) object).realmGet$FamilyPhone();
                if (realmGet$FamilyPhone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FamilyPhoneIndex, rowIndex, realmGet$FamilyPhone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.FamilyPhoneIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Produces an unmanaged FamilyInfo holding the current values of realmObject, limited by
     * depth. It returns null when realmObject is null or currentDepth exceeds maxDepth: with
     * maxDepth 0, a call at depth 0 copies and a call at depth 1 returns null. The cache maps each
     * source to its copy and to the shallowest depth at which it was seen.
     */
    public static com.cyrovo.realm.db.FamilyInfo createDetachedCopy(com.cyrovo.realm.db.FamilyInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.cyrovo.realm.db.FamilyInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.cyrovo.realm.db.FamilyInfo();
            // Recorded before the properties are copied, so a later lookup of the same source
            // during this detach finds this instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // The source was seen before at the same or a shallower depth. For example, cached
                // at depth 1 and met again at depth 2, the existing copy is returned unchanged.
                return (com.cyrovo.realm.db.FamilyInfo) cachedObject.object;
            } else {
                // The source is now met at a shallower depth than before, for example cached at 2
                // and now at 1. The same instance is refilled below and minDepth drops to 1.
                unmanagedObject = (com.cyrovo.realm.db.FamilyInfo) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        FamilyInfoRealmProxyInterface unmanagedCopy = (FamilyInfoRealmProxyInterface) unmanagedObject;
        FamilyInfoRealmProxyInterface realmSource = (FamilyInfoRealmProxyInterface) realmObject;
        // Each value is read from the managed source, which runs its validity check, and written
        // through the copy's own setters.
        unmanagedCopy.realmSet$FamilyUserId(realmSource.realmGet$FamilyUserId());
        unmanagedCopy.realmSet$OwnerUserId(realmSource.realmGet$OwnerUserId());
        unmanagedCopy.realmSet$FamilyUserName(realmSource.realmGet$FamilyUserName());
        unmanagedCopy.realmSet$FamilyName(realmSource.realmGet$FamilyName());
        unmanagedCopy.realmSet$Relation(realmSource.realmGet$Relation());
        unmanagedCopy.realmSet$AllowUpdateHealthData(realmSource.realmGet$AllowUpdateHealthData());
        unmanagedCopy.realmSet$AllowUpdateHealthReport(realmSource.realmGet$AllowUpdateHealthReport());
        unmanagedCopy.realmSet$CreateTick(realmSource.realmGet$CreateTick());
        unmanagedCopy.realmSet$HasHealthDataWarn(realmSource.realmGet$HasHealthDataWarn());
        unmanagedCopy.realmSet$ReciveHealthDataWarn(realmSource.realmGet$ReciveHealthDataWarn());
        unmanagedCopy.realmSet$Image(realmSource.realmGet$Image());
        unmanagedCopy.realmSet$BirthDay(realmSource.realmGet$BirthDay());
        unmanagedCopy.realmSet$AllowMeUpdateFamilyHealthData(realmSource.realmGet$AllowMeUpdateFamilyHealthData());
        unmanagedCopy.realmSet$AllowMeUpdateFamilyHealthReport(realmSource.realmGet$AllowMeUpdateFamilyHealthReport());
        unmanagedCopy.realmSet$FamilyPhone(realmSource.realmGet$FamilyPhone());

        // The copy is not tied to any Realm, so later changes to the row do not reach it.
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // This check comes first because every getter below calls checkIfValid and would throw on
        // an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FamilyInfo = proxy[");
        stringBuilder.append("{FamilyUserId:");
        // Each getter runs twice, once for the null test and once for the value, so each property
        // costs two row reads.
        stringBuilder.append(realmGet$FamilyUserId() != null ? realmGet$FamilyUserId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{OwnerUserId:");
        stringBuilder.append(realmGet$OwnerUserId() != null ? realmGet$OwnerUserId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{FamilyUserName:");
        stringBuilder.append(realmGet$FamilyUserName() != null ? realmGet$FamilyUserName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{FamilyName:");
        stringBuilder.append(realmGet$FamilyName() != null ? realmGet$FamilyName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Relation:");
        stringBuilder.append(realmGet$Relation() != null ? realmGet$Relation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AllowUpdateHealthData:");
        stringBuilder.append(realmGet$AllowUpdateHealthData() != null ? realmGet$AllowUpdateHealthData() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AllowUpdateHealthReport:");
        stringBuilder.append(realmGet$AllowUpdateHealthReport() != null ? realmGet$AllowUpdateHealthReport() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CreateTick:");
        stringBuilder.append(realmGet$CreateTick() != null ? realmGet$CreateTick() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{HasHealthDataWarn:");
        stringBuilder.append(realmGet$HasHealthDataWarn() != null ? realmGet$HasHealthDataWarn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ReciveHealthDataWarn:");
        stringBuilder.append(realmGet$ReciveHealthDataWarn() != null ? realmGet$ReciveHealthDataWarn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Image:");
        stringBuilder.append(realmGet$Image() != null ? realmGet$Image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{BirthDay:");
        stringBuilder.append(realmGet$BirthDay() != null ? realmGet$BirthDay() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AllowMeUpdateFamilyHealthData:");
        stringBuilder.append(realmGet$AllowMeUpdateFamilyHealthData() != null ? realmGet$AllowMeUpdateFamilyHealthData() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{AllowMeUpdateFamilyHealthReport:");
        stringBuilder.append(realmGet$AllowMeUpdateFamilyHealthReport() != null ? realmGet$AllowMeUpdateFamilyHealthReport() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{FamilyPhone:");
        stringBuilder.append(realmGet$FamilyPhone() != null ? realmGet$FamilyPhone() : "null");
        stringBuilder.append("}");
        // Closes the list opened by the "proxy[" prefix, after the last property group, which has
        // no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index to 32 bits by XOR of its two halves. Index 5 gives 5, while
        // 4294967297 (2^32 + 1) gives 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an unmanaged FamilyInfo is never equal to a proxy, even
        // when its values match.
        if (o == null || getClass() != o.getClass()) return false;

        FamilyInfoRealmProxy aFamilyInfo = (FamilyInfoRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFamilyInfo.proxyState.getRealm$realm().getPath();
        // The comparison tolerates null: two null paths count as equal, while one null and one
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFamilyInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // A row index only identifies a row within one table of one Realm, which is why path and
        // table name are checked before it.
        if (proxyState.getRow$realm().getIndex() != aFamilyInfo.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}

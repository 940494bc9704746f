/*
 * Routes each schema, construction, copy, insert and JSON request that the Realm runtime makes for
 * a model class to the static methods of that class's matching RealmProxy class. Twenty-one model
 * classes are registered, and the same twenty-one appear in MODEL_CLASSES, in the schema map and
 * in every if-chain; a class is served only by the methods whose chain names it. Methods that take
 * a Class argument validate it with checkClass and then compare it by exact equality.
 * copyOrUpdate, insert and insertOrUpdate first work out the model class from the object, using
 * the superclass when the object is already a proxy, and createDetachedCopy always uses the
 * superclass. A class that matches no branch ends in the exception from
 * getMissingProxyClassException, and newInstance borrows the shared object context from BaseRealm
 * and clears it before leaving.
 */
package io.realm;

import android.util.JsonReader;

import com.cyrovo.realm.db.ApiRemarkCache;
import com.cyrovo.realm.db.ApiValueCache;
import com.cyrovo.realm.db.FamilyInfo;
import com.cyrovo.realm.db.HealthData;
import com.cyrovo.realm.db.Items;
import com.cyrovo.realm.db.LocalBMISetting;
import com.cyrovo.realm.db.LocalChildVacPlan;
import com.cyrovo.realm.db.LocalHealthDataState;
import com.cyrovo.realm.db.LocalNotification;
import com.cyrovo.realm.db.LocalSaveWeightAndHeight;
import com.cyrovo.realm.db.LocalUserPrifile;
import com.cyrovo.realm.db.PedoMeterData;
import com.cyrovo.realm.db.PendingCommitDataType;
import com.cyrovo.realm.db.RealmString;
import com.cyrovo.realm.db.RecordDataApiCache;
import com.cyrovo.realm.db.TargetWeightDate;
import com.cyrovo.realm.db.TempHttpCache;
import com.cyrovo.realm.db.ThumbUpData;
import com.cyrovo.realm.db.TransferData;
import com.cyrovo.realm.db.UserProfileData;
import com.cyrovo.realm.db.Values;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every override below is a fixed if-chain over the same twenty-one model classes. Adding or
 * removing a model therefore means editing the class set, the schema map and every chain together.
 * A chain that leaves a class out throws for that class, while the other methods still serve it.
 */
@RealmModule
class MyModuleMediator extends RealmProxyMediator {

    /**
     * Holds the registered model classes. The set is built once when the class loads and is
     * wrapped as unmodifiable, so getModelClasses can hand the same instance to every caller and
     * none of them can change it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 21 matches the entry count. HashSet rounds it up to a 32-bucket table
        // whose resize threshold is 24 at the default 0.75 load factor, so the twenty-one adds
        // below never trigger a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(21);
        // The order of the adds has no effect on the set. HashSet keeps no insertion order, so
        // iterating over MODEL_CLASSES may visit the classes in a different order from this
        // listing.
        modelClasses.add(ApiValueCache.class);
        modelClasses.add(LocalSaveWeightAndHeight.class);
        modelClasses.add(HealthData.class);
        modelClasses.add(RealmString.class);
        modelClasses.add(Items.class);
        modelClasses.add(LocalBMISetting.class);
        modelClasses.add(Values.class);
        modelClasses.add(LocalNotification.class);
        modelClasses.add(TransferData.class);
        modelClasses.add(TargetWeightDate.class);
        modelClasses.add(LocalUserPrifile.class);
        modelClasses.add(UserProfileData.class);
        modelClasses.add(PendingCommitDataType.class);
        modelClasses.add(TempHttpCache.class);
        modelClasses.add(LocalChildVacPlan.class);
        modelClasses.add(LocalHealthDataState.class);
        modelClasses.add(ThumbUpData.class);
        modelClasses.add(FamilyInfo.class);
        modelClasses.add(PedoMeterData.class);
        modelClasses.add(RecordDataApiCache.class);
        modelClasses.add(ApiRemarkCache.class);
        // The set is wrapped only after the last add. The local set then stays reachable only
        // through this read-only view, so the registered list is fixed for as long as the class is
        // loaded.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call that pairs each model class with the object schema its proxy
     * reports as expected. The keys should stay in step with MODEL_CLASSES and with the chains
     * below whenever the model list changes.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The map is sized like the model set, so 21 entries fit in a 32-bucket table without a
        // resize. Each caller gets its own map, so changes a caller makes to it do not reach later
        // calls.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(21);
        // Each value is whatever the proxy's static getExpectedObjectSchemaInfo returns, and it is
        // stored here as returned.
        map.put(ApiValueCache.class, ApiValueCacheRealmProxy.getExpectedObjectSchemaInfo());
        map.put(LocalSaveWeightAndHeight.class, LocalSaveWeightAndHeightRealmProxy.getExpectedObjectSchemaInfo());
        map.put(HealthData.class, HealthDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmString.class, RealmStringRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Items.class, ItemsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(LocalBMISetting.class, LocalBMISettingRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Values.class, ValuesRealmProxy.getExpectedObjectSchemaInfo());
        map.put(LocalNotification.class, LocalNotificationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TransferData.class, TransferDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TargetWeightDate.class, TargetWeightDateRealmProxy.getExpectedObjectSchemaInfo());
        map.put(LocalUserPrifile.class, LocalUserPrifileRealmProxy.getExpectedObjectSchemaInfo());
        map.put(UserProfileData.class, UserProfileDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PendingCommitDataType.class, PendingCommitDataTypeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(TempHttpCache.class, TempHttpCacheRealmProxy.getExpectedObjectSchemaInfo());
        map.put(LocalChildVacPlan.class, LocalChildVacPlanRealmProxy.getExpectedObjectSchemaInfo());
        map.put(LocalHealthDataState.class, LocalHealthDataStateRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ThumbUpData.class, ThumbUpDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(FamilyInfo.class, FamilyInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PedoMeterData.class, PedoMeterDataRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RecordDataApiCache.class, RecordDataApiCacheRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ApiRemarkCache.class, ApiRemarkCacheRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    /**
     * Returns the column information for one model class, built by that class's proxy from the
     * schemaInfo passed in. The result therefore reflects the schema the caller supplies, not the
     * expected schema map above.
     */
    @SuppressWarnings("cast")
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Validation runs before any comparison, so a class that checkClass rejects never reaches
        // the chain. A class it accepts that no branch names falls through to the throw at the
        // end.
        checkClass(clazz);

        // Class.equals is identity, so only the exact model class matches. A proxy class or a
        // subclass of a model passed here reaches no branch. Branch order affects only how many
        // comparisons run, because at most one branch can be equal.
        if (clazz.equals(ApiValueCache.class)) {
            return (ColumnInfo) ApiValueCacheRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(LocalSaveWeightAndHeight.class)) {
            return (ColumnInfo) LocalSaveWeightAndHeightRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(HealthData.class)) {
            return (ColumnInfo) HealthDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(RealmString.class)) {
            return (ColumnInfo) RealmStringRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Items.class)) {
            return (ColumnInfo) ItemsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(LocalBMISetting.class)) {
            return (ColumnInfo) LocalBMISettingRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Values.class)) {
            return (ColumnInfo) ValuesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(LocalNotification.class)) {
            return (ColumnInfo) LocalNotificationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TransferData.class)) {
            return (ColumnInfo) TransferDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TargetWeightDate.class)) {
            return (ColumnInfo) TargetWeightDateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(LocalUserPrifile.class)) {
            return (ColumnInfo) LocalUserPrifileRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserProfileData.class)) {
            return (ColumnInfo) UserProfileDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PendingCommitDataType.class)) {
            return (ColumnInfo) PendingCommitDataTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TempHttpCache.class)) {
            return (ColumnInfo) TempHttpCacheRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(LocalChildVacPlan.class)) {
            return (ColumnInfo) LocalChildVacPlanRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(LocalHealthDataState.class)) {
            return (ColumnInfo) LocalHealthDataStateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ThumbUpData.class)) {
            return (ColumnInfo) ThumbUpDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FamilyInfo.class)) {
            return (ColumnInfo) FamilyInfoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PedoMeterData.class)) {
            return (ColumnInfo) PedoMeterDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(RecordDataApiCache.class)) {
            return (ColumnInfo) RecordDataApiCacheRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ApiRemarkCache.class)) {
            return (ColumnInfo) ApiRemarkCacheRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz equals none of the twenty-one classes. The exception built by
        // getMissingProxyClassException is thrown here, never returned.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the field-name list exposed by the proxy of the given model class. The list is
     * handed back exactly as the proxy returns it, and this method makes no copy of its own.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Like createColumnInfo, each branch returns on its first match. A class must appear in
        // this chain as well as in MODEL_CLASSES for its field names to resolve.
        if (clazz.equals(ApiValueCache.class)) {
            return ApiValueCacheRealmProxy.getFieldNames();
        }
        if (clazz.equals(LocalSaveWeightAndHeight.class)) {
            return LocalSaveWeightAndHeightRealmProxy.getFieldNames();
        }
        if (clazz.equals(HealthData.class)) {
            return HealthDataRealmProxy.getFieldNames();
        }
        if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.getFieldNames();
        }
        if (clazz.equals(Items.class)) {
            return ItemsRealmProxy.getFieldNames();
        }
        if (clazz.equals(LocalBMISetting.class)) {
            return LocalBMISettingRealmProxy.getFieldNames();
        }
        if (clazz.equals(Values.class)) {
            return ValuesRealmProxy.getFieldNames();
        }
        if (clazz.equals(LocalNotification.class)) {
            return LocalNotificationRealmProxy.getFieldNames();
        }
        if (clazz.equals(TransferData.class)) {
            return TransferDataRealmProxy.getFieldNames();
        }
        if (clazz.equals(TargetWeightDate.class)) {
            return TargetWeightDateRealmProxy.getFieldNames();
        }
        if (clazz.equals(LocalUserPrifile.class)) {
            return LocalUserPrifileRealmProxy.getFieldNames();
        }
        if (clazz.equals(UserProfileData.class)) {
            return UserProfileDataRealmProxy.getFieldNames();
        }
        if (clazz.equals(PendingCommitDataType.class)) {
            return PendingCommitDataTypeRealmProxy.getFieldNames();
        }
        if (clazz.equals(TempHttpCache.class)) {
            return TempHttpCacheRealmProxy.getFieldNames();
        }
        if (clazz.equals(LocalChildVacPlan.class)) {
            return LocalChildVacPlanRealmProxy.getFieldNames();
        }
        if (clazz.equals(LocalHealthDataState.class)) {
            return LocalHealthDataStateRealmProxy.getFieldNames();
        }
        if (clazz.equals(ThumbUpData.class)) {
            return ThumbUpDataRealmProxy.getFieldNames();
        }
        if (clazz.equals(FamilyInfo.class)) {
            return FamilyInfoRealmProxy.getFieldNames();
        }
        if (clazz.equals(PedoMeterData.class)) {
            return PedoMeterDataRealmProxy.getFieldNames();
        }
        if (clazz.equals(RecordDataApiCache.class)) {
            return RecordDataApiCacheRealmProxy.getFieldNames();
        }
        if (clazz.equals(ApiRemarkCache.class)) {
            return ApiRemarkCacheRealmProxy.getFieldNames();
        }
        // This is the same fall-through as in createColumnInfo, reached only for a class that this
        // chain leaves out.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Looks up the simple class name reported by the given model's proxy. It uses the same
     * checkClass validation and exact-match chain as getFieldNames.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // For example, a call with HealthData.class skips the first two comparisons and returns
        // from the third, HealthDataRealmProxy.getSimpleClassName.
        if (clazz.equals(ApiValueCache.class)) {
            return ApiValueCacheRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(LocalSaveWeightAndHeight.class)) {
            return LocalSaveWeightAndHeightRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(HealthData.class)) {
            return HealthDataRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(Items.class)) {
            return ItemsRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(LocalBMISetting.class)) {
            return LocalBMISettingRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(Values.class)) {
            return ValuesRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(LocalNotification.class)) {
            return LocalNotificationRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(TransferData.class)) {
            return TransferDataRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(TargetWeightDate.class)) {
            return TargetWeightDateRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(LocalUserPrifile.class)) {
            return LocalUserPrifileRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(UserProfileData.class)) {
            return UserProfileDataRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(PendingCommitDataType.class)) {
            return PendingCommitDataTypeRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(TempHttpCache.class)) {
            return TempHttpCacheRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(LocalChildVacPlan.class)) {
            return LocalChildVacPlanRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(LocalHealthDataState.class)) {
            return LocalHealthDataStateRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ThumbUpData.class)) {
            return ThumbUpDataRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(FamilyInfo.class)) {
            return FamilyInfoRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(PedoMeterData.class)) {
            return PedoMeterDataRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(RecordDataApiCache.class)) {
            return RecordDataApiCacheRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ApiRemarkCache.class)) {
            return ApiRemarkCacheRealmProxy.getSimpleClassName();
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a proxy instance for a stored row. The realm, row, column info, default-value flag
     * and excluded field names go into the shared object context, and the proxy is built right
     * after with no arguments, so in this method the context is the only place those values are
     * handed over. baseRealm is typed Object and cast to BaseRealm, so any other argument fails
     * with ClassCastException inside the try.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched before the try so that the finally block can see it. A variable
        // declared inside the try would be out of scope in finally.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is set before checkClass runs and before construction. If either of them
            // throws, the finally block still clears what was set, so a failed call leaves no row
            // or realm behind in the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Unlike in the other methods that take a Class, validation here runs inside the try,
            // after the context has already been filled.
            checkClass(clazz);

            // clazz.cast succeeds because each proxy class extends its model class, which the
            // superclass logic in copyOrUpdate also relies on. For example, a request for
            // HealthData returns a new HealthDataRealmProxy typed as HealthData.
            if (clazz.equals(ApiValueCache.class)) {
                return clazz.cast(new ApiValueCacheRealmProxy());
            }
            if (clazz.equals(LocalSaveWeightAndHeight.class)) {
                return clazz.cast(new LocalSaveWeightAndHeightRealmProxy());
            }
            if (clazz.equals(HealthData.class)) {
                return clazz.cast(new HealthDataRealmProxy());
            }
            if (clazz.equals(RealmString.class)) {
                return clazz.cast(new RealmStringRealmProxy());
            }
            if (clazz.equals(Items.class)) {
                return clazz.cast(new ItemsRealmProxy());
            }
            if (clazz.equals(LocalBMISetting.class)) {
                return clazz.cast(new LocalBMISettingRealmProxy());
            }
            if (clazz.equals(Values.class)) {
                return clazz.cast(new ValuesRealmProxy());
            }
            if (clazz.equals(LocalNotification.class)) {
                return clazz.cast(new LocalNotificationRealmProxy());
            }
            if (clazz.equals(TransferData.class)) {
                return clazz.cast(new TransferDataRealmProxy());
            }
            if (clazz.equals(TargetWeightDate.class)) {
                return clazz.cast(new TargetWeightDateRealmProxy());
            }
            if (clazz.equals(LocalUserPrifile.class)) {
                return clazz.cast(new LocalUserPrifileRealmProxy());
            }
            if (clazz.equals(UserProfileData.class)) {
                return clazz.cast(new UserProfileDataRealmProxy());
            }
            if (clazz.equals(PendingCommitDataType.class)) {
                return clazz.cast(new PendingCommitDataTypeRealmProxy());
            }
            if (clazz.equals(TempHttpCache.class)) {
                return clazz.cast(new TempHttpCacheRealmProxy());
            }
            if (clazz.equals(LocalChildVacPlan.class)) {
                return clazz.cast(new LocalChildVacPlanRealmProxy());
            }
            if (clazz.equals(LocalHealthDataState.class)) {
                return clazz.cast(new LocalHealthDataStateRealmProxy());
            }
            if (clazz.equals(ThumbUpData.class)) {
                return clazz.cast(new ThumbUpDataRealmProxy());
            }
            if (clazz.equals(FamilyInfo.class)) {
                return clazz.cast(new FamilyInfoRealmProxy());
            }
            if (clazz.equals(PedoMeterData.class)) {
                return clazz.cast(new PedoMeterDataRealmProxy());
            }
            if (clazz.equals(RecordDataApiCache.class)) {
                return clazz.cast(new RecordDataApiCacheRealmProxy());
            }
            if (clazz.equals(ApiRemarkCache.class)) {
                return clazz.cast(new ApiRemarkCacheRealmProxy());
            }
            // The throw happens inside the try, so the finally block still clears the context
            // before the exception leaves the method.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing on success as well as on failure leaves the context empty whenever the
            // method exits. Each call therefore starts from the values it sets itself.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // The same unmodifiable set is returned on every call, and any attempt to add or remove
        // elements throws UnsupportedOperationException.
        return MODEL_CLASSES;
    }

    /**
     * Dispatches a copy-or-update of obj to its model's proxy, passing realm, the update flag and
     * the cache map through unchanged, and returns the proxy's result typed as the model class.
     * There is no checkClass call, because the class comes from obj itself. A null obj fails with
     * NullPointerException at getClass, because instanceof is false for null.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // A HealthDataRealmProxy instance resolves through getSuperclass to HealthData, and a
        // plain HealthData stays HealthData, so managed and unmanaged objects reach the same
        // branch. This chain uses else-if and ends in a final else, while the Class-taking methods
        // use separate ifs that each return; both forms stop at the first equal class.
        if (clazz.equals(ApiValueCache.class)) {
            // The (ApiValueCache) cast cannot fail in this branch, because obj's own class or its
            // superclass was just found equal to ApiValueCache.
            return clazz.cast(ApiValueCacheRealmProxy.copyOrUpdate(realm, (ApiValueCache) obj, update, cache));
        } else if (clazz.equals(LocalSaveWeightAndHeight.class)) {
            return clazz.cast(LocalSaveWeightAndHeightRealmProxy.copyOrUpdate(realm, (LocalSaveWeightAndHeight) obj, update, cache));
        } else if (clazz.equals(HealthData.class)) {
            return clazz.cast(HealthDataRealmProxy.copyOrUpdate(realm, (HealthData) obj, update, cache));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.copyOrUpdate(realm, (RealmString) obj, update, cache));
        } else if (clazz.equals(Items.class)) {
            return clazz.cast(ItemsRealmProxy.copyOrUpdate(realm, (Items) obj, update, cache));
        } else if (clazz.equals(LocalBMISetting.class)) {
            return clazz.cast(LocalBMISettingRealmProxy.copyOrUpdate(realm, (LocalBMISetting) obj, update, cache));
        } else if (clazz.equals(Values.class)) {
            return clazz.cast(ValuesRealmProxy.copyOrUpdate(realm, (Values) obj, update, cache));
        } else if (clazz.equals(LocalNotification.class)) {
            return clazz.cast(LocalNotificationRealmProxy.copyOrUpdate(realm, (LocalNotification) obj, update, cache));
        } else if (clazz.equals(TransferData.class)) {
            return clazz.cast(TransferDataRealmProxy.copyOrUpdate(realm, (TransferData) obj, update, cache));
        } else if (clazz.equals(TargetWeightDate.class)) {
            return clazz.cast(TargetWeightDateRealmProxy.copyOrUpdate(realm, (TargetWeightDate) obj, update, cache));
        } else if (clazz.equals(LocalUserPrifile.class)) {
            return clazz.cast(LocalUserPrifileRealmProxy.copyOrUpdate(realm, (LocalUserPrifile) obj, update, cache));
        } else if (clazz.equals(UserProfileData.class)) {
            return clazz.cast(UserProfileDataRealmProxy.copyOrUpdate(realm, (UserProfileData) obj, update, cache));
        } else if (clazz.equals(PendingCommitDataType.class)) {
            return clazz.cast(PendingCommitDataTypeRealmProxy.copyOrUpdate(realm, (PendingCommitDataType) obj, update, cache));
        } else if (clazz.equals(TempHttpCache.class)) {
            return clazz.cast(TempHttpCacheRealmProxy.copyOrUpdate(realm, (TempHttpCache) obj, update, cache));
        } else if (clazz.equals(LocalChildVacPlan.class)) {
            return clazz.cast(LocalChildVacPlanRealmProxy.copyOrUpdate(realm, (LocalChildVacPlan) obj, update, cache));
        } else if (clazz.equals(LocalHealthDataState.class)) {
            return clazz.cast(LocalHealthDataStateRealmProxy.copyOrUpdate(realm, (LocalHealthDataState) obj, update, cache));
        } else if (clazz.equals(ThumbUpData.class)) {
            return clazz.cast(ThumbUpDataRealmProxy.copyOrUpdate(realm, (ThumbUpData) obj, update, cache));
        } else if (clazz.equals(FamilyInfo.class)) {
            return clazz.cast(FamilyInfoRealmProxy.copyOrUpdate(realm, (FamilyInfo) obj, update, cache));
        } else if (clazz.equals(PedoMeterData.class)) {
            return clazz.cast(PedoMeterDataRealmProxy.copyOrUpdate(realm, (PedoMeterData) obj, update, cache));
        } else if (clazz.equals(RecordDataApiCache.class)) {
            return clazz.cast(RecordDataApiCacheRealmProxy.copyOrUpdate(realm, (RecordDataApiCache) obj, update, cache));
        } else if (clazz.equals(ApiRemarkCache.class)) {
            return clazz.cast(ApiRemarkCacheRealmProxy.copyOrUpdate(realm, (ApiRemarkCache) obj, update, cache));
        } else {
            // Reached for any object whose resolved class is not in the chain. That includes a
            // further subclass of a model that is not a proxy, because its own class is then
            // compared and matches nothing.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through its model's proxy and returns nothing. The caller's cache map,
     * keyed by model object with Long values, goes to the proxy as it is, so the caller decides
     * whether several inserts share one map.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // The class is resolved the same way as in copyOrUpdate: a proxy maps to its superclass,
        // any other object maps to its own class, and no checkClass runs first.
        if (clazz.equals(ApiValueCache.class)) {
            ApiValueCacheRealmProxy.insert(realm, (ApiValueCache) object, cache);
        } else if (clazz.equals(LocalSaveWeightAndHeight.class)) {
            LocalSaveWeightAndHeightRealmProxy.insert(realm, (LocalSaveWeightAndHeight) object, cache);
        } else if (clazz.equals(HealthData.class)) {
            HealthDataRealmProxy.insert(realm, (HealthData) object, cache);
        } else if (clazz.equals(RealmString.class)) {
            RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
        } else if (clazz.equals(Items.class)) {
            ItemsRealmProxy.insert(realm, (Items) object, cache);
        } else if (clazz.equals(LocalBMISetting.class)) {
            LocalBMISettingRealmProxy.insert(realm, (LocalBMISetting) object, cache);
        } else if (clazz.equals(Values.class)) {
            ValuesRealmProxy.insert(realm, (Values) object, cache);
        } else if (clazz.equals(LocalNotification.class)) {
            LocalNotificationRealmProxy.insert(realm, (LocalNotification) object, cache);
        } else if (clazz.equals(TransferData.class)) {
            TransferDataRealmProxy.insert(realm, (TransferData) object, cache);
        } else if (clazz.equals(TargetWeightDate.class)) {
            TargetWeightDateRealmProxy.insert(realm, (TargetWeightDate) object, cache);
        } else if (clazz.equals(LocalUserPrifile.class)) {
            LocalUserPrifileRealmProxy.insert(realm, (LocalUserPrifile) object, cache);
        } else if (clazz.equals(UserProfileData.class)) {
            UserProfileDataRealmProxy.insert(realm, (UserProfileData) object, cache);
        } else if (clazz.equals(PendingCommitDataType.class)) {
            PendingCommitDataTypeRealmProxy.insert(realm, (PendingCommitDataType) object, cache);
        } else if (clazz.equals(TempHttpCache.class)) {
            TempHttpCacheRealmProxy.insert(realm, (TempHttpCache) object, cache);
        } else if (clazz.equals(LocalChildVacPlan.class)) {
            LocalChildVacPlanRealmProxy.insert(realm, (LocalChildVacPlan) object, cache);
        } else if (clazz.equals(LocalHealthDataState.class)) {
            LocalHealthDataStateRealmProxy.insert(realm, (LocalHealthDataState) object, cache);
        } else if (clazz.equals(ThumbUpData.class)) {
            ThumbUpDataRealmProxy.insert(realm, (ThumbUpData) object, cache);
        } else if (clazz.equals(FamilyInfo.class)) {
            FamilyInfoRealmProxy.insert(realm, (FamilyInfo) object, cache);
        } else if (clazz.equals(PedoMeterData.class)) {
            PedoMeterDataRealmProxy.insert(realm, (PedoMeterData) object, cache);
        } else if (clazz.equals(RecordDataApiCache.class)) {
            RecordDataApiCacheRealmProxy.insert(realm, (RecordDataApiCache) object, cache);
        } else if (clazz.equals(ApiRemarkCache.class)) {
            ApiRemarkCacheRealmProxy.insert(realm, (ApiRemarkCache) object, cache);
        } else {
            // An object whose resolved class matches no branch throws here, before anything is
            // passed to a proxy.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection using one fresh cache map. The first element is inserted on its
     * own, and then the same iterator, already moved past it, is handed to that class's proxy for
     * the rest. The route for every later element is chosen by the first element's class alone,
     * and this method checks no class on those later elements.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both phases. Because next() is called once before the bulk call, the
        // proxy resumes at the second element and does not receive the first one again.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A new map is made for each call, sized from the collection; for 100 objects, HashMap
        // uses 128 buckets and resizes only past 96 entries. The map is shared by the single
        // insert and the bulk insert below and is dropped when the method returns.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: no proxy is called, nothing is inserted and no
        // exception is thrown, whatever the collection's element type.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Only the first element is handled here. If its class matches no branch, the method
            // throws before any element is inserted.
            if (clazz.equals(ApiValueCache.class)) {
                ApiValueCacheRealmProxy.insert(realm, (ApiValueCache) object, cache);
            } else if (clazz.equals(LocalSaveWeightAndHeight.class)) {
                LocalSaveWeightAndHeightRealmProxy.insert(realm, (LocalSaveWeightAndHeight) object, cache);
            } else if (clazz.equals(HealthData.class)) {
                HealthDataRealmProxy.insert(realm, (HealthData) object, cache);
            } else if (clazz.equals(RealmString.class)) {
                RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
            } else if (clazz.equals(Items.class)) {
                ItemsRealmProxy.insert(realm, (Items) object, cache);
            } else if (clazz.equals(LocalBMISetting.class)) {
                LocalBMISettingRealmProxy.insert(realm, (LocalBMISetting) object, cache);
            } else if (clazz.equals(Values.class)) {
                ValuesRealmProxy.insert(realm, (Values) object, cache);
            } else if (clazz.equals(LocalNotification.class)) {
                LocalNotificationRealmProxy.insert(realm, (LocalNotification) object, cache);
            } else if (clazz.equals(TransferData.class)) {
                TransferDataRealmProxy.insert(realm, (TransferData) object, cache);
            } else if (clazz.equals(TargetWeightDate.class)) {
                TargetWeightDateRealmProxy.insert(realm, (TargetWeightDate) object, cache);
            } else if (clazz.equals(LocalUserPrifile.class)) {
                LocalUserPrifileRealmProxy.insert(realm, (LocalUserPrifile) object, cache);
            } else if (clazz.equals(UserProfileData.class)) {
                UserProfileDataRealmProxy.insert(realm, (UserProfileData) object, cache);
            } else if (clazz.equals(PendingCommitDataType.class)) {
                PendingCommitDataTypeRealmProxy.insert(realm, (PendingCommitDataType) object, cache);
            } else if (clazz.equals(TempHttpCache.class)) {
                TempHttpCacheRealmProxy.insert(realm, (TempHttpCache) object, cache);
            } else if (clazz.equals(LocalChildVacPlan.class)) {
                LocalChildVacPlanRealmProxy.insert(realm, (LocalChildVacPlan) object, cache);
            } else if (clazz.equals(LocalHealthDataState.class)) {
                LocalHealthDataStateRealmProxy.insert(realm, (LocalHealthDataState) object, cache);
            } else if (clazz.equals(ThumbUpData.class)) {
                ThumbUpDataRealmProxy.insert(realm, (ThumbUpData) object, cache);
            } else if (clazz.equals(FamilyInfo.class)) {
                FamilyInfoRealmProxy.insert(realm, (FamilyInfo) object, cache);
            } else if (clazz.equals(PedoMeterData.class)) {
                PedoMeterDataRealmProxy.insert(realm, (PedoMeterData) object, cache);
            } else if (clazz.equals(RecordDataApiCache.class)) {
                RecordDataApiCacheRealmProxy.insert(realm, (RecordDataApiCache) object, cache);
            } else if (clazz.equals(ApiRemarkCache.class)) {
                ApiRemarkCacheRealmProxy.insert(realm, (ApiRemarkCache) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops after the single insert. A three-element collection
            // passes the iterator on, positioned at the second element.
            if (iterator.hasNext()) {
                // This second chain tests the same clazz as the first one, so it takes the branch
                // of the same model.
                if (clazz.equals(ApiValueCache.class)) {
                    // The proxy receives the iterator, not the collection, so only the elements
                    // not yet consumed reach it.
                    ApiValueCacheRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LocalSaveWeightAndHeight.class)) {
                    LocalSaveWeightAndHeightRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(HealthData.class)) {
                    HealthDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    RealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Items.class)) {
                    ItemsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LocalBMISetting.class)) {
                    LocalBMISettingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Values.class)) {
                    ValuesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LocalNotification.class)) {
                    LocalNotificationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TransferData.class)) {
                    TransferDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TargetWeightDate.class)) {
                    TargetWeightDateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LocalUserPrifile.class)) {
                    LocalUserPrifileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserProfileData.class)) {
                    UserProfileDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PendingCommitDataType.class)) {
                    PendingCommitDataTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TempHttpCache.class)) {
                    TempHttpCacheRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LocalChildVacPlan.class)) {
                    LocalChildVacPlanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LocalHealthDataState.class)) {
                    LocalHealthDataStateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ThumbUpData.class)) {
                    ThumbUpDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FamilyInfo.class)) {
                    FamilyInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PedoMeterData.class)) {
                    PedoMeterDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RecordDataApiCache.class)) {
                    RecordDataApiCacheRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ApiRemarkCache.class)) {
                    ApiRemarkCacheRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object form of insertOrUpdate. It routes to each proxy's insertOrUpdate with the
     * caller's cache map, and it resolves the class exactly as the single insert does.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        // The update decision belongs to the proxy. This method only picks the proxy and does not
        // inspect the object's fields.
        if (clazz.equals(ApiValueCache.class)) {
            ApiValueCacheRealmProxy.insertOrUpdate(realm, (ApiValueCache) obj, cache);
        } else if (clazz.equals(LocalSaveWeightAndHeight.class)) {
            LocalSaveWeightAndHeightRealmProxy.insertOrUpdate(realm, (LocalSaveWeightAndHeight) obj, cache);
        } else if (clazz.equals(HealthData.class)) {
            HealthDataRealmProxy.insertOrUpdate(realm, (HealthData) obj, cache);
        } else if (clazz.equals(RealmString.class)) {
            RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) obj, cache);
        } else if (clazz.equals(Items.class)) {
            ItemsRealmProxy.insertOrUpdate(realm, (Items) obj, cache);
        } else if (clazz.equals(LocalBMISetting.class)) {
            LocalBMISettingRealmProxy.insertOrUpdate(realm, (LocalBMISetting) obj, cache);
        } else if (clazz.equals(Values.class)) {
            ValuesRealmProxy.insertOrUpdate(realm, (Values) obj, cache);
        } else if (clazz.equals(LocalNotification.class)) {
            LocalNotificationRealmProxy.insertOrUpdate(realm, (LocalNotification) obj, cache);
        } else if (clazz.equals(TransferData.class)) {
            TransferDataRealmProxy.insertOrUpdate(realm, (TransferData) obj, cache);
        } else if (clazz.equals(TargetWeightDate.class)) {
            TargetWeightDateRealmProxy.insertOrUpdate(realm, (TargetWeightDate) obj, cache);
        } else if (clazz.equals(LocalUserPrifile.class)) {
            LocalUserPrifileRealmProxy.insertOrUpdate(realm, (LocalUserPrifile) obj, cache);
        } else if (clazz.equals(UserProfileData.class)) {
            UserProfileDataRealmProxy.insertOrUpdate(realm, (UserProfileData) obj, cache);
        } else if (clazz.equals(PendingCommitDataType.class)) {
            PendingCommitDataTypeRealmProxy.insertOrUpdate(realm, (PendingCommitDataType) obj, cache);
        } else if (clazz.equals(TempHttpCache.class)) {
            TempHttpCacheRealmProxy.insertOrUpdate(realm, (TempHttpCache) obj, cache);
        } else if (clazz.equals(LocalChildVacPlan.class)) {
            LocalChildVacPlanRealmProxy.insertOrUpdate(realm, (LocalChildVacPlan) obj, cache);
        } else if (clazz.equals(LocalHealthDataState.class)) {
            LocalHealthDataStateRealmProxy.insertOrUpdate(realm, (LocalHealthDataState) obj, cache);
        } else if (clazz.equals(ThumbUpData.class)) {
            ThumbUpDataRealmProxy.insertOrUpdate(realm, (ThumbUpData) obj, cache);
        } else if (clazz.equals(FamilyInfo.class)) {
            FamilyInfoRealmProxy.insertOrUpdate(realm, (FamilyInfo) obj, cache);
        } else if (clazz.equals(PedoMeterData.class)) {
            PedoMeterDataRealmProxy.insertOrUpdate(realm, (PedoMeterData) obj, cache);
        } else if (clazz.equals(RecordDataApiCache.class)) {
            RecordDataApiCacheRealmProxy.insertOrUpdate(realm, (RecordDataApiCache) obj, cache);
        } else if (clazz.equals(ApiRemarkCache.class)) {
            ApiRemarkCacheRealmProxy.insertOrUpdate(realm, (ApiRemarkCache) obj, cache);
        } else {
            // Thrown before any proxy is called when the object's resolved class is not one of the
            // registered models.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, built like the collection insert: a fresh cache map, the
     * first element dispatched alone, and the remaining elements passed as the advanced iterator
     * to the first element's proxy.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized from the collection like the insert version; for example, 10 objects give a
        // 16-bucket table with a resize threshold of 12.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Empty input returns without touching the realm or any proxy.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // The first element's class chooses both this single call and the bulk call below.
            if (clazz.equals(ApiValueCache.class)) {
                ApiValueCacheRealmProxy.insertOrUpdate(realm, (ApiValueCache) object, cache);
            } else if (clazz.equals(LocalSaveWeightAndHeight.class)) {
                LocalSaveWeightAndHeightRealmProxy.insertOrUpdate(realm, (LocalSaveWeightAndHeight) object, cache);
            } else if (clazz.equals(HealthData.class)) {
                HealthDataRealmProxy.insertOrUpdate(realm, (HealthData) object, cache);
            } else if (clazz.equals(RealmString.class)) {
                RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) object, cache);
            } else if (clazz.equals(Items.class)) {
                ItemsRealmProxy.insertOrUpdate(realm, (Items) object, cache);
            } else if (clazz.equals(LocalBMISetting.class)) {
                LocalBMISettingRealmProxy.insertOrUpdate(realm, (LocalBMISetting) object, cache);
            } else if (clazz.equals(Values.class)) {
                ValuesRealmProxy.insertOrUpdate(realm, (Values) object, cache);
            } else if (clazz.equals(LocalNotification.class)) {
                LocalNotificationRealmProxy.insertOrUpdate(realm, (LocalNotification) object, cache);
            } else if (clazz.equals(TransferData.class)) {
                TransferDataRealmProxy.insertOrUpdate(realm, (TransferData) object, cache);
            } else if (clazz.equals(TargetWeightDate.class)) {
                TargetWeightDateRealmProxy.insertOrUpdate(realm, (TargetWeightDate) object, cache);
            } else if (clazz.equals(LocalUserPrifile.class)) {
                LocalUserPrifileRealmProxy.insertOrUpdate(realm, (LocalUserPrifile) object, cache);
            } else if (clazz.equals(UserProfileData.class)) {
                UserProfileDataRealmProxy.insertOrUpdate(realm, (UserProfileData) object, cache);
            } else if (clazz.equals(PendingCommitDataType.class)) {
                PendingCommitDataTypeRealmProxy.insertOrUpdate(realm, (PendingCommitDataType) object, cache);
            } else if (clazz.equals(TempHttpCache.class)) {
                TempHttpCacheRealmProxy.insertOrUpdate(realm, (TempHttpCache) object, cache);
            } else if (clazz.equals(LocalChildVacPlan.class)) {
                LocalChildVacPlanRealmProxy.insertOrUpdate(realm, (LocalChildVacPlan) object, cache);
            } else if (clazz.equals(LocalHealthDataState.class)) {
                LocalHealthDataStateRealmProxy.insertOrUpdate(realm, (LocalHealthDataState) object, cache);
            } else if (clazz.equals(ThumbUpData.class)) {
                ThumbUpDataRealmProxy.insertOrUpdate(realm, (ThumbUpData) object, cache);
            } else if (clazz.equals(FamilyInfo.class)) {
                FamilyInfoRealmProxy.insertOrUpdate(realm, (FamilyInfo) object, cache);
            } else if (clazz.equals(PedoMeterData.class)) {
                PedoMeterDataRealmProxy.insertOrUpdate(realm, (PedoMeterData) object, cache);
            } else if (clazz.equals(RecordDataApiCache.class)) {
                RecordDataApiCacheRealmProxy.insertOrUpdate(realm, (RecordDataApiCache) object, cache);
            } else if (clazz.equals(ApiRemarkCache.class)) {
                ApiRemarkCacheRealmProxy.insertOrUpdate(realm, (ApiRemarkCache) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // This block is entered only when elements remain. The proxy's iterator form of
            // insertOrUpdate consumes the rest, all under the first element's class.
            if (iterator.hasNext()) {
                if (clazz.equals(ApiValueCache.class)) {
                    ApiValueCacheRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LocalSaveWeightAndHeight.class)) {
                    LocalSaveWeightAndHeightRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(HealthData.class)) {
                    HealthDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    RealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Items.class)) {
                    ItemsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LocalBMISetting.class)) {
                    LocalBMISettingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Values.class)) {
                    ValuesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LocalNotification.class)) {
                    LocalNotificationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TransferData.class)) {
                    TransferDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TargetWeightDate.class)) {
                    TargetWeightDateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LocalUserPrifile.class)) {
                    LocalUserPrifileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserProfileData.class)) {
                    UserProfileDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PendingCommitDataType.class)) {
                    PendingCommitDataTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TempHttpCache.class)) {
                    TempHttpCacheRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LocalChildVacPlan.class)) {
                    LocalChildVacPlanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LocalHealthDataState.class)) {
                    LocalHealthDataStateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ThumbUpData.class)) {
                    ThumbUpDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FamilyInfo.class)) {
                    FamilyInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PedoMeterData.class)) {
                    PedoMeterDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RecordDataApiCache.class)) {
                    RecordDataApiCacheRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ApiRemarkCache.class)) {
                    ApiRemarkCacheRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates an object of clazz from a JSONObject through the proxy's JSON method. The
     * update flag is passed through unchanged, and any JSONException from the proxy propagates to
     * the caller.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // checkClass runs before the proxy sees json, so a rejected class fails without any JSON
        // being processed.
        checkClass(clazz);

        // Routing depends only on the clazz argument, never on the JSON content. The same
        // JSONObject sent with two different classes therefore goes to two different proxies.
        if (clazz.equals(ApiValueCache.class)) {
            return clazz.cast(ApiValueCacheRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(LocalSaveWeightAndHeight.class)) {
            return clazz.cast(LocalSaveWeightAndHeightRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(HealthData.class)) {
            return clazz.cast(HealthDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Items.class)) {
            return clazz.cast(ItemsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(LocalBMISetting.class)) {
            return clazz.cast(LocalBMISettingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Values.class)) {
            return clazz.cast(ValuesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(LocalNotification.class)) {
            return clazz.cast(LocalNotificationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(TransferData.class)) {
            return clazz.cast(TransferDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(TargetWeightDate.class)) {
            return clazz.cast(TargetWeightDateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(LocalUserPrifile.class)) {
            return clazz.cast(LocalUserPrifileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(UserProfileData.class)) {
            return clazz.cast(UserProfileDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PendingCommitDataType.class)) {
            return clazz.cast(PendingCommitDataTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(TempHttpCache.class)) {
            return clazz.cast(TempHttpCacheRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(LocalChildVacPlan.class)) {
            return clazz.cast(LocalChildVacPlanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(LocalHealthDataState.class)) {
            return clazz.cast(LocalHealthDataStateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ThumbUpData.class)) {
            return clazz.cast(ThumbUpDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FamilyInfo.class)) {
            return clazz.cast(FamilyInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PedoMeterData.class)) {
            return clazz.cast(PedoMeterDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(RecordDataApiCache.class)) {
            return clazz.cast(RecordDataApiCacheRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ApiRemarkCache.class)) {
            return clazz.cast(ApiRemarkCacheRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Reached when clazz passes checkClass but matches no branch; json is left unread here.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a new object of clazz by reading from a streaming JsonReader. Unlike the JSONObject
     * form, it takes no update flag, and an IOException raised while the proxy reads propagates to
     * the caller.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The reader is neither advanced nor closed here. Its position on entry is where the proxy
        // starts reading, and closing it is left to the caller.
        checkClass(clazz);

        if (clazz.equals(ApiValueCache.class)) {
            return clazz.cast(ApiValueCacheRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(LocalSaveWeightAndHeight.class)) {
            return clazz.cast(LocalSaveWeightAndHeightRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(HealthData.class)) {
            return clazz.cast(HealthDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Items.class)) {
            return clazz.cast(ItemsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(LocalBMISetting.class)) {
            return clazz.cast(LocalBMISettingRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Values.class)) {
            return clazz.cast(ValuesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(LocalNotification.class)) {
            return clazz.cast(LocalNotificationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(TransferData.class)) {
            return clazz.cast(TransferDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(TargetWeightDate.class)) {
            return clazz.cast(TargetWeightDateRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(LocalUserPrifile.class)) {
            return clazz.cast(LocalUserPrifileRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(UserProfileData.class)) {
            return clazz.cast(UserProfileDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PendingCommitDataType.class)) {
            return clazz.cast(PendingCommitDataTypeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(TempHttpCache.class)) {
            return clazz.cast(TempHttpCacheRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(LocalChildVacPlan.class)) {
            return clazz.cast(LocalChildVacPlanRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(LocalHealthDataState.class)) {
            return clazz.cast(LocalHealthDataStateRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ThumbUpData.class)) {
            return clazz.cast(ThumbUpDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FamilyInfo.class)) {
            return clazz.cast(FamilyInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PedoMeterData.class)) {
            return clazz.cast(PedoMeterDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(RecordDataApiCache.class)) {
            return clazz.cast(RecordDataApiCacheRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ApiRemarkCache.class)) {
            return clazz.cast(ApiRemarkCacheRealmProxy.createUsingJsonStream(realm, reader));
        }
        // A class that passes checkClass but has no branch throws here, leaving the reader unread.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Makes an unmanaged copy of realmObject through its model's proxy. Each proxy starts at depth
     * 0, and maxDepth and the caller's CacheData map are passed through as they are.
     */
    @Override
    @SuppressWarnings({"unchecked", "cast"})
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The class always comes from getSuperclass, with no instanceof test as in copyOrUpdate,
        // so realmObject must be a proxy instance. A HealthDataRealmProxy yields HealthData, but a
        // plain HealthData yields the class it extends, which reaches the throw unless that class
        // is itself a listed model. There is no checkClass call, and a null realmObject fails with
        // NullPointerException at getClass.
        if (clazz.equals(ApiValueCache.class)) {
            // The literal 0 is the starting depth handed to the proxy alongside maxDepth, so the
            // caller controls only the maximum depth.
            return clazz.cast(ApiValueCacheRealmProxy.createDetachedCopy((ApiValueCache) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(LocalSaveWeightAndHeight.class)) {
            return clazz.cast(LocalSaveWeightAndHeightRealmProxy.createDetachedCopy((LocalSaveWeightAndHeight) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(HealthData.class)) {
            return clazz.cast(HealthDataRealmProxy.createDetachedCopy((HealthData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createDetachedCopy((RealmString) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Items.class)) {
            return clazz.cast(ItemsRealmProxy.createDetachedCopy((Items) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(LocalBMISetting.class)) {
            return clazz.cast(LocalBMISettingRealmProxy.createDetachedCopy((LocalBMISetting) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Values.class)) {
            return clazz.cast(ValuesRealmProxy.createDetachedCopy((Values) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(LocalNotification.class)) {
            return clazz.cast(LocalNotificationRealmProxy.createDetachedCopy((LocalNotification) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(TransferData.class)) {
            return clazz.cast(TransferDataRealmProxy.createDetachedCopy((TransferData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(TargetWeightDate.class)) {
            return clazz.cast(TargetWeightDateRealmProxy.createDetachedCopy((TargetWeightDate) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(LocalUserPrifile.class)) {
            return clazz.cast(LocalUserPrifileRealmProxy.createDetachedCopy((LocalUserPrifile) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserProfileData.class)) {
            return clazz.cast(UserProfileDataRealmProxy.createDetachedCopy((UserProfileData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PendingCommitDataType.class)) {
            return clazz.cast(PendingCommitDataTypeRealmProxy.createDetachedCopy((PendingCommitDataType) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(TempHttpCache.class)) {
            return clazz.cast(TempHttpCacheRealmProxy.createDetachedCopy((TempHttpCache) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(LocalChildVacPlan.class)) {
            return clazz.cast(LocalChildVacPlanRealmProxy.createDetachedCopy((LocalChildVacPlan) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(LocalHealthDataState.class)) {
            return clazz.cast(LocalHealthDataStateRealmProxy.createDetachedCopy((LocalHealthDataState) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ThumbUpData.class)) {
            return clazz.cast(ThumbUpDataRealmProxy.createDetachedCopy((ThumbUpData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FamilyInfo.class)) {
            return clazz.cast(FamilyInfoRealmProxy.createDetachedCopy((FamilyInfo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PedoMeterData.class)) {
            return clazz.cast(PedoMeterDataRealmProxy.createDetachedCopy((PedoMeterData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RecordDataApiCache.class)) {
            return clazz.cast(RecordDataApiCacheRealmProxy.createDetachedCopy((RecordDataApiCache) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ApiRemarkCache.class)) {
            return clazz.cast(ApiRemarkCacheRealmProxy.createDetachedCopy((ApiRemarkCache) realmObject, 0, maxDepth, cache));
        }
        // Thrown when the superclass of realmObject is none of the twenty-one models.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reports true unconditionally. The answer does not depend on any model class or on any state
     * in this mediator.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}

/*
 * Lists the model classes that form the schema of a Realm configured with this module.
 */
package com.cyrovo.realm.db;

import io.realm.annotations.RealmModule;

/**
 * A model class left out of this list is not part of that Realm's schema. Changing the list
 * changes the schema that Realm compares with the stored file when it opens it, so the migration
 * steps and this list have to agree.
 */
@RealmModule(classes = {
        ApiRemarkCache.class,
        ApiValueCache.class,
        FamilyInfo.class,
        HealthData.class,
        Items.class,
        LocalBMISetting.class,
        LocalChildVacPlan.class,
        LocalHealthDataState.class,
        LocalNotification.class,
        LocalSaveWeightAndHeight.class,
        LocalUserPrifile.class,
        PedoMeterData.class,
        PendingCommitDataType.class,
        RealmString.class,
        RecordDataApiCache.class,
        TargetWeightDate.class,
        TempHttpCache.class,
        ThumbUpData.class,
        TransferData.class,
        UserProfileData.class,
        Values.class,
})
public class MyModule {
}

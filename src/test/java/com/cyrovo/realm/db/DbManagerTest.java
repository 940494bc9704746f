/*
 * Exercises Realm directly on instances opened by DbManager, the way the app's callers do. Each
 * test opens a Realm with initRealm and writes inside beginTransaction/commitTransaction, or
 * cancelTransaction where a rollback is meant. It then queries and closes the Realm. The tests
 * cover in-place update by primary key, the errors Realm raises for writes outside a transaction,
 * duplicate keys and keyless updates, and the link queries and sorts the callers use. Two helpers
 * at the end build the linked HealthData and ApiValueCache rows those queries run on.
 */
package com.cyrovo.realm.db;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules the app's DbManager callers rest on: what a transaction writes is read back, primary
 * keys update in place, and the queries and sorts the callers use find the rows they mean.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbManagerTest {

    @Before
    public void setUp() {
        // Realm.init must run before DbManager opens a Realm; it is done before each test with the
        // Robolectric application.
        Realm.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void profileIsReadBackAndUpdatedByItsPrimaryKey() {
        // Each step closes the Realm it opened, and the next step reopens one to read what was
        // committed.
        Realm realm = DbManager.getInstance().initRealm();
        realm.beginTransaction();
        UserProfileData person = new UserProfileData();
        person.setUserID(7);
        person.setName("Ann");
        // The first copy with UserID 7 inserts the row.
        realm.copyToRealmOrUpdate(person);
        realm.commitTransaction();
        realm.close();

        realm = DbManager.getInstance().initRealm();
        realm.beginTransaction();
        UserProfileData again = new UserProfileData();
        again.setUserID(7);
        again.setName("Bea");
        // The same key 7 again overwrites the row in place, so the name becomes Bea and no second
        // row appears.
        realm.copyToRealmOrUpdate(again);
        realm.commitTransaction();
        realm.close();

        realm = DbManager.getInstance().initRealm();
        // Long.valueOf(7) selects the Long overload of equalTo; exactly one row proves the second
        // write updated rather than added.
        RealmResults<UserProfileData> rows = realm.where(UserProfileData.class).equalTo("UserID", Long.valueOf(7)).findAll();
        assertEquals(1, rows.size());
        assertEquals("Bea", rows.get(0).getName());
        realm.close();
    }

    @Test
    public void writeRulesOfTransactions() {
        Realm realm = DbManager.getInstance().initRealm();
        PendingCommitDataType type = new PendingCommitDataType();
        type.setClassName("a");
        try {
            // A write outside a transaction throws IllegalStateException; fail runs only if the
            // write went through.
            realm.copyToRealm(type);
            fail("a write outside a transaction must be refused");
        } catch (IllegalStateException expected) {
        }
        realm.beginTransaction();
        realm.copyToRealm(type);
        try {
            // The same object again, with className a, is a duplicate primary key inside the open
            // transaction.
            realm.copyToRealm(type);
            fail("a second row with the same primary key must be refused");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // TempHttpCache has no primary key, so the or-update form is refused.
            realm.copyToRealmOrUpdate(new TempHttpCache());
            fail("copyToRealmOrUpdate needs a primary key");
        } catch (IllegalArgumentException expected) {
        }
        // The commit keeps only the row written just after beginTransaction; the refused writes
        // added nothing.
        realm.commitTransaction();

        // UserProfileModel cancels a transaction whose field write failed: nothing of it stays.
        realm.beginTransaction();
        PendingCommitDataType stored = realm.where(PendingCommitDataType.class).findFirst();
        stored.setClassName("b");
        realm.copyToRealm(new TempHttpCache("1", "u", null, "r"));
        // The rollback undoes both changes of the transaction: the rename to b and the new cache
        // row.
        realm.cancelTransaction();
        assertEquals("a", realm.where(PendingCommitDataType.class).findFirst().getClassName());
        assertEquals(0, realm.where(TempHttpCache.class).count());
        realm.close();
    }

    @Test
    public void linkQueriesAndDeletesOfTheRecordCaches() {
        Realm realm = DbManager.getInstance().initRealm();
        realm.beginTransaction();
        // Four records share the date and carry items 41, 40, 3 and 3, at 08:00 to 11:00.
        realm.insertOrUpdate(healthData("t1", "2020-01-02", "2020-01-02 08:00:00", 41));
        realm.insertOrUpdate(healthData("t2", "2020-01-02", "2020-01-02 09:00:00", 40));
        realm.insertOrUpdate(healthData("t3", "2020-01-02", "2020-01-02 10:00:00", 3));
        realm.insertOrUpdate(healthData("t4", "2020-01-02", "2020-01-02 11:00:00", 3));

        RecordDataApiCache record = new RecordDataApiCache();
        record.setLocalCreateTime("c1");
        RealmList<ApiValueCache> values = new RealmList<>();
        values.add(apiValue("fp1"));
        values.add(apiValue("fp2"));
        record.setValues(values);
        // Record c1 links two ApiValueCache rows, fp1 and fp2, through its values list.
        realm.copyToRealmOrUpdate(record);
        realm.commitTransaction();

        // HealthModel: the heights (item 41), newest first; BeanTool: the day's other records.
        assertEquals("t1", realm.where(HealthData.class).equalTo("values.healthItemId", 41).findAll()
                .sort("dateTime", Sort.DESCENDING).get(0).getLocalCreateTime());
        // The two notEqualTo clauses on the linked item drop t1 (41) and t2 (40), leaving t3 and
        // t4. Times in yyyy-MM-dd HH:mm:ss order the same way as text and as time, so descending
        // puts t4 (11:00) first.
        RealmResults<HealthData> others = realm.where(HealthData.class).equalTo("date", "2020-01-02")
                .notEqualTo("values.healthItemId", 41).notEqualTo("values.healthItemId", 40).findAll().sort("dateTime", Sort.DESCENDING);
        assertEquals(2, others.size());
        assertEquals("t4", others.get(0).getLocalCreateTime());

        // CacheManager: the record found through an accepted value's fingerprint, and the value's
        // deletion taking it out of the record's list.
        realm.beginTransaction();
        // in on the linked field finds the record through its fp2 value: count 1.
        assertEquals(1, realm.where(RecordDataApiCache.class).in("values.fingerPrint", new String[]{"fp2"}).count());
        // deleteAllFromRealm returns true when there were rows to delete, here the fp1 value.
        assertTrue(realm.where(ApiValueCache.class).in("fingerPrint", new String[]{"fp1"}).findAll().deleteAllFromRealm());
        realm.commitTransaction();
        RecordDataApiCache left = realm.where(RecordDataApiCache.class).findFirst();
        // Deleting the fp1 row also drops it from the record's list, leaving one value.
        assertEquals(1, left.getValues().size());
        assertEquals("fp2", left.getValues().get(0).getFingerPrint());
        // The same query now finds nothing, and deleting an empty result returns false.
        assertFalse(realm.where(ApiValueCache.class).in("fingerPrint", new String[]{"fp1"}).findAll().deleteAllFromRealm());
        realm.close();
    }

    @Test
    public void anonymousCacheAndNotificationQueries() {
        Realm realm = DbManager.getInstance().initRealm();
        realm.beginTransaction();
        // Two cache rows share one URL; only this one has no user.
        realm.copyToRealm(new TempHttpCache(null, "http://h/common/api/items?x=1", null, "anon"));
        realm.copyToRealm(new TempHttpCache("5", "http://h/common/api/items?x=1", null, "user"));
        // Dates 1 to 3 for user 5, so the newest has date 3.
        for (long date = 1; date <= 3; date++) {
            LocalNotification notification = new LocalNotification();
            notification.setUserID(5L);
            notification.setDate(date);
            realm.copyToRealm(notification);
        }
        realm.commitTransaction();

        // HttpTempDataManager when logged out: rows without a user whose URL holds the suffix.
        RealmResults<TempHttpCache> anonymous = realm.where(TempHttpCache.class).isNull("userId")
                .contains("req_url", "api/items").equalTo("req_body", null).findAll();
        // isNull on userId leaves out the row of user 5; contains matches the URL part and
        // req_body must be null, giving just the anonymous row.
        assertEquals(1, anonymous.size());
        assertEquals("anon", anonymous.get(0).getResp_content());
        // No row belongs to user 6, so findFirst returns null.
        assertNull(realm.where(TempHttpCache.class).equalTo("userId", "6").findFirst());

        // NotificationViewModel: the user's notifications, newest first.
        assertEquals(Long.valueOf(3), realm.where(LocalNotification.class).equalTo("UserID", 5L)
                .findAllSorted("Date", Sort.DESCENDING).get(0).getDate());
        realm.close();
    }

    /**
     * Builds a HealthData keyed by its local create time with one Values entry; the fingerprint
     * key plus -v gives each value its own fingerprint.
     */
    private static HealthData healthData(String key, String date, String dateTime, int item) {
        HealthData data = new HealthData();
        data.setLocalCreateTime(key);
        data.setDate(date);
        data.setDateTime(dateTime);
        RealmList<Values> values = new RealmList<>();
        Values value = new Values();
        value.setFingerPrint(key + "-v");
        value.setHealthItemId(item);
        values.add(value);
        data.setValues(values);
        return data;
    }

    /**
     * An ApiValueCache with only its fingerprint set, enough for the fingerprint queries above.
     */
    private static ApiValueCache apiValue(String fingerPrint) {
        ApiValueCache value = new ApiValueCache();
        value.setFingerPrint(fingerPrint);
        return value;
    }
}

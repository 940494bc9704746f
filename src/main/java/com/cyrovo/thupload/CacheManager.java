/*
 * Keeps Realm objects queued for upload and pushes cached health records to the server in batches.
 * put stores an object together with a PendingCommitDataType marker naming its class; upload walks
 * those markers on a background thread, converts each cached record with BeanTool, sends the
 * batch, and on a successful response deletes the rows the server accepted, then the marker once
 * no cached records remain. Weakly held CacheDataStatusListener objects are told after each parsed
 * response, and clear deletes the queued rows of every marked class.
 */
package com.cyrovo.thupload;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.cyrovo.core.THLog;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.realm.db.ApiValueCache;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.PendingCommitDataType;
import com.cyrovo.realm.db.RealmTransactionTracker;
import com.cyrovo.realm.db.RecordDataApiCache;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CacheManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private volatile static CacheManager instance;

    /**
     * Copy-on-write so listeners can be added or removed while the upload callback iterates the
     * list; weak references let a registered listener be garbage collected without being removed
     * first.
     */
    private List<WeakReference<CacheDataStatusListener>> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Called after an upload response is parsed, whether or not any rows were deleted.
     */
    public interface CacheDataStatusListener {
        void onUploaded();
    }

    private CacheManager() {

    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    public void addCacheDataStatusListener(CacheDataStatusListener listener) {
        mListeners.add(new WeakReference<>(listener));
    }

    /**
     * Removes every entry whose referent equals the listener; iterating a CopyOnWriteArrayList
     * walks a snapshot, so removing inside the loop does not throw. A null listener is ignored.
     */
    public void removeCacheDataStatusListener(CacheDataStatusListener listener) {
        if (listener != null) {
            for (WeakReference<CacheDataStatusListener> it : mListeners) {
                if (listener.equals(it.get())) {
                    mListeners.remove(it);
                }
            }
        }
    }

    /**
     * Returns at once; the work runs in uploadSync on an AsyncTask background thread.
     */
    public void upload() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                uploadSync();
            }
        });
    }

    /**
     * Deletes, on a background thread, all rows of each class named by a marker, one transaction
     * per class; the markers themselves are left in place.
     */
    @SuppressWarnings("unchecked")
    public void clear() {
        AsyncTask.execute(new Runnable() {
            @Override
            public synchronized void run() {
                Realm realm = DbManager.getInstance().initRealm();
                RealmResults<PendingCommitDataType> pendingCommitDataTypes = realm.where(PendingCommitDataType.class).findAll();
                for (PendingCommitDataType type : pendingCommitDataTypes) {
                    try {
                        realm.beginTransaction();
                        RealmTransactionTracker.logStart(26);
                        // The marker stores only a class name; if it no longer loads or the query
                        // fails, the catch cancels that class's transaction and the loop moves on
                        // to the next class.
                        Class<? extends RealmObject> c = (Class<? extends RealmObject>) Class.forName(type.getClassName());
                        RealmResults<? extends RealmObject> realmResults = realm.where(c).findAll();
                        realmResults.deleteAllFromRealm();
                        RealmTransactionTracker.logEnd(26);
                        realm.commitTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (realm.isInTransaction()) {
                            realm.cancelTransaction();
                        }
                    }
                }
                realm.close();
            }
        });
    }

    /**
     * Synchronized on the singleton so two uploads never read and delete the queue at the same
     * time. For each marked class it collects every cached record and the fingerprints of all
     * their values, then sends the batch only for RecordDataApiCache.
     */
    @SuppressWarnings("unchecked")
    private synchronized void uploadSync() {
        try {
            Realm realm = DbManager.getInstance().initRealm();
            RealmResults<PendingCommitDataType> pendingCommitDataTypes = realm.where(PendingCommitDataType.class).findAll();
            for (PendingCommitDataType type : pendingCommitDataTypes) {
                Class<? extends RealmObject> c = null;
                try {
                    c = (Class<? extends RealmObject>) Class.forName(type.getClassName());
                    RealmResults<? extends RealmObject> realmResults = realm.where(c).findAll();
                    ArrayList<RecordDataApi> listCommitting = new ArrayList<>();
                    // Starts as every value fingerprint in the batch; the callback removes the
                    // ones the server rejected, leaving exactly those to delete.
                    final ArrayList<String> listFingerPrint = new ArrayList<>();
                    // Rows of a class other than RecordDataApiCache fail this cast, and the
                    // surrounding catch skips that class.
                    for (RealmObject object : realmResults) {
                        RecordDataApiCache recordDataApiCache = (RecordDataApiCache) object;
                        listCommitting.add(BeanTool.toRecordDataApi(recordDataApiCache));
                        for (ApiValueCache apiValue : recordDataApiCache.getValues()) {
                            listFingerPrint.add(apiValue.getFingerPrint());
                        }
                    }
                    try {
                        if (c.equals(RecordDataApiCache.class)) {
                            // If listCommitting is empty, saveRecordHealthData returns without a
                            // request, so this callback never runs and nothing is deleted or
                            // notified.
                            RecordDataApi.saveRecordHealthData(new RecordDataApi.ListRecordDataApi(listCommitting), new IHttpListener() {
                                @Override
                                public void reponse(String url, String response, IOException e) {
                                    if (e == null) {
                                        Realm realm = null;
                                        try {
                                            RecordDataApi.AddBatchResponse addBatchResponse = JSON.parseObject(response, RecordDataApi.AddBatchResponse.class);
                                            // data is treated as the rejected fingerprints:
                                            // sending a, b and c with data ["b"] leaves deleted =
                                            // [a, c].
                                            for (String error : addBatchResponse.getData()) {
                                                if (listFingerPrint.contains(error)) {
                                                    listFingerPrint.remove(error);
                                                }
                                            }
                                            String[] deleted = new String[listFingerPrint.size()];
                                            listFingerPrint.toArray(deleted);

                                            // Rows are deleted only when flag is 1; any other flag
                                            // keeps the whole batch for the next upload, while
                                            // listeners are still notified.
                                            if (addBatchResponse.getFlag() == 1) {
                                                // Opens its own Realm instead of reusing the outer
                                                // instance, which is closed once the marker loop
                                                // ends.
                                                realm = DbManager.getInstance().initRealm();
                                                if (deleted.length > 0) {
                                                    realm.beginTransaction();
                                                    RealmTransactionTracker.logStart(28);
                                                    // Realm matches a record if any of its values has a
                                                    // fingerprint in deleted, so a record whose values
                                                    // were only partly rejected is still removed; the
                                                    // matching ApiValueCache rows are then deleted
                                                    // separately.
                                                    RealmResults<RecordDataApiCache> listDeleteData = realm.where(RecordDataApiCache.class).in("values.fingerPrint", deleted).findAll();
                                                    listDeleteData.deleteAllFromRealm();
                                                    RealmResults<ApiValueCache> listDeleteApiValue = realm.where(ApiValueCache.class).in("fingerPrint", deleted).findAll();
                                                    listDeleteApiValue.deleteAllFromRealm();
                                                    RealmTransactionTracker.logEnd(28);
                                                    realm.commitTransaction();
                                                }
                                                // The marker is dropped only when no
                                                // RecordDataApiCache rows remain, so a rejected or
                                                // partial upload stays marked for the next attempt.
                                                if (realm.where(RecordDataApiCache.class).count() == 0) {
                                                    PendingCommitDataType deleteType = realm.where(PendingCommitDataType.class).equalTo("className", RecordDataApiCache.class.getName()).findFirst();
                                                    realm.beginTransaction();
                                                    RealmTransactionTracker.logStart(29);
                                                    deleteType.deleteFromRealm();
                                                    RealmTransactionTracker.logEnd(29);
                                                    realm.commitTransaction();
                                                }
                                                realm.close();
                                            }
                                            for (WeakReference<CacheDataStatusListener> listenerWeakReference : mListeners) {
                                                CacheDataStatusListener listener = listenerWeakReference.get();
                                                if (listener != null)
                                                    listener.onUploaded();
                                            }
                                        } catch (Exception ex) {
                                            // On a parse or database error, any open transaction
                                            // is cancelled and the callback's Realm closed so it
                                            // does not stay open.
                                            ex.printStackTrace();
                                            if (realm != null && !realm.isClosed()) {
                                                if (realm.isInTransaction()) {
                                                    realm.cancelTransaction();
                                                }
                                                realm.close();
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            realm.close();
        } catch (Exception e) {
            THLog.dd(e.getMessage());
        }
    }

    /**
     * Stores or updates the object and writes a marker naming its runtime class in the same
     * transaction, so both commit together; upload later finds the object through that marker.
     * Runs on the calling thread.
     */
    public static void put(RealmObject object) {
        Realm realm = DbManager.getInstance().initRealm();
        realm.beginTransaction();
        RealmTransactionTracker.logStart(27);
        realm.copyToRealmOrUpdate(object);
        PendingCommitDataType dataType = new PendingCommitDataType();
        dataType.setClassName(object.getClass().getName());
        realm.copyToRealmOrUpdate(dataType);
        RealmTransactionTracker.logEnd(27);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * copyFromRealm returns unmanaged copies, which stay readable after the Realm is closed on the
     * next line.
     */
    public static List<? extends RealmObject> get(Class<? extends RealmObject> clazz) {
        Realm realm = DbManager.getInstance().initRealm();
        List<? extends RealmObject> result = realm.copyFromRealm(realm.where(clazz).findAll());
        realm.close();
        return result;
    }
}

/*
 * Loads the user's notifications from the server, caches new ones in Realm and lets the view
 * delete them or mark them read. getNotificationList sends the update time saved after the last
 * load and then saves the new one. It passes the returned list to insertData, which adds only the
 * ids not already stored for the user. Results reach the view through refresh, tagged with
 * BackResponse where a request name is needed. readAll, loadPlanListLocal and each insert open
 * their own Realm instance and close it again.
 */
package com.cyrovo.health.viewmodel;

import android.os.Handler;
import android.os.Message;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.health.model.NotificationModel;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.ChildNotificationBean;
import com.cyrovo.healthbase.utils.DBUtils;
import com.cyrovo.healthbase.viewmodel.FriendVMHelper;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.LocalNotification;
import com.cyrovo.realm.db.RealmTransactionTracker;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class NotificationViewModel extends HealthBaseViewModel implements Handler.Callback {

    public FriendVMHelper mFriendVMHelper = new FriendVMHelper(this);
    private List<ChildNotificationBean.NotifyEntity> notificationList;
    /**
     * Preference key for the saved update time; init sets it to the signed-in user's id, so each
     * user keeps their own time.
     */
    private String LASTLOADTIME = "";

    public NotificationViewModel(BaseActivity activity) {
        super(activity);
    }

    public NotificationViewModel(BaseFragment context) {
        super(context);
    }

    @Override
    public void init() {
        if (NetworkHelper.instance().getmLoginResponse() != null && NetworkHelper.instance().getmLoginResponse().getData() != null) {
            LASTLOADTIME = "" + NetworkHelper.instance().getmLoginResponse().getData().getUserId();
        }

    }

    public void getNotificationList(String lastloadtime, IHttpListener listener) {

    }

    public void deleteNotification(int id, IHttpListener listener) {
        // An id of 0 sends no request.
        if (id == 0) {
            return;
        }

        getNotificationModel().request(new RequestConfig("DelNotification", id), new OnResponseListener() {
            @Override
            public void onResponse(Object data) {
                // Tagged DelNotification so the view can tell this result from the mark-read
                // result.
                refresh(new BackResponse("DelNotification", (BoolResponse) data));
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null) {
                    showMessage(e.getMessage());
                }
            }
        });
    }

    public void setNotificatoinReaded(int id, IHttpListener listener) {

        if (id == 0) {
            return;
        }

        getNotificationModel().request(new RequestConfig("SetNotificationReaded", id), new OnResponseListener() {
            @Override
            public void onResponse(Object data) {
                // Tagged SetNotificationReaded so the view can tell it from a delete result.
                refresh(new BackResponse("SetNotificationReaded", (BoolResponse) data));
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null) {
                    showMessage(e.getMessage());
                }
            }
        });
    }

    public void getNotificationList() {

        // The stored time from the last successful load, or an empty value before the first load.
        String getLastloadtime = SharedStorage.getInstance().getValue().getString(LASTLOADTIME, "");

        getNotificationModel().request(new RequestConfig("lastloadtime", getLastloadtime), new OnResponseListener() {

            @Override
            public void onResponse(Object data) {

                if (data != null) {
                    ChildNotificationBean childNotificationBean = (ChildNotificationBean) data;
                    // A response without data leaves the list null, so insertData writes nothing
                    // and the saved time stays as it was.
                    notificationList = childNotificationBean.getData() == null ? null : childNotificationBean.getData().getList();
                    if (childNotificationBean.getData() != null) {
                        SharedStorage.getInstance().putString(LASTLOADTIME, childNotificationBean.getData().getUpdateTime());
                    }
                    insertData();
                    refresh(childNotificationBean);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null) {
                    showMessage(e.getMessage());
                    // Only a non-null exception gives a message and an empty bean, so the view
                    // still gets a result.
                    refresh(new ChildNotificationBean());
                }
            }
        });
    }

    public void readAll() {
        Realm realm = DbManager.getInstance().initRealm();

        // Loads every stored notification row, without a user filter, and marks all of them read
        // in one transaction.
        RealmResults<LocalNotification> notifications = realm.where(LocalNotification.class).findAll();

        realm.beginTransaction();
        RealmTransactionTracker.logStart(14);
        try {
            for (LocalNotification notification : notifications) {
                notification.setIsRead(true);
            }
            realm.copyToRealmOrUpdate(notifications);
        } catch (Exception e) {
            // An error is only printed; the transaction is still committed below with the changes
            // made so far.
            e.printStackTrace();
        }
        RealmTransactionTracker.logEnd(14);
        realm.commitTransaction();
        realm.close();
    }

    private void insertData() {

        if (notificationList == null) {
            return;
        } else if (notificationList.isEmpty()) {
            return;
        }

        // The user's stored notifications decide the branch: with none stored, every fetched item
        // is written.
        List<ChildNotificationBean.NotifyEntity> returnList = loadPlanListLocal();

        if (returnList == null || returnList.isEmpty()) {

            for (int i = 0; i < notificationList.size(); i++) {
                Realm realm = null;
                try {
                    realm = DbManager.getInstance().initRealm();
                    realm.beginTransaction();
                    RealmTransactionTracker.logStart(19);
                    ChildNotificationBean.NotifyEntity entity = notificationList.get(i);
                    // The date is cleared before the entity is converted; i + 1 passes the item's
                    // position in the fetched list.
                    entity.setDate(null);
                    // One transaction per item, so a failure rolls back and closes only that item
                    // and the loop goes on.
                    realm.copyToRealm(DBUtils.entityConvert(entity, i + 1));
                    RealmTransactionTracker.logEnd(19);
                    realm.commitTransaction();
                    realm.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (realm != null) {
                        if (realm.isInTransaction()) {
                            realm.cancelTransaction();
                        }
                        realm.close();
                    }
                }
            }
        } else {

            for (int i = 0; i < notificationList.size(); i++) {
                int idL = notificationList.get(i).getID();
                // Scans the stored ids and writes the fetched item only if the last index passes
                // with no match. Example: fetched ids 5 and 7, stored id 7: 5 fails against 7 at
                // the last index and is written, while 7 matches and is skipped.
                for (int j = 0; j < returnList.size(); j++) {
                    int idR = returnList.get(j).getID();

                    if (idL == idR) {
                        break;
                    }

                    if (j == (returnList.size() - 1)) {
                        Realm realm = null;
                        try {
                            realm = DbManager.getInstance().initRealm();
                            realm.beginTransaction();
                            RealmTransactionTracker.logStart(18);
                            ChildNotificationBean.NotifyEntity entity = notificationList.get(i);
                            entity.setDate(null);
                            realm.copyToRealm(DBUtils.entityConvert(entity, i + 1));
                            RealmTransactionTracker.logEnd(18);
                            realm.commitTransaction();
                            realm.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (realm != null) {
                                if (realm.isInTransaction()) {
                                    realm.cancelTransaction();
                                }
                                realm.close();
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * 本地查询
     */
    public List<ChildNotificationBean.NotifyEntity> loadPlanListLocal() {
        // Rows for the current user id, newest Date first, turned into plain entities before the
        // Realm is closed, since managed rows cannot be read after close.
        List<ChildNotificationBean.NotifyEntity> returnList = new ArrayList<>();
        Realm realm = DbManager.getInstance().initRealm();
        List<LocalNotification> myLocalPlanList = realm.where(LocalNotification.class).
                equalTo("UserID", DBUtils.getId()).findAllSorted("Date", Sort.DESCENDING);

        for (LocalNotification item : myLocalPlanList) {
            returnList.add(DBUtils.entityConvert(item));
        }
        realm.close();
        return returnList;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 writes the fetched list again and sends a null refresh. Returning false lets
        // the Handler's own handleMessage run as well.
        switch (msg.what) {
            case 1:
                insertData();
                refresh(null);
                break;
        }
        return false;
    }

    private NotificationModel getNotificationModel() {
        return getModel(NotificationModel.class, false);
    }
}

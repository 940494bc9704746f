/*
 * Manages friend (family member) data: it sends friend requests to the MemberFamily,
 * ServiceGroupCombo and Setting APIs, keeps the friend list as FamilyInfo rows in Realm, and holds
 * detail responses in memory. requestFromRemote picks the API call from the request's type or from
 * a mode string in a List. requestFromLocal picks a Realm read, insert or delete the same way.
 * Detail responses reach the getters only through saveResponse, so getSex, getName and the
 * permission checks see a member only after a caller has saved that member's response.
 */
package com.cyrovo.healthbase.model;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.api.MemberFamily;
import com.cyrovo.healthbase.api.ServiceGroupCombo;
import com.cyrovo.healthbase.api.Setting;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.AccptInfoResponse;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.DeleteWarningResponse;
import com.cyrovo.healthbase.response.FriendDetailResponse;
import com.cyrovo.healthbase.response.FriendListResponse;
import com.cyrovo.healthbase.response.FriendResponse;
import com.cyrovo.healthbase.response.MessageListResponse;
import com.cyrovo.healthbase.response.semihealth.AllDataResponse;
import com.cyrovo.healthbase.response.semihealth.NewAnalysisResponse;
import com.cyrovo.healthbase.utils.DBUtils;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.FamilyInfo;
import com.cyrovo.realm.db.RealmTransactionTracker;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendModel extends HealthBaseModel {

    /**
     * Detail responses keyed by FamilyGuid, filled by saveResponse. clear() and deleteFriendData
     * do not remove entries here.
     */
    Map<Integer,FriendDetailResponse> mFriend = Maps.newHashMap();

    /**
     * All six HealthBaseModel hooks in this class are empty; its work is done in
     * requestFromRemote, requestFromLocal and the public methods below.
     */
    @Override
    public void getResponseFromDb(Object request, Object response) {
    }

    @Override
    public void getResponseFromHttp(Object request, Object response) {
    }

    @Override
    public void getResponseFromDBAndHttp(Object request, Object response) {

    }

    @Override
    public void setResponseToDb(String dbName, Object response) {

    }

    @Override
    public void getResponseToDb(Object response) {

    }

    @Override
    public void setResponseToHttp(String httpName, Object responseToHttp) {

    }

    /**
     * Returns -1 both for an unknown FamilyGuid and for a saved response whose data is null;
     * otherwise it returns the stored family sex.
     */
    public int getSex(int FamilyGuid) {
        if (!mFriend.containsKey(FamilyGuid)) {
            THLog.d("没有用户ID");
            return -1;
        } else {
            FriendDetailResponse.Data data = mFriend.get(FamilyGuid).getData();
            return data == null ? -1 : data.getFamilySex();
        }
    }

    /**
     * Uses the same lookup as getSex but returns an empty string as the not-found value.
     */
    public String getName(int FamilyGuid) {
        if (!mFriend.containsKey(FamilyGuid)) {
            THLog.d("没有用户ID");
            return "";
        } else {
            FriendDetailResponse.Data data = mFriend.get(FamilyGuid).getData();
            return data == null ? "" : data.getFamilyName();
        }
    }

    /**
     * Replaces any earlier response for the same FamilyGuid, so the getters always read the most
     * recently saved detail.
     */
    public void saveResponse(int FamilyGuid, FriendDetailResponse response) {
        mFriend.put(FamilyGuid, response);
    }

    /**
     * An unknown FamilyGuid gives false, but a saved response whose data is null gives true.
     * Callers therefore get a permissive answer once any response has been saved for the member.
     */
    public boolean isAllowMeUpdateFamilyHealthReport(int FamilyGuid) {
        if (!mFriend.containsKey(FamilyGuid)) {
            THLog.d("没有用户ID");
            return false;
        } else {
            FriendDetailResponse.Data data = mFriend.get(FamilyGuid).getData();
            return data == null ? true :data.isAllowMeUpdateFamilyHealthReport();
        }
    }

    /**
     * Follows the same rules as isAllowMeUpdateFamilyHealthReport, but reads the health-data flag.
     */
    public boolean isAllowMeUpdateFamilyHealthData(int FamilyGuid) {
        if (!mFriend.containsKey(FamilyGuid)) {
            THLog.d("没有用户ID");
            return false;
        } else {
            FriendDetailResponse.Data data = mFriend.get(FamilyGuid).getData();
            if (data == null) {
                return true;
            }
            return data.isAllowMeUpdateFamilyHealthData();
        }
    }

    /**
     * Deletes every FamilyInfo row in a single write transaction. The query runs before
     * beginTransaction, and the delete happens between begin and commit, as Realm requires for
     * writes.
     */
    public void clear() {
        Realm realm = DbManager.getInstance().initRealm();
        RealmResults<FamilyInfo> familyInfos = realm.where(FamilyInfo.class).findAll();
        realm.beginTransaction();
        // The id passed to logStart and logEnd is different at each write site in this class (5, 6
        // and 7), so the two calls must use the same id.
        RealmTransactionTracker.logStart(5);
        familyInfos.deleteAllFromRealm();
        RealmTransactionTracker.logEnd(5);
        realm.commitTransaction();
        realm.close();
    }

    @Override
    protected void requestFromRemote(Object request, OnResponseListener listener) {
        // A List request carries the mode string at index 0 and its arguments after it. Modes are
        // matched with contains in the order below, and the first match wins. An unmatched mode,
        // or a list with fewer than two elements, sends nothing and never calls the listener.
        if (request instanceof List) {
            List list = (List) request;
            if (list.size() > 1) {
                String requestMode = (String) list.get(0);
                if (requestMode.contains("requestMessageList")) {
                    MemberFamily.requestMessageList((String) list.get(1), toIHttpListener(MessageListResponse.class, listener));
                } else if (requestMode.contains("getFriendDetails")) {
                    ServiceGroupCombo.requestGetFamilyById((String) list.get(1), toIHttpListener(FriendDetailResponse.class, listener));
                } else if (requestMode.contains("deleteFriend")) {
                    // This branch reads index 2, so the list needs at least three elements; the
                    // size check above guarantees only two.
                    MemberFamily.requestdeleteFriend((Integer)list.get(1), (Integer)list.get(2), toIHttpListener(BoolResponse.class, listener));
                } else if (requestMode.contains("deleteMessage")) {
                    MemberFamily.requestdeleteMessage((String)list.get(1), (String)list.get(2), toIHttpListener(BoolResponse.class, listener));
                } else if (requestMode.contains("getAcceptVipInfo")) {
                    MemberFamily.requestacceptInfo((Integer)list.get(1), toIHttpListener(AccptInfoResponse.class, listener));
                } else if (requestMode.contains("getIsAccept")) {
                    MemberFamily.requestIsAccept((Integer)list.get(1), (Boolean) list.get(2), toIHttpListener(BoolResponse.class, listener));
                } else if (requestMode.contains("getMessageRead")) {
                    MemberFamily.requestMessageRead((Integer) list.get(1), (String)list.get(2), toIHttpListener(BoolResponse.class, listener));
                } else if (requestMode.contains("getDeleteWarning")) {
                    // This branch reads indices 1 to 3, so the list needs four elements.
                    MemberFamily.requestDeleteWarning((Integer) list.get(1), (Integer)list.get(2), (Integer)list.get(3), toIHttpListener(DeleteWarningResponse.class, listener));
                } else if (requestMode.contains("updateAllowHealthReport")) {
                    // Index 2 must be an int array, because the cast is to int[] and not to a
                    // List.
                    Setting.requestUpdateAllowUpdateHealthReport((String)list.get(1), (int[])list.get(2), toIHttpListener(FriendResponse.class, listener));
                }
            }
        } else if (request instanceof String) {
            // A plain String request is accepted only when it contains requestFriendList; any
            // other string is ignored.
            String strRequest = (String) request;
            if (strRequest.contains("requestFriendList")) {
                MemberFamily.requestFriendList(toIHttpListener(FriendListResponse.class, listener));
            }
        } else if (request instanceof MemberFamily.AddFriend) {
            // Typed MemberFamily request objects are sent as they are, and the instanceof chain
            // picks the API call and the response class.
            MemberFamily.requestaddFriend((MemberFamily.AddFriend) request, toIHttpListener(BoolResponse.class, listener));
        }else if (request instanceof MemberFamily.UpdateFriend){
            MemberFamily.requestUpdateFriend((MemberFamily.UpdateFriend) request
                    , toIHttpListener(BoolResponse.class, listener));

        } else if (request instanceof MemberFamily.AccptFriend) {
            MemberFamily.requestacceptFriend((MemberFamily.AccptFriend) request,
                    toIHttpListener(FriendListResponse.class, listener));
        }
        else if (request instanceof MemberFamily.FamilyAnalysisData) {
            MemberFamily.requestFamilyAnalysis((MemberFamily.FamilyAnalysisData) request,
                    toIHttpListener(NewAnalysisResponse.class, listener));

        }
        else if (request instanceof MemberFamily.FamilyHistoryData){
            MemberFamily.requestFamilyHistory(((MemberFamily.FamilyHistoryData) request),
                    toIHttpListener(AllDataResponse.class, listener));
        }
    }

    @Override
    protected void requestFromLocal(Object request, OnResponseListener listener) {
        // Local actions use the same List layout as remote ones. Only ACTION_GET calls the
        // listener, and it does so synchronously on the calling thread.
        if (request instanceof List) {
            List list = (List) request;
            if (list.size() > 1) {
                String requestMode = (String) list.get(0);
                if (requestMode.contains("ACTION_DEL")) {
                    if (list.get(1) instanceof FriendListResponse.Data) {
                        deleteFriendData((FriendListResponse.Data) list.get(1));
                    }
                } else if (requestMode.contains("ACTION_GET")) {
                    if (list.get(1) instanceof List) {
                        // The list at index 1 is used only as a type check; its contents are
                        // ignored, and every stored friend is returned.
                        listener.onResponse(loadFriendListLocal());
                    }
                } else if (requestMode.contains("ACTION_ADD")) {
                    if (list.get(1) instanceof List) {
                        saveFriendList((List<FriendListResponse.Data>) list.get(1));
                    }
                }
            }
        }
    }

    public void deleteFriendData(FriendListResponse.Data data) {
        if (data != null) {
            Realm realm = DbManager.getInstance().initRealm();
            // The user id is concatenated with an empty string because FamilyUserId is queried as
            // a string field.
            RealmResults<FamilyInfo> results = realm.where(FamilyInfo.class).equalTo("FamilyUserId", "" + data.getFamilyUserId()).findAll();
            realm.beginTransaction();
            RealmTransactionTracker.logStart(6);
            results.deleteAllFromRealm();
            RealmTransactionTracker.logEnd(6);
            realm.commitTransaction();
            realm.close();
        }
    }

    private void saveFriendList(List<FriendListResponse.Data> list) {
        List<FamilyInfo> infoList = Lists.newArrayList();
        // Every entry is converted before the Realm opens, so the transaction only does the
        // insert. Existing rows are not removed first.
        for (FriendListResponse.Data data : list) {
            infoList.add(DBUtils.entityConvert(data));
        }
        Realm realm = DbManager.getInstance().initRealm();
        realm.beginTransaction();
        RealmTransactionTracker.logStart(7);
        realm.insert(infoList);
        RealmTransactionTracker.logEnd(7);
        realm.commitTransaction();
        realm.close();
    }

    public List<FriendListResponse.Data> loadFriendListLocal() {
        List<FriendListResponse.Data> returnList = new ArrayList<>();
        Realm realm = DbManager.getInstance().initRealm();
        List<FamilyInfo> familyInfos = realm.where(FamilyInfo.class).findAll();
        // Each managed FamilyInfo is copied through DBUtils.entityConvert into returnList before
        // the close below.
        for (FamilyInfo familyInfo : familyInfos) {
            returnList.add(DBUtils.entityConvert(familyInfo));
        }
        // results are only readable while the Realm is open
        realm.close();
        return returnList;
    }
}

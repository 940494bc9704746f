/*
 * Caches successful JSON responses in Realm as TempHttpCache rows. Rows are scoped to the
 * logged-in user's id or, when no one is logged in, to rows with a null user id. The public static
 * methods serialize the request body with fastjson and delegate to the private synchronized ones,
 * so saves, lookups and deletes run one at a time on the class lock. Each private method opens a
 * Realm from DbManager and closes it on every return path.
 */
package com.cyrovo.healthbase.http;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.response.Response;
import com.cyrovo.core.THBuildConfig;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.response.LoginResponse;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.RealmTransactionTracker;
import com.cyrovo.realm.db.TempHttpCache;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jsoup.helper.StringUtil;

public class HttpTempDataManager {

    /**
     * getThis lazily creates an instance, but every operation is static and uses no instance
     * state.
     */
    private static HttpTempDataManager model;

    public static HttpTempDataManager getThis() {
        if (model == null)
            model = new HttpTempDataManager();
        return model;
    }

    /**
     * Returns the stored response text of the first matching row, or null when reqUrl is blank or
     * nothing matches. A row matches when its URL contains reqUrl, its body equals reqBody and its
     * user id fits the current login. A non-null keyword then keeps only the rows whose URL also
     * contains it.
     */
    private static synchronized String findTempData(String reqUrl, String keyword, String reqBody) {
        String resp = null;
        if(!StringUtil.isBlank(reqUrl)){
            Realm realm = DbManager.getInstance().initRealm();
            RealmResults<TempHttpCache> results;
            List<TempHttpCache> resultCombine = new CopyOnWriteArrayList<>();

            RealmQuery<TempHttpCache> queryBuilder = realm.where(TempHttpCache.class);

            // A user id of 0 counts as not logged in here, so such lookups fall to the null-user
            // branch.
            if (NetworkHelper.instance().isLogin()
                    && NetworkHelper.instance().getmLoginResponse() != null
                    && NetworkHelper.instance().getmLoginResponse().Data != null
                    && NetworkHelper.instance().getmLoginResponse().Data.getUserId() != 0) {

                queryBuilder = queryBuilder.equalTo("userId"
                                , ""  + NetworkHelper.instance().getmLoginResponse().Data.getUserId())
                        .contains("req_url", reqUrl)
                        .equalTo("req_body",reqBody);
            }else{
                queryBuilder = queryBuilder.isNull("userId")
                        .contains("req_url", reqUrl)
                        .equalTo("req_body",reqBody);
            }

            results = queryBuilder.findAll();

            queryBuilder.contains("req_url", reqUrl).findAll();

            resultCombine.addAll(results);


            // Closes the Realm before returning null when the query found nothing.
            if(resultCombine.isEmpty()){
                realm.close();
                return resp;
            }

            if (keyword != null) {
                List<TempHttpCache> tempList = new ArrayList<>(resultCombine);
                for (int i = 0; i < tempList.size(); i++) {
                    TempHttpCache temp = tempList.get(i);
                    if (!temp.getReq_url().contains(keyword))
                        resultCombine.remove(temp);
                }
            }

            if(resultCombine.isEmpty()){
                realm.close();
                return resp;
            }

            if (reqBody != null && reqUrl.contains(THBuildConfig.API_URL_PREFIX)) {
                List<TempHttpCache> tempList = new ArrayList<>(resultCombine);
                for (int i = 0; i < tempList.size(); i++) {
                    TempHttpCache temp = tempList.get(i);
                    if (!temp.getReq_url().contains(reqBody))
                        resultCombine.remove(temp);
                }
            }

            if(!resultCombine.isEmpty()) {
                // The string is read before close, because Realm objects must not be touched after
                // their Realm is closed.
                resp = resultCombine.get(0).getResp_content();
                realm.close();
            }
            else
                realm.close();
        }
        return resp;
    }

    /**
     * Writes only when respStr is non-blank and parses as a Response whose isSuccess is true;
     * parse errors are logged and the data is dropped. An earlier row with the same URL, body and
     * user is deleted in the same transaction that inserts the new row, so a save replaces that
     * row rather than adding beside it.
     */
    private static synchronized void saveTempData(String reqUrl, String reqBody, String respStr){
        if(!StringUtil.isBlank(respStr)){
            try {
                Response response = JSON.parseObject(respStr,Response.class);
                if(!response.isSuccess()){
                    return;
                }
            } catch (Exception e) {
                THLog.d(e);
                return;
            }

            TempHttpCache temp = new TempHttpCache();
            Realm realm = DbManager.getInstance().initRealm();

            RealmQuery<TempHttpCache> queryBuilder = realm.where(TempHttpCache.class);
            RealmResults<TempHttpCache> previousData;

            if (NetworkHelper.instance().isLogin()) {
                LoginResponse loginResponse = NetworkHelper.instance().getmLoginResponse();
                // When logged in without a usable user id, nothing is saved, whereas findTempData
                // falls back to the null-user rows in that case.
                if (loginResponse != null && loginResponse.Data != null
                        && loginResponse.Data.getUserId() != 0) {

                    queryBuilder = queryBuilder.equalTo("req_url", reqUrl)
                    .equalTo("req_body",reqBody)
                    .equalTo("userId", "" + NetworkHelper.instance().getmLoginResponse().Data.getUserId());
                    temp.setUserId(String.valueOf(loginResponse.getData().getUserId()));
                } else {
                    realm.close();
                    return;
                }
            } else {
                queryBuilder = queryBuilder.equalTo("req_url", reqUrl)
                        .equalTo("req_body",reqBody)
                        .isNull("userId");
            }

            previousData = queryBuilder.findAll();


            realm.beginTransaction();
            RealmTransactionTracker.logStart(3);
            previousData.deleteAllFromRealm();
            temp.setReq_url(reqUrl);
            temp.setReq_body(reqBody);
            temp.setResp_content(respStr);
            realm.copyToRealm(temp);
            RealmTransactionTracker.logEnd(3);
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Deletes every row of the current user whose URL contains reqUrl and returns the result of
     * deleteAllFromRealm. It returns true without deleting anything when reqUrl is blank or a
     * logged-in session has no usable user id.
     */
    private static synchronized boolean deleteTempData(String reqUrl){
        boolean isSuc = true;
        if(!StringUtil.isBlank(reqUrl)){
            TempHttpCache temp = new TempHttpCache();
            Realm realm = DbManager.getInstance().initRealm();

            RealmQuery<TempHttpCache> queryBuilder = realm.where(TempHttpCache.class);
            RealmResults<TempHttpCache> resultDelete;

            if (NetworkHelper.instance().isLogin()) {
                LoginResponse loginResponse = NetworkHelper.instance().getmLoginResponse();
                if (loginResponse != null && loginResponse.Data != null
                        && loginResponse.Data.getUserId() != 0) {
                    queryBuilder = queryBuilder.contains("req_url", reqUrl)
                    .equalTo("userId", "" + NetworkHelper.instance().getmLoginResponse().Data.getUserId());
                    temp.setUserId(String.valueOf(loginResponse.getData().getUserId()));
                } else {
                    realm.close();
                    return isSuc;
                }
            } else {
                queryBuilder = queryBuilder.contains("req_url", reqUrl)
                        .isNull("userId");
            }

            resultDelete = queryBuilder.findAll();

            realm.beginTransaction();
            RealmTransactionTracker.logStart(3);
            isSuc = resultDelete.deleteAllFromRealm();
            RealmTransactionTracker.logEnd(3);
            realm.commitTransaction();
            realm.close();
        }
        return isSuc;
    }

    /**
     * Serializing the body here with fastjson gives the same string that loadResponse builds, so
     * the stored req_body can be matched by equality; a null body stays null.
     */
    public static <T> void saveResponse(String url, T requestBody, String responseStr){
        String request = requestBody == null ? null : JSON.toJSONString(requestBody);
        saveTempData(url, request, responseStr);
    }

    /**
     * suffix is matched as a URL substring, and parameters as the keyword that must also appear in
     * the stored URL.
     */
    public static <T>String loadResponse(String suffix, String parameters, T requestBody){
        String suffixRequestBody = requestBody == null ? null : JSON.toJSONString(requestBody);
        return findTempData(suffix, parameters, suffixRequestBody);
    }

    public static boolean deleteResponse(String url){
        return deleteTempData(url);
    }
}

/*
 * Reads and writes health measurement data on the COMMON channel. GET reads build their query with
 * Parameters and ask the builder to save responses. Saving is a PUT and deleting is a DELETE; both
 * put uid in the query and send a list of items as the body. The nested HealthItem and
 * HealthDelItem classes are the list element types for those two bodies.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;
import java.util.List;

/**
 * 健康数据模块
 */
public class HealthData {

    /**
     * 获取有健康数据的日期
     *
     * @param uid
     * @param iHttpListener
     */
    public static void requestDayHasHealthData(String uid, IHttpListener iHttpListener) {
        // Asks for the dates that have data for one user, with uid as the only query key.
        String params = new Parameters().set("uid", uid).build();
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "HealthData/DayHasHealthData")
                .setListener(iHttpListener)
                .setParameters(params)
                .setNeedSave(true)
                .excute();
    }

    /**
     * 获取历史数据
     *
     * @param fromTime
     * @param toTime
     * @param userID
     * @param isBloodPressureOrHeatRate
     * @param isSuger
     * @param isBodyWeightOrOxygen
     * @param iHttpListener
     */
    public static void requestHealthData(String fromTime, String toTime,
                                         String userID, boolean isBloodPressureOrHeatRate,
                                         boolean isSuger, boolean isBodyWeightOrOxygen,
                                         IHttpListener iHttpListener) {

        // The three booleans become query flags bp, bg and weight that choose which kinds of data
        // to return, alongside the from/to range and uid.
        String params = new Parameters().set("from", fromTime).set("to", toTime).set("uid", userID)
                .set("bp", isBloodPressureOrHeatRate).set("bg", isSuger).set("weight", isBodyWeightOrOxygen).build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "HealthData/GetHealthData")
                .setListener(iHttpListener)
                .setParameters(params)
                .setNeedSave(true)
                .excute();
    }

    /**
     * 获取最近的最新数据
     *
     * @param userID
     * @param isBloodPressureOrHeatRate
     * @param isSuger
     * @param isBodyWeightOrOxygen
     * @param iHttpListener
     */
    public static void requesNewestHealthData(String userID,
                                              boolean isBloodPressureOrHeatRate,
                                              boolean isSuger,
                                              boolean isBodyWeightOrOxygen,
                                              IHttpListener iHttpListener) {
        // Uses the same flag keys as requestHealthData but without a time range, against the
        // newest-data endpoint.
        String params = new Parameters().set("uid", userID).set("bp", isBloodPressureOrHeatRate)
                .set("bg", isSuger).set("weight", isBodyWeightOrOxygen).build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "HealthData/GetNewHealthData")
                .setListener(iHttpListener)
                .setParameters(params)
                .setNeedSave(true)
                .excute();
    }

    /**
     * 保存
     *
     * @param uid
     * @param isPregnan
     * @param content
     * @param iHttpListener
     */
    public static void requestSaveData(String uid, boolean isPregnan, List<HealthItem> content, IHttpListener iHttpListener) {
        // The query carries uid and isPregnant, and the item list is the PUT body. There is no
        // setNeedSave call, so the builder default applies.
        String params = new Parameters().set("uid", uid).set("isPregnant", isPregnan).build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, "HealthData/SaveData")
                .setListener(iHttpListener)
                .setParameters(params)
                .setContent(content)
                .excute();
    }

    /**
     * 批量删除健康数据
     *
     * @param uid
     * @param healthDelItems
     * @param iHttpListener
     */
    public static void requestDelData(String uid, List<HealthDelItem> healthDelItems, IHttpListener iHttpListener) {
        // A DELETE that still carries a body, the list of items to remove, with only uid in the
        // query.
        String params = new Parameters().set("uid", uid).build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.DELETE, "HealthData/DeleteByItems")
                .setListener(iHttpListener)
                .setParameters(params)
                .setContent(healthDelItems)
                .excute();
    }

    /**
     * 保存数据时的请求item
     */
    public static class HealthItem implements Serializable {
        /**
         * Fields are public and have getters but no setters, so callers fill them by direct
         * assignment before saving.
         */
        public int HealthItemID;
        public String ItemValue;
        public String CreateTick;

        public int getHealthItemID() {
            return HealthItemID;
        }

        public String getItemValue() {
            return ItemValue;
        }

        public String getCreateTick() {
            return CreateTick;
        }
    }

    /**
     * 删除健康数据个item
     */
    public static class HealthDelItem implements Serializable {
        /**
         * Each item carries only HealthItemID and CreateTick, with no value.
         */
        public int HealthItemID;
        public String CreateTick;

        public int getHealthItemID() {
            return HealthItemID;
        }

        public String getCreateTick() {
            return CreateTick;
        }
    }
}

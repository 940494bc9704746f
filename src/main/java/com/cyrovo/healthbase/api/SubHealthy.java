/*
 * Static helpers for sub-health data. GET queries read dates that have data, one day's values, one
 * item on a day, an item's editor parameters, or the statistical analysis, all from "MemberUser/"
 * paths written as literals. Grouped health data is removed with DELETE and saved with PUT on
 * "HealthData/" paths, with a list sent as the body. Each helper builds its query with Parameters
 * and passes the caller's listener to RequestProxy.Builder. Only queryAppValueOfDay calls
 * setNeedSave(true), the save and remove helpers call setNeedSave(false), and the other GETs keep
 * the builder default.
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
 * 亚健康
 */
public class SubHealthy {

    //总日历日期显示


    /**
     * 查询日期的走势，月
     *
     * @param uid
     * @param begin
     * @param end
     * @param httpListener
     */

    public static void queryDateWhichHasDataByDate(int uid, String begin, String end, IHttpListener httpListener) {
        // begin and end are passed through as given, and their format is not checked here. uid is
        // added after them in the query.
        String parameters = new Parameters()
                .set("begin", begin).set("end", end)
                .set("uid", uid)
                .build();
        RequestProxy.Builder
                .create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "MemberUser/QueryDateWhichHasDataByDate")
                .setParameters(parameters)
                .setListener(httpListener)
                .excute();
    }


    /**
     * 查询某一天的数据
     *
     * @param uid
     * @param day
     */

    public static void queryAppValueOfDay(int uid, String day, IHttpListener httpListener) {
        // This is the only query here that calls setNeedSave(true).
        String parameters = new Parameters()
                .set("uid", uid).set("day", day)
                .build();
        RequestProxy.Builder
                .create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "MemberUser/QueryAppValueOfDay")
                .setParameters(parameters)
                .setListener(httpListener)
                .setNeedSave(true)
                .excute();
    }


    /**
     * 查询某天的某一项的数值
     */

    public static void queryAppValueOfDayAndItemID(int uid, String day, int itemId, IHttpListener httpListener) {
        // The item key is "itemID", with that capitalisation, as in queryAppEditorParamOfItemID.
        String parameters = new Parameters()
                .set("uid", uid).set("day", day).set("itemID", itemId)
                .build();
        RequestProxy.Builder
                .create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "MemberUser/QueryAppValueOfDayAndItemID")
                .setParameters(parameters)
                .setListener(httpListener)
                .excute();
    }


    /**
     * 根据itemid查询App录入界面参数
     *
     * @param itemId
     * @param httpListener
     */
    public static void queryAppEditorParamOfItemID(int itemId, IHttpListener httpListener) {
        String parameters = new Parameters()
                .set("itemID", itemId)
                .build();
        RequestProxy.Builder
                .create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "MemberUser/QueryAppEditorParamOfItemID")
                .setParameters(parameters)
                .setListener(httpListener)
                .excute();
    }

    /**
     * 获取总分析的接口
     *
     * @param uid
     * @param arg
     * @param httpListener
     */

    public static void SubItemStatisticalAnalysis(int uid, String arg, IHttpListener httpListener) {
        // This endpoint uses the keys "UserID" and "Arg" rather than the lower-case "uid" used by
        // the other queries. Keep this casing when changing the call.
        String parameters = new Parameters()
                .set("UserID", uid)
                .set("Arg", arg)
                .build();
        RequestProxy.Builder
                .create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "MemberUser/SubItemStatisticalAnalysis")
                .setParameters(parameters)
                .setListener(httpListener)
                .excute();
    }

    /**
     * DELETE that carries a body. uid goes in the query, and the list of RemvoeHealthItem is sent
     * as content, each item naming a group id and a create tick.
     */
    public static void RemoveDataForDefinitionGroupID(int uid, List<RemvoeHealthItem> healthItems, IHttpListener httpListener) {
        String parameters = new Parameters()
                .set("uid", uid)
                .build();
        RequestProxy.Builder
                .create(IRequest.TYPE.COMMON, HttpRequest.TYPE.DELETE, "HealthData/RemoveDataForDefinitionGroupID")
                .setParameters(parameters)
                .setListener(httpListener)
                .setContent(healthItems)
                .setNeedSave(false)
                .excute();
    }

    /**
     * uid and the ispregnant boolean go in the query, and the InputHealthData list goes in the
     * body of a PUT.
     */
    public static void SaveDataForDefinitionGroupID(int uid, boolean ispregnant, List<InputHealthData> healthItems, IHttpListener httpListener) {
        String parameters = new Parameters()
                .set("uid", uid)
                .set("ispregnant", ispregnant)
                .build();
        RequestProxy.Builder
                .create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, "HealthData/SaveDataForDefinitionGroupID")
                .setParameters(parameters)
                .setListener(httpListener)
                .setContent(healthItems)
                .setNeedSave(false)
                .excute();
    }


    /**
     * Identifies records to remove by their CreateTick string together with their
     * HealthItemDefinitionGroupID.
     */
    public static class RemvoeHealthItem implements Serializable {

        private String CreateTick;

        private int HealthItemDefinitionGroupID;

        public String getCreateTick() {
            return CreateTick;
        }

        public void setCreateTick(String createTick) {
            CreateTick = createTick;
        }

        public int getHealthItemDefinitionGroupID() {
            return HealthItemDefinitionGroupID;
        }

        public void setHealthItemDefinitionGroupID(int healthItemDefinitionGroupID) {
            HealthItemDefinitionGroupID = healthItemDefinitionGroupID;
        }
    }

    /**
     * 提交数据
     */
    public static class InputHealthData implements Serializable {
        /**
         * One saved entry per item: the group id, the value as a String and its CreateTick. The
         * value is not parsed here.
         */
        private int HealthItemDefinitionGroupID;

        private String ItemValue;

        private String CreateTick;

        public int getHealthItemDefinitionGroupID() {
            return HealthItemDefinitionGroupID;
        }

        public String getItemValue() {
            return ItemValue;
        }

        public String getCreateTick() {
            return CreateTick;
        }

        public void setCreateTick(String createTick) {
            CreateTick = createTick;
        }

        public void setHealthItemDefinitionGroupID(int healthItemDefinitionGroupID) {
            HealthItemDefinitionGroupID = healthItemDefinitionGroupID;
        }

        public void setItemValue(String itemValue) {
            ItemValue = itemValue;
        }
    }

}

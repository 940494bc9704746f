/*
 * Static wrappers that send health-data and passport requests through RequestProxy.Builder, each
 * pairing an endpoint from RequestAPIList with one of the Serializable body classes nested here
 * and the caller's IHttpListener. Nine of the ten calls are JAVA-type POSTs; getServiceBaseConfig
 * is a SAAS-type GET with no body. The builder flags setNeedSave(false), setNoTip() and
 * setNoLimit() differ from call to call, and their effects are defined inside RequestProxy.
 * Results arrive only through the listener passed in.
 */
package com.cyrovo.semihealth.api;

import com.cyrovo.healthbase.bean.Content;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class HealthDataApi {

    /**
     * Sends a single date string and sets both setNeedSave(false) and setNoTip().
     */
    public static void getDataByOneDay(DataByOneDay content,
                                       IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.healthdata.getdatabyoneday)
                .setContent(content).setListener(listener).setNeedSave(false).setNoTip()
                .excute();
    }

    /**
     * Reuses the DataByOneDay body but targets the passport getLastDate endpoint rather than a
     * healthdata one.
     */
    public static void getastdata(DataByOneDay content, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.passport.getLastDate)
                .setContent(content).setListener(listener).setNeedSave(false).setNoTip().excute();
    }


    /**
     * Unlike the day and date-range queries, this one does not call setNeedSave(false), so the
     * builder's default for saving applies.
     */
    public static void getEstimate(DataEstimate content, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.healthdata.getestimate)
                .setContent(content).setListener(listener).setNoTip()
                .excute();
    }

    /**
     * Sends a begin and end date range with the same flags as getDataByOneDay.
     */
    public static void getDataByDate(DataByDate content,
                                     IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.healthdata.getdatabydate)
                .setContent(content).setNeedSave(false).setListener(listener).setNoTip().excute();
    }

    /**
     * Paged history query that sets none of the optional flags, so it gets the builder's defaults.
     */
    public static void getAllData(AllData content,
                                  IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.healthdata.gethistory)
                .setContent(content).setListener(listener).excute();
    }

    public static void getSleepAndHypoglycemia(SleepAndHypoglycemiaData content, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.healthdata.getsleepandhypoglycemia)
                .setContent(content).setListener(listener).excute();
    }

    /**
     * The endpoint is sent an empty Content body, the only body here that is not one of the nested
     * classes.
     */
    public static void getEstimateConfig(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.healthdata.getestimateconfig)
                .setContent(new Content()).setListener(listener)
                .excute();
    }

    /**
     * Sends a reading's id with its array of remark codes and skips saving.
     */
    public static void changeBgRemark(BgRemarkData content,
                                      IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.healthdata.changebgremark)
                .setContent(content).setListener(listener).setNeedSave(false).excute();
    }

    /**
     * Only this POST uses setNoLimit().
     */
    public static void getAnalysisData(AnalysisData content,
                                       IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA,
                HttpRequest.TYPE.POST,
                RequestAPIList.JavaAPIList.healthdata.analysis)
                .setContent(content).setListener(listener).setNoLimit().excute();
    }


    /**
     * No setContent call is made, since this GET carries no body.
     */
    public static void getServiceBaseConfig(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.SAAS,
                HttpRequest.TYPE.GET,
                RequestAPIList.JavaAPIList.passport.serviceBaseConfig)
                .setListener(listener).setNoLimit().excute();
    }

    /**
     * Public fields are the request body; the no-arg constructor leaves healthItemType and days at
     * 0 and needCharts false.
     */
    public static class AnalysisData implements Serializable {
        public int healthItemType;
        public int days;
        public boolean needCharts;

        public AnalysisData(int healthItemType, int days, boolean needCharts) {
            this.healthItemType = healthItemType;
            this.days = days;
            this.needCharts = needCharts;
        }

        public AnalysisData() {
        }
    }

    /**
     * The remark array is stored by reference, so later edits to it by the caller change the body
     * that gets sent.
     */
    public static class BgRemarkData implements Serializable {
        public int id;
        public int[] remark;

        public int[] getRemark() {
            return remark;
        }

        public void setRemark(int[] remark) {
            this.remark = remark;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public BgRemarkData(int id, int[] remark) {
            this.id = id;
            this.remark = remark;
        }

        public BgRemarkData() {
        }
    }

    /**
     * Only a constructor that takes a type exists, so every instance carries an explicit type
     * value.
     */
    public static class SleepAndHypoglycemiaData implements Serializable {
        public int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public SleepAndHypoglycemiaData(int type) {
            this.type = type;
        }
    }

    /**
     * Paging parameters for getAllData; the no-arg constructor leaves all three at 0.
     */
    public static class AllData implements Serializable {
        public int healthItemType;
        public int pageSize;
        public int curPageNumber;

        public int getHealthItemType() {
            return healthItemType;
        }

        public void setHealthItemType(int healthItemType) {
            this.healthItemType = healthItemType;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getCurPageNumber() {
            return curPageNumber;
        }

        public void setCurPageNumber(int curPageNumber) {
            this.curPageNumber = curPageNumber;
        }

        public AllData(int healthItemType, int pageSize, int curPageNumber) {
            this.healthItemType = healthItemType;
            this.pageSize = pageSize;
            this.curPageNumber = curPageNumber;
        }

        public AllData() {
        }
    }

    /**
     * begin and end are sent exactly as passed, with no format check here.
     */
    public static class DataByDate implements Serializable {
        public String begin;
        public String end;

        public DataByDate(String begin, String end) {
            this.begin = begin;
            this.end = end;
        }
    }

    /**
     * Holds the array of IDs sent to getEstimate, stored by reference.
     */
    public static class DataEstimate implements Serializable {
        public int[] id;

        public DataEstimate(int[] id) {
            this.id = id;
        }
    }

    /**
     * Body shared by getDataByOneDay and getastdata.
     */
    public static class DataByOneDay implements Serializable {
        public String date;

        public DataByOneDay(String date) {
            this.date = date;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}

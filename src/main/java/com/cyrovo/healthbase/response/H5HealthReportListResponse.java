/*
 * Groups health reports by year string; the outer list and each per-year report list start empty,
 * not null.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class H5HealthReportListResponse extends BaseBean {
    /**
     * Starting empty lets getListSize return 0 before any data is set.
     */
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    /**
     * Adds the size of each year group's reportList: groups holding 3 and 2 reports give 5. After
     * setData(null), or with a group whose reportList was set to null, it throws
     * NullPointerException.
     */
    public int getListSize() {
        int cnt = 0;
        for (Data d : data) {
            cnt += d.getReportList().size();
        }
        return cnt;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String year = "";
        private List<H5HealthReportResponse> reportList = new ArrayList<>();

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<H5HealthReportResponse> getReportList() {
            return reportList;
        }

        public void setReportList(List<H5HealthReportResponse> reportList) {
            this.reportList = reportList;
        }
    }
}

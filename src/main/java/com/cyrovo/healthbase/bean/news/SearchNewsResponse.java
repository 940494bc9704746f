/*
 * Extends BaseBean with the found articles in data. Each is a Data entry with id, title, desc1,
 * fullUrl and read count, but without the column, image and plain url that NewsListResponse.Data
 * has.
 */
package com.cyrovo.healthbase.bean.news;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of the articles a search found; fullUrl opens one with the app's parameters. A new one
 * (a failed search) holds an empty page.
 */
public class SearchNewsResponse extends BaseBean {
    /**
     * Starting as an empty ArrayList lets code iterate without a null check, but setData(null)
     * still stores null.
     */
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Static nested, so it serializes on its own.
     */
    public static class Data implements Serializable {
        private long id;
        private String title;
        private String desc1;
        /**
         * fullUrl is the only link held, so it is the one used to open a result.
         */
        private String fullUrl;
        private long readCount;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc1() {
            return desc1;
        }

        public void setDesc1(String desc1) {
            this.desc1 = desc1;
        }

        public String getFullUrl() {
            return fullUrl;
        }

        public void setFullUrl(String fullUrl) {
            this.fullUrl = fullUrl;
        }

        public long getReadCount() {
            return readCount;
        }

        public void setReadCount(long readCount) {
            this.readCount = readCount;
        }
    }
}

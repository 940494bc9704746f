/*
 * Extends BaseBean with a list of news articles in data. Each article is a Data entry with its id,
 * its column, a title, desc1, an image, two links and a read count. The same entry shape serves
 * both a column's list and the recommendations.
 */
package com.cyrovo.healthbase.bean.news;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of news articles (a column's list or the recommendations). url is the article page,
 * fullUrl the same page with the app's parameters.
 */
public class NewsListResponse extends BaseBean {
    /**
     * Null until set, unlike SearchNewsResponse, whose list starts empty, so check for null before
     * iterating.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Static nested, so it serializes on its own without an outer response.
     */
    public static class Data implements Serializable {
        private long id;
        /**
         * columnId and columnName let one mixed list, such as the recommendations, show each
         * article's column.
         */
        private long columnId;
        private String columnName;
        private String title;
        /**
         * desc1 and image are plain strings; nothing here loads the image.
         */
        private String desc1;
        private String image;
        /**
         * Both links are kept as given; nothing here builds fullUrl from url.
         */
        private String url;
        private String fullUrl;
        /**
         * Read count as a long, 0 until set.
         */
        private long readCount;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getColumnId() {
            return columnId;
        }

        public void setColumnId(long columnId) {
            this.columnId = columnId;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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

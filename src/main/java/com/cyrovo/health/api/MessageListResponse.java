/*
 * Serializable page of message-centre messages: the Message items, the total the server reports
 * and the page position the list belongs to. Accessors neither copy nor validate. list is null
 * until set, and currentPage and pageSize hold only what was stamped on, defaulting to 0.
 */
package com.cyrovo.health.api;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the message centre's list of one type (notification/user-notice/paged). The view
 * model stamps the page it asked for (currentPage, pageSize) on it.
 */
public class MessageListResponse implements Serializable {
    /**
     * getList returns this very list, so a caller that adds to it changes the page.
     */
    private List<Message> list;
    /**
     * Taken from the response as given; nothing in this class relates it to list.size().
     */
    private int total;
    private int currentPage;
    private int pageSize;

    public List<Message> getList() {
        return list;
    }

    public void setList(List<Message> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * One message, nested and Serializable so it travels with the page. Its accessors are as plain
     * as the outer ones.
     */
    public static class Message implements Serializable {
        private long id;
        private String type;
        private String title;
        private String content;
        private String url;
        private String createTime;
        /**
         * setRead changes only this object and tells the server nothing; the field is false until
         * set.
         */
        private boolean read;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}

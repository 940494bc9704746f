/*
 * Lists the selectable evaluation tags as Response entries, each a tag id and a tag name. getData
 * hands back the list itself, so changes made through it change this bean, and setData swaps in
 * another list.
 */
package com.cyrovo.familydr.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every evaluation tag (id and name). data starts empty, never null.
 */
public class EvaluationTagEnumResponse extends BaseBean {
    private List<Response> data = new ArrayList<>();

    public List<Response> getData() {
        return data;
    }

    public void setData(List<Response> data) {
        this.data = data;
    }

    public static class Response implements Serializable {
        /**
         * Reads 0 for an entry that was never given an id.
         */
        private long tagId;
        private String tagName;

        public long getTagId() {
            return tagId;
        }

        public void setTagId(long tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}

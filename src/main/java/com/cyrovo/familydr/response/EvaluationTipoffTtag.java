/*
 * Carries the report reasons as Data items, each a tag id and name. The list starts empty and
 * setData replaces it. getData returns the same list object, so adding to it alters this bean.
 */
package com.cyrovo.familydr.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The reasons a patient can give when reporting an evaluation.
 */
public class EvaluationTipoffTtag extends BaseBean {
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * A long id that reads 0 when the entry was never given one.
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

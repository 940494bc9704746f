/*
 * Carries the column list of one reply: the outer bean holds only the list, and each Data entry
 * gives a column's numeric id, display name, picture reference and unseen-articles mark, all
 * copied as received.
 */
package com.cyrovo.healthbase.response.home;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The news columns (subscriptionnews/getcolumnlist). addFlag marks a column with articles the
 * user has not seen yet.
 */
public class LifeColumnResponse extends BaseBean {
    /**
     * No default, so getData returns null until the list is set, not an empty list.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * A long, so ids beyond the int range keep their value.
         */
        private long id;
        private String name;
        private String image;
        private boolean addFlag;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isAddFlag() {
            return addFlag;
        }

        public void setAddFlag(boolean addFlag) {
            this.addFlag = addFlag;
        }
    }
}

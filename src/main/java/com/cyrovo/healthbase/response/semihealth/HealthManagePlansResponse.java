/*
 * Holds the plan choices of one reply as a list of Data entries. The reply fills the id and the
 * two icon references, while selected starts false and is changed by the screen as the user picks.
 * One list therefore serves both as the reply and as the selection state.
 */
package com.cyrovo.healthbase.response.semihealth;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The health-management plans offered at onboarding (COMMON MemberUser/GetAllHealthItemPlans),
 * each with its two icons; selected is the screen's own mark of the user's picks.
 */
public class HealthManagePlansResponse extends BaseBean {
    /**
     * Starts as an empty list, so getData is not null unless setData is given null.
     */
    private List<Data> data = new ArrayList<>();

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Upper-case field name, read and written through getID and setID.
         */
        private int ID;
        private String iconNormal;
        private String iconSelected;
        /**
         * False by default for every entry, so a fresh reply shows nothing picked.
         */
        private boolean selected;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getIconNormal() {
            return iconNormal;
        }

        public void setIconNormal(String iconNormal) {
            this.iconNormal = iconNormal;
        }

        public String getIconSelected() {
            return iconSelected;
        }

        public void setIconSelected(String iconSelected) {
            this.iconSelected = iconSelected;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

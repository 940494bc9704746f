/*
 * Holds vaccine precautions as a public list of Data entries, each with an icon, a name and its
 * attention text. The outer class and each entry implement Serializable.
 */
package com.cyrovo.childcare.bean;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 疫苗接种注意事项
 */
public class VacNotice extends BaseBean implements Serializable {

    /**
     * The public field and the accessors read and write the same list, which stays null until set.
     */
    public List<Data> Data;

    public List<VacNotice.Data> getData() {
        return Data;
    }

    public void setData(List<VacNotice.Data> data) {
        Data = data;
    }

    public static class Data implements Serializable{
        private String Icon;
        private String Name;
        private String NeedingAttention;

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }
        public String getIcon() {
            return Icon;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
        public String getName() {
            return Name;
        }

        public void setNeedingAttention(String NeedingAttention) {
            this.NeedingAttention = NeedingAttention;
        }
        public String getNeedingAttention() {
            return NeedingAttention;
        }
    }
}

/*
 * Nested data holder for health-monitoring statistics, shaped as three levels. The top-level Data
 * names a user and a day count and holds a list of Items. Each Items entry describes one category
 * by ID, icon, label and an analysis-view argument, and holds its own list of Table rows. Each
 * Table row is a simple name/value pair of strings, so numeric readings arrive as text and are
 * left for the caller to parse. All fields are private, with plain getters and setters that store
 * and return values unchanged, and the nested types are Serializable so the whole tree can be
 * passed as one object.
 */
package com.cyrovo.healthbase.response.semihealth;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HealthMoniterStatisticsBean extends BaseBean {

    /**
     * The field shares its name with the nested Data type; inside this class Data refers to the
     * type or the field depending on position.
     */
    private Data Data;

    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }

    public static class Data implements Serializable {

        private int UserID;
        private int Days;
        private List<Items> Items;

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setDays(int Days) {
            this.Days = Days;
        }

        public int getDays() {
            return Days;
        }

        public void setItems(List<Items> Items) {
            this.Items = Items;
        }

        public List<Items> getItems() {
            return Items;
        }

        
    }

    /**
     * Items and Table are static nested classes, so they can be built without an enclosing bean
     * and placed into Data's lists on their own.
     */
    public static class Items implements Serializable {

        private int CategoryID;
        private String Icon;
        private String Label;
        private String AnalysisViewArg;
        private List<Table> Table;

        public void setCategoryID(int CategoryID) {
            this.CategoryID = CategoryID;
        }

        public int getCategoryID() {
            return CategoryID;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getIcon() {
            return Icon;
        }

        public void setLabel(String Label) {
            this.Label = Label;
        }

        public String getLabel() {
            return Label;
        }

        public void setAnalysisViewArg(String AnalysisViewArg) {
            this.AnalysisViewArg = AnalysisViewArg;
        }

        public String getAnalysisViewArg() {
            return AnalysisViewArg;
        }

        public void setTable(List<Table> Table) {
            this.Table = Table;
        }

        public List<Table> getTable() {
            return Table;
        }

        
    }

    public static class Table implements Serializable {

        private String Name;
        private String Value;

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return Name;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        public String getValue() {
            return Value;
        }
    }
}

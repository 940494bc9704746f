/*
 * Holds a parsed health-data reply as nested beans. Data has a user ID, a day string, an editable
 * flag and a list of HealthData groups. Each group has an icon, a title, tool fields and its list
 * of HealthItem entries. The classes only store and return values; nothing is checked or
 * converted.
 */
package com.cyrovo.semihealth.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HealthDataResponse extends BaseBean {
    private Data Data;

    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }

    /**
     * Multi is read by both getMulti and isMulti, which return the same field.
     */
    public static class HealthItem implements Serializable {
        private int ID;
        private String Icon;
        private String Name;
        private String Text;
        private String Value;
        private boolean Multi;
        private String Editor;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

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

        public void setMulti(boolean Multi) {
            this.Multi = Multi;
        }

        public boolean getMulti() {
            return Multi;
        }

        public void setEditor(String Editor) {
            this.Editor = Editor;
        }

        public String getEditor() {
            return Editor;
        }

        public boolean isMulti() {
            return Multi;
        }

        public String getText() {
            return Text;
        }

        /**
         * The lowercase parameter does not shadow the Text field, so the plain assignment writes
         * the field; setValue works the same way.
         */
        public void setText(String text) {
            Text = text;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }
    }

    public static class HealthData implements Serializable{
        private int ID;
        private String Icon;
        private String Title;
        private String SupportTool;
        /**
         * toolArg is the only lowercase field in this class, and its setter uses this. because the
         * parameter has the same name.
         */
        private String toolArg;
        private List<HealthItem> Items;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setItems(List<HealthItem> Items) {
            this.Items = Items;
        }

        public List<HealthItem> getItems() {
            return Items;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String icon) {
            Icon = icon;
        }

        public String getSupportTool() {
            return SupportTool;
        }

        public void setSupportTool(String supportTool) {
            SupportTool = supportTool;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getToolArg() {
            return toolArg;
        }

        public void setToolArg(String toolArg) {
            this.toolArg = toolArg;
        }
    }

    /**
     * The inner list is also named Data, so a caller reaches the groups with getData().getData(),
     * and either step can return null.
     */
    public static class Data implements Serializable {
        private int UserID;
        private String Day;
        /**
         * EditAble reads as false when never set.
         */
        private boolean EditAble;
        private List<HealthData> Data;

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setDay(String Day) {
            this.Day = Day;
        }

        public String getDay() {
            return Day;
        }

        public void setEditAble(boolean EditAble) {
            this.EditAble = EditAble;
        }

        public boolean getEditAble() {
            return EditAble;
        }

        public void setData(List<HealthData> Data) {
            this.Data = Data;
        }

        public List<HealthData> getData() {
            return Data;
        }

    }
}

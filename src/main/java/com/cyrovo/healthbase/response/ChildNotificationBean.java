/*
 * Models a notification response. Data holds an update time and a list of NotifyEntity items, each
 * with an id, type, view URL, title, intro, icon, read flag and date. Each of the three classes
 * overrides toString to print its fields. Printing the bean therefore prints the nested list
 * through List's toString, which calls NotifyEntity.toString for each item.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ChildNotificationBean extends BaseBean {
    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }
    private Data Data;

    @Override
    public String toString() {
        return "ChildNotificationBean{" +
                "Data=" + Data +
                '}';
    }

    /**
     * Data is an inner, non-static class, so each instance holds a reference to an enclosing
     * ChildNotificationBean and cannot be created without one; NotifyEntity below is static and
     * needs no bean.
     */
    public class Data implements Serializable {
        private String UpdateTime;
        /**
         * The field is named List, like its type. In toString the bare List means this field,
         * while List<NotifyEntity> in a declaration still means java.util.List.
         */
        private List<NotifyEntity> List;

        @Override
        public String toString() {
            // A null field prints as the text null, e.g. Data{UpdateTime='null', List=null} when
            // nothing was set.
            return "Data{" +
                    "UpdateTime='" + UpdateTime + '\'' +
                    ", List=" + List +
                    '}';
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setList(List<NotifyEntity> List) {
            this.List = List;
        }

        public List<NotifyEntity> getList() {
            return List;
        }
    }

    public static class NotifyEntity implements Serializable{
        private int ID;
        private int Type;
        private String ViewUrl;
        private String Title;
        private String Intro;
        private String Icon;
        /**
         * Defaults to false; its getter is named getIsRead rather than isIsRead.
         */
        private boolean IsRead;
        private String Date;

        @Override
        public String toString() {
            // Strings print inside single quotes and numbers and the flag print bare, e.g.
            // NotifyEntity{ID=3, Type=1, ViewUrl='null', ...} when ViewUrl is unset.
            return "NotifyEntity{" +
                    "ID=" + ID +
                    ", Type=" + Type +
                    ", ViewUrl='" + ViewUrl + '\'' +
                    ", Title='" + Title + '\'' +
                    ", Intro='" + Intro + '\'' +
                    ", Icon='" + Icon + '\'' +
                    ", IsRead=" + IsRead +
                    ", Date='" + Date + '\'' +
                    '}';
        }

        public String getViewUrl() {
            return ViewUrl;
        }

        public void setViewUrl(String viewUrl) {
            ViewUrl = viewUrl;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getType() {
            return Type;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTitle() {
            return Title;
        }

        public void setIntro(String Intro) {
            this.Intro = Intro;
        }

        public String getIntro() {
            return Intro;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIsRead(boolean IsRead) {
            this.IsRead = IsRead;
        }

        public boolean getIsRead() {
            return IsRead;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getDate() {
            return Date;
        }
    }
}

/*
 * Models the reply describing one vaccine for a child. It holds a name, a list of titled text
 * blocks, and a list of per-dose entries with a state code, date, age and address.
 * VaccineDetailAdapter hands the inner Data to both of its pages, so this one object backs the
 * detail and declaration views. The nested types implement Serializable, so Data can be placed in
 * a Bundle or Intent.
 */
package com.cyrovo.childcare.bean;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ChildVacInfoBean extends BaseBean {

    /**
     * Java keeps field and type names apart, so the field named Data and the nested class Data
     * coexist; in setData and getData, Data in a type position means the class.
     */
    private Data Data;

    @Override
    public String toString() {
        return "ChildVacInfoBean{" +
                "Data=" + Data +
                '}';
    }

    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }

    public static class Data implements Serializable {

        private String Name;
        private List<Info> Info;
        /**
         * The field is named List but typed java.util.List; field names do not hide type names, so
         * List<Dose> still resolves to the interface.
         */
        private List<Dose> List;

        @Override
        public String toString() {
            return "Data{" +
                    "Name='" + Name + '\'' +
                    ", Info=" + Info +
                    ", List=" + List +
                    '}';
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return Name;
        }

        public void setInfo(List<Info> Info) {
            this.Info = Info;
        }

        public List<Info> getInfo() {
            return Info;
        }

        public void setList(List<Dose> List) {
            this.List = List;
        }

        public List<Dose> getList() {
            return List;
        }
    }

    /**
     * One block of text: a title and its content, both stored as given.
     */
    public static class Info implements Serializable {
        private String Title;
        private String Content;

        public void setTitle(String Title) {
            this.Title = Title;
        }
        public String getTitle() {
            return Title;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }
        public String getContent() {
            return Content;
        }

        @Override
        public String toString() {
            return "Info{" +
                    "Title='" + Title + '\'' +
                    ", Content='" + Content + '\'' +
                    '}';
        }
    }

    /**
     * One dose entry. State is an integer code set by the server, and nothing in this class
     * interprets it.
     */
    public static class Dose implements Serializable {

        /**
         * The field shares its class's name Dose, which Java allows.
         */
        private int Dose;
        private int State;
        private String Date;
        private String Age;
        private String Addr;

        @Override
        public String toString() {
            return "Dose{" +
                    "Dose=" + Dose +
                    ", State=" + State +
                    ", Date='" + Date + '\'' +
                    ", Age='" + Age + '\'' +
                    ", Addr='" + Addr + '\'' +
                    '}';
        }

        public void setDose(int Dose) {
            this.Dose = Dose;
        }

        public int getDose() {
            return Dose;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getState() {
            return State;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getDate() {
            return Date;
        }

        public void setAge(String Age) {
            this.Age = Age;
        }

        public String getAge() {
            return Age;
        }

        public void setAddr(String Addr) {
            this.Addr = Addr;
        }

        public String getAddr() {
            return Addr;
        }
    }
}

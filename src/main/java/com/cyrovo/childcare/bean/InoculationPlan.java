/*
 * Models a vaccination plan as three nested levels. At the top is a list of Data groups, each
 * labelled with an age. Each group holds InoculationList entries, each with a date and the
 * Inoculation items for that date. An Inoculation carries an id, icon, name, state code, current
 * and total dose counts, an overdue flag and an address. Each level implements Serializable, so
 * the plan or any part of it can be put into a Bundle or Intent.
 */
package com.cyrovo.childcare.bean;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 接种计划
 */
public class InoculationPlan extends BaseBean {

    /**
     * The field Data and the nested type Data share a name; in List<Data> the name resolves to the
     * type.
     */
    private List<Data> Data;

    @Override
    public String toString() {
        return "InoculationPlan{" +
                "Data=" + Data +
                '}';
    }

    public void setData(List<Data> Data) {
        this.Data = Data;
    }

    public List<Data> getData() {
        return Data;
    }

    public static class Data implements Serializable {

        private String Age;
        /**
         * The field is named List but typed java.util.List; List<InoculationList> still resolves
         * to the interface.
         */
        private List<InoculationList> List;


        @Override
        public String toString() {
            return "Data{" +
                    "Age='" + Age + '\'' +
                    ", List=" + List +
                    '}';
        }

        public void setAge(String Age) {
            this.Age = Age;
        }

        public String getAge() {
            return Age;
        }

        public void setList(List<InoculationList> List) {
            this.List = List;
        }

        public List<InoculationList> getList() {
            return List;
        }
    }

    /**
     * Despite the name, each instance is one dated entry: a date string plus the list of
     * inoculations under it.
     */
    public static class InoculationList implements Serializable {

        private String Date;
        /**
         * The field shares its class's name; the setter assigns without this. because its
         * parameter name is lowercase.
         */
        private List<Inoculation> InoculationList;
        @Override
        public String toString() {
            return "InoculationList{" +
                    "Date='" + Date + '\'' +
                    ", Inoculation=" + InoculationList +
                    '}';
        }


        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getDate() {
            return Date;
        }

        public List<Inoculation> getInoculationList() {
            return InoculationList;
        }

        public void setInoculationList(List<Inoculation> inoculationList) {
            InoculationList = inoculationList;
        }
    }

    public static class Inoculation  implements Serializable {

        private int ID;
        private String Icon;
        private String Name;
        private int State;
        /**
         * CurDose and TotalDose are separate counts, for example 2 and 3; nothing here checks that
         * CurDose stays at or below TotalDose.
         */
        private int CurDose;
        private int TotalDose;
        private boolean IsOverdue;
        private String Addr;

        @Override
        public String toString() {
            return "Inoculation{" +
                    "ID=" + ID +
                    ", Icon='" + Icon + '\'' +
                    ", Name='" + Name + '\'' +
                    ", State=" + State +
                    ", CurDose=" + CurDose +
                    ", TotalDose=" + TotalDose +
                    ", IsOverdue=" + IsOverdue +
                    ", Addr='" + Addr + '\'' +
                    '}';
        }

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

        public void setState(int State) {
            this.State = State;
        }

        public int getState() {
            return State;
        }

        public void setCurDose(int CurDose) {
            this.CurDose = CurDose;
        }

        public int getCurDose() {
            return CurDose;
        }

        public void setTotalDose(int TotalDose) {
            this.TotalDose = TotalDose;
        }

        public int getTotalDose() {
            return TotalDose;
        }

        public void setIsOverdue(boolean IsOverdue) {
            this.IsOverdue = IsOverdue;
        }

        /**
         * Named getIsOverdue rather than isOverdue, so JavaBeans-style name matching sees a
         * property called isOverdue.
         */
        public boolean getIsOverdue() {
            return IsOverdue;
        }

        public void setAddr(String Addr) {
            this.Addr = Addr;
        }

        public String getAddr() {
            return Addr;
        }
    }
}

/*
 * Models the reply about a child's next inoculation. It holds a day count and a total day count,
 * an overdue flag, a date, week text, an address, and the list of vaccines involved. Data and
 * InoculationInfo both define value equality over all their fields, with matching hash codes, so a
 * caller can compare two replies field by field. Data's equality compares the list, which in turn
 * compares its InoculationInfo elements with their own equals.
 */
package com.cyrovo.childcare.bean;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 接种通知
 */
public class NextInoculationBean extends BaseBean {

    private Data Data;

    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
        return Data;
    }

    public static class Data implements Serializable{
        private int Day;
        private int TotalDay;
        private boolean IsOverdue;
        private String Date;
        private String Week;
        private String Addr;
        private List<InoculationInfo> List;

        public void setDay(int Day) {
            this.Day = Day;
        }

        public int getDay() {
            return Day;
        }

        public void setIsOverdue(boolean IsOverdue) {
            this.IsOverdue = IsOverdue;
        }

        public boolean getIsOverdue() {
            return IsOverdue;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getDate() {
            return Date;
        }

        public void setWeek(String Week) {
            this.Week = Week;
        }

        public String getWeek() {
            return Week;
        }

        public void setAddr(String Addr) {
            this.Addr = Addr;
        }

        public String getAddr() {
            return Addr;
        }

        public void setList(List<InoculationInfo> List) {
            this.List = List;
        }

        public List<InoculationInfo> getList() {
            return List;
        }

        public int getTotalDay() {
            return TotalDay;
        }

        public void setTotalDay(int totalDay) {
            TotalDay = totalDay;
        }

        /**
         * The getClass check means a subclass instance never equals a Data; the three primitives
         * are compared first, then each reference field, null-safely.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            Data data = (Data) o;

            if (Day != data.Day)
                return false;
            if (TotalDay != data.TotalDay)
                return false;
            if (IsOverdue != data.IsOverdue)
                return false;
            // Two null Dates count as equal; a null and a set value do not.
            if (Date != null ? !Date.equals(data.Date) : data.Date != null)
                return false;
            if (Week != null ? !Week.equals(data.Week) : data.Week != null)
                return false;
            if (Addr != null ? !Addr.equals(data.Addr) : data.Addr != null)
                return false;
            // java.util.List equality compares size and elements in order, so the same vaccines in
            // a different order make two Data unequal.
            if (List != null ? !List.equals(data.List) : data.List != null)
                return false;

            return true;
        }

        /**
         * Combines the same seven fields as equals with the multiply-by-31 scheme, so equal
         * objects hash alike. For example, Day 3, TotalDay 10, IsOverdue true and all references
         * null give 3, then 103, then 3194, then 99014, 3069434, 95152454, and finally 2949726074.
         * That last value overflows int and wraps to -1345241222, which is harmless for hashing.
         */
        @Override
        public int hashCode() {
            int result = Day;
            result = 31 * result + TotalDay;
            result = 31 * result + (IsOverdue ? 1 : 0);
            result = 31 * result + (Date != null ? Date.hashCode() : 0);
            result = 31 * result + (Week != null ? Week.hashCode() : 0);
            result = 31 * result + (Addr != null ? Addr.hashCode() : 0);
            result = 31 * result + (List != null ? List.hashCode() : 0);
            return result;
        }
    }

    public static class InoculationInfo implements Serializable{
        private int ID;
        private String Icon;
        private String Name;
        private int CurDose;
        private int TotalDose;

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

        /**
         * Equal only when ID, both dose counts, Icon and Name all match, with null strings equal
         * only to null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            InoculationInfo that = (InoculationInfo) o;

            if (ID != that.ID)
                return false;
            if (CurDose != that.CurDose)
                return false;
            if (TotalDose != that.TotalDose)
                return false;
            if (Icon != null ? !Icon.equals(that.Icon) : that.Icon != null)
                return false;
            if (Name != null ? !Name.equals(that.Name) : that.Name != null)
                return false;

            return true;
        }

        /**
         * Same scheme as Data.hashCode. For example, ID 5, CurDose 1, TotalDose 3 and null Icon
         * and Name give 5, then 156, then 4839, then 150009, then 4650279.
         */
        @Override
        public int hashCode() {
            int result = ID;
            result = 31 * result + CurDose;
            result = 31 * result + TotalDose;
            result = 31 * result + (Icon != null ? Icon.hashCode() : 0);
            result = 31 * result + (Name != null ? Name.hashCode() : 0);
            return result;
        }
    }
}

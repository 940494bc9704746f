/*
 * Holds a parsed analysis reply as plain beans. The top-level Data carries a user ID, an argument
 * string, a day count, a Table list of name/value string pairs and a Tabs list. Each Tabs entry
 * carries a chart string, a list of float mark lines and its LineData records. All classes are
 * mutable field holders with matching getters and setters; nothing is validated or computed.
 */
package com.cyrovo.semihealth.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class AnalysisResponse extends BaseBean{
    /**
     * The field is named Data and typed with the nested Data class; in this declaration the first
     * Data names the type and the second names the field.
     */
    private Data Data;
    
    public void setData(Data Data) {
        this.Data = Data;
    }
    
    /**
     * Returns null until setData is called, so callers reaching the inner lists through getData()
     * must check it first.
     */
    public Data getData() {
        return Data;
    }
    
    /**
     * A Table entry keeps both name and value as strings, so any number in Value is left unparsed.
     */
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
    
    /**
     * One element of a Tabs entry's LineData list. When never set, its boolean fields read as
     * false and its int fields as 0.
     */
    public static class LineData implements Serializable {
        private String UserID;
        private String HealthReportID;
        private int HealthItemID;
        private boolean IsNatural;
        private String ItemValue;
        private String ItemResult;
        private String  ItemDesc;
        private boolean Pregnant;
        private int Creator;
        private String CreateTick;
        /**
         * CreateTick, RecordCreateTick and LastModifyTick are all kept as strings; no time parsing
         * happens in this class.
         */
        private String RecordCreateTick;
        private String LastModifyTick;
        
        public void setUserID(String UserID) {
            this.UserID = UserID;
        }
        
        public String getUserID() {
            return UserID;
        }
        
        public void setHealthReportID(String HealthReportID) {
            this.HealthReportID = HealthReportID;
        }
        
        public String getHealthReportID() {
            return HealthReportID;
        }
        
        public void setHealthItemID(int HealthItemID) {
            this.HealthItemID = HealthItemID;
        }
        
        public int getHealthItemID() {
            return HealthItemID;
        }
        
        public void setIsNatural(boolean IsNatural) {
            this.IsNatural = IsNatural;
        }
        
        /**
         * The boolean getters here use the get prefix (getIsNatural, getPregnant) rather than is.
         */
        public boolean getIsNatural() {
            return IsNatural;
        }
        
        public void setItemValue(String ItemValue) {
            this.ItemValue = ItemValue;
        }
        
        public String getItemValue() {
            return ItemValue;
        }
        
        public void setItemResult(String ItemResult) {
            this.ItemResult = ItemResult;
        }
        
        public String getItemResult() {
            return ItemResult;
        }
        
        public void setItemDesc(String ItemDesc) {
            this.ItemDesc = ItemDesc;
        }
        
        public String getItemDesc() {
            return ItemDesc;
        }
        
        public void setPregnant(boolean Pregnant) {
            this.Pregnant = Pregnant;
        }
        
        public boolean getPregnant() {
            return Pregnant;
        }
        
        public void setCreator(int Creator) {
            this.Creator = Creator;
        }
        
        public int getCreator() {
            return Creator;
        }
        
        public void setCreateTick(String CreateTick) {
            this.CreateTick = CreateTick;
        }
        
        public String getCreateTick() {
            return CreateTick;
        }
        
        public void setRecordCreateTick(String RecordCreateTick) {
            this.RecordCreateTick = RecordCreateTick;
        }
        
        public String getRecordCreateTick() {
            return RecordCreateTick;
        }
        
        public void setLastModifyTick(String LastModifyTick) {
            this.LastModifyTick = LastModifyTick;
        }
        
        public String getLastModifyTick() {
            return LastModifyTick;
        }
        
    }
    
    /**
     * The Table and Tabs lists share their names with their element types, as the outer Data field
     * does.
     */
    public static class Data implements Serializable {
        private String UserID;
        private String Arg;
        private int Days;
        private List<Table> Table;
        private List<Tabs> Tabs;
        
        public void setUserID(String UserID) {
            this.UserID = UserID;
        }
        
        public String getUserID() {
            return UserID;
        }
        
        public void setArg(String Arg) {
            this.Arg = Arg;
        }
        
        public String getArg() {
            return Arg;
        }
        
        public void setDays(int Days) {
            this.Days = Days;
        }
        
        public int getDays() {
            return Days;
        }
        
        public void setTable(List<Table> Table) {
            this.Table = Table;
        }
        
        /**
         * Getters hand back the stored list itself, so adding to or removing from it changes this
         * response.
         */
        public List<Table> getTable() {
            return Table;
        }
        
        public void setTabs(List<Tabs> Tabs) {
            this.Tabs = Tabs;
        }
        
        public List<Tabs> getTabs() {
            return Tabs;
        }
        
    }
    
    /**
     * Charts is a single string, while MarkLines holds boxed Float values, so any element can be
     * null.
     */
    public static class Tabs implements Serializable {
        private String Name;
        private String Charts;
        private List<Float> MarkLines;
        private List<LineData> LineData;
        
        public void setName(String Name) {
            this.Name = Name;
        }
        
        public String getName() {
            return Name;
        }
        
        public void setCharts(String Charts) {
            this.Charts = Charts;
        }
        
        public String getCharts() {
            return Charts;
        }
        
        public void setMarkLines(List<Float> MarkLines) {
            this.MarkLines = MarkLines;
        }
        
        public List<Float> getMarkLines() {
            return MarkLines;
        }
        
        public void setLineData(List<LineData> LineData) {
            this.LineData = LineData;
        }
        
        /**
         * Returns null when the tab had no LineData set.
         */
        public List<LineData> getLineData() {
            return LineData;
        }
        
    }
}

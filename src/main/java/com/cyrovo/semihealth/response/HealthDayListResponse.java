/*
 * Holds a parsed day-list reply. Data carries a user ID, a day, an item ID, two flags, an analysis
 * argument and a list of Item rows. Each Item keeps time, name, label, value, result, result text
 * and unit. Everything is a plain mutable field with a getter and a setter.
 */
package com.cyrovo.semihealth.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HealthDayListResponse extends BaseBean {
    private Data Data;
    
    public void setData(Data Data) {
        this.Data = Data;
    }
    
    public Data getData() {
        return Data;
    }
    
    /**
     * All Item fields are strings, so Value and Time stay unparsed and any numeric or time
     * handling is left to the caller.
     */
    public static class Item implements Serializable {
        private String Time;
        private String Name;
        private String Label;
        private String Value;
        private String Result;
        private String ResultText;
        private String Unit;
        
        public void setTime(String Time) {
            this.Time = Time;
        }
        
        public String getTime() {
            return Time;
        }
        
        public void setName(String Name) {
            this.Name = Name;
        }
        
        public String getName() {
            return Name;
        }
        
        public void setLabel(String Label) {
            this.Label = Label;
        }
        
        public String getLabel() {
            return Label;
        }
        
        public void setValue(String Value) {
            this.Value = Value;
        }
        
        public String getValue() {
            return Value;
        }
        
        public void setResult(String Result) {
            this.Result = Result;
        }
        
        public String getResult() {
            return Result;
        }
        
        public void setResultText(String ResultText) {
            this.ResultText = ResultText;
        }
        
        public String getResultText() {
            return ResultText;
        }
        
        public void setUnit(String Unit) {
            this.Unit = Unit;
        }
        
        public String getUnit() {
            return Unit;
        }
        
    }
    
    /**
     * When never set, Uid and ItemID read as 0 and the two flags read as false.
     */
    public static class Data implements Serializable {
        private int Uid;
        private String Day;
        private int ItemID;
        private boolean EditAble;
        private boolean ShowPregnantOption;
        /**
         * AnalysisViewArg is a single string, kept exactly as set.
         */
        private String AnalysisViewArg;
        private List<Item> Data;
        
        public void setUid(int Uid) {
            this.Uid = Uid;
        }
        
        public int getUid() {
            return Uid;
        }
        
        public void setDay(String Day) {
            this.Day = Day;
        }
        
        public String getDay() {
            return Day;
        }
        
        public void setItemID(int ItemID) {
            this.ItemID = ItemID;
        }
        
        public int getItemID() {
            return ItemID;
        }
        
        public void setEditAble(boolean EditAble) {
            this.EditAble = EditAble;
        }
        
        public boolean getEditAble() {
            return EditAble;
        }
        
        public void setShowPregnantOption(boolean ShowPregnantOption) {
            this.ShowPregnantOption = ShowPregnantOption;
        }
        
        public boolean getShowPregnantOption() {
            return ShowPregnantOption;
        }
        
        public void setAnalysisViewArg(String AnalysisViewArg) {
            this.AnalysisViewArg = AnalysisViewArg;
        }
        
        public String getAnalysisViewArg() {
            return AnalysisViewArg;
        }
        
        public void setData(List<Item> Data) {
            this.Data = Data;
        }
        
        /**
         * Returns the stored Item list itself, or null if none was set; the outer response's
         * getData() can also return null.
         */
        public List<Item> getData() {
            return Data;
        }
        
    }
}

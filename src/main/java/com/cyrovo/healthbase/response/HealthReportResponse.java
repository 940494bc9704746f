/*
 * Carries a list of report records. Each record has ids, hospital details, a check time kept both
 * as a raw string and as a display string, attachments and a list of measured items. The list
 * starts empty. Records expose public fields, and most of them have only setters, so code reads
 * those values through the fields; Remark and the add flag also have getters.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;
import com.cyrovo.healthbase.response.healthdata.HealthDataEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class HealthReportResponse extends BaseBean {
    public ArrayList<Data> getData() {
        return Data;
    }

    public void setData(ArrayList<Data> data) {
        Data = data;
    }

    public ArrayList<Data> Data = new ArrayList<>();

    /**
     * One report record; its ints are 0, its booleans false and its references null until set.
     */
    public static class Data implements Serializable{
        public boolean isHealthReportAddFlag() {
            return healthReportAddFlag;
        }

        public void setHealthReportAddFlag(boolean healthReportAddFlag) {
            this.healthReportAddFlag = healthReportAddFlag;
        }

        public boolean healthReportAddFlag;

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setUserID(int userID) {
            UserID = userID;
        }

        public void setCreater(int creater) {
            Creater = creater;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setHospitalID(int hospitalID) {
            HospitalID = hospitalID;
        }

        public void setHospitalName(String hospitalName) {
            HospitalName = hospitalName;
        }

        public void setCheckTick(String checkTick) {
            CheckTick = checkTick;
        }

        public void setCheckTickString(String checkTickString) {
            CheckTickString = checkTickString;
        }

        /**
         * The setter is named setPregnant but writes the IsPregnant field.
         */
        public void setPregnant(boolean pregnant) {
            IsPregnant = pregnant;
        }

        public void setAttachments(ArrayList<String> attachments) {
            Attachments = attachments;
        }

        /**
         * Stores the given list itself, so later changes to that list show in this record.
         */
        public void setItems(ArrayList<HealthDataEntity> items) {
            Items = items;
        }

        public int ID ;
        public int UserID ;
        public int Creater ;
        public String Title ;
        public int HospitalID ;
        public String HospitalName ;
        public String CheckTick ;
        public String CheckTickString ;
        public String Remark ;

        public boolean IsPregnant ;
        public ArrayList<String> Attachments ;
        public ArrayList<HealthDataEntity> Items ;

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }
    }
}

/*
 * Carries a list of health report records on top of the shared Response fields. Each Data entry
 * bundles one report's owner and creator IDs, hospital, check time as a raw value and a text form,
 * a pregnancy flag, attachment strings and HealthDataEntity items. Every field is public, so
 * entries can be filled through the setters or by direct assignment.
 */
package com.cyrovo.health.bean;

import com.cyrovo.health.bean.healthdata.HealthDataEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class HealthReportResponse extends Response{
    /**
     * Holds the report list; it is null until setData or a direct assignment stores one, so
     * callers must check before iterating.
     */
    public ArrayList<Data> Data;

    public ArrayList<HealthReportResponse.Data> getData() {
        return Data;
    }

    public void setData(ArrayList<HealthReportResponse.Data> data) {
        Data = data;
    }

    /**
     * Serializing an entry also serializes its Items list, so each HealthDataEntity in it must
     * itself be serializable, or writing fails with NotSerializableException.
     */
    public static class Data implements Serializable {
        public void setID(int ID) {
            this.ID = ID;
        }

        public int ID;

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
         * Writes the IsPregnant field; the setter drops the Is prefix, so read IsPregnant
         * directly, since no getter is declared.
         */
        public void setPregnant(boolean pregnant) {
            IsPregnant = pregnant;
        }

        public void setAttachments(ArrayList<String> attachments) {
            Attachments = attachments;
        }

        public void setItems(ArrayList<HealthDataEntity> items) {
            Items = items;
        }

        public int UserID;
        public int Creater;
        public String Title;
        public int HospitalID;
        public String HospitalName;
        public String CheckTick;
        public String CheckTickString;
        public boolean IsPregnant;
        public ArrayList<String> Attachments;
        public ArrayList<HealthDataEntity> Items;
    }
}

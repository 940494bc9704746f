/*
 * Carries a list of plan records, each with text sections, two timestamps kept as strings,
 * attachment names, an id and a flag. The list starts empty rather than null, so getData returns a
 * list object until setData replaces it, possibly with null. Every record field is public and also
 * has a getter and a setter, so direct field access and the accessors read the same storage.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HealthPlanListResponse extends BaseBean {
    /**
     * Initialised here so that a newly built response has an empty list instead of null.
     */
    public List<Data> Data = new ArrayList<>();

    public void setData(List<Data> data) {
        Data = data;
    }

    public List<Data> getData() {
        return Data;
    }

    /**
     * One plan record. Text fields stay null and numeric fields stay 0 until set, and no value is
     * checked.
     */
    public static class Data implements Serializable {

        public String getPublishTick() {
            return PublishTick;
        }

        public void setPublishTick(String publishTick) {
            PublishTick = publishTick;
        }

        public void setOwnerUserId(int ownerUserId) {
            OwnerUserId = ownerUserId;
        }

        public void setWorkflowId(int workflowId) {
            WorkflowId = workflowId;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setFoodOrSport(String foodOrSport) {
            FoodOrSport = foodOrSport;
        }

        public void setAuxiliaryExaminations(String auxiliaryExaminations) {
            AuxiliaryExaminations = auxiliaryExaminations;
        }

        public void setMedicine(String medicine) {
            Medicine = medicine;
        }

        public void setCarePlan(String carePlan) {
            CarePlan = carePlan;
        }

        public void setCreateTick(String createTick) {
            CreateTick = createTick;
        }

        public void setCreateTickString(String createTickString) {
            CreateTickString = createTickString;
        }

        /**
         * Takes an ArrayList, while getAttachments returns it as a List. The same list object is
         * stored and returned, so edits through either are shared.
         */
        public void setAttachments(ArrayList<String> attachments) {
            Attachments = attachments;
        }

        public void setHospitalName(String hospitalName) {
            HospitalName = hospitalName;
        }

        public void setCheckDateTime(String checkDateTime) {
            CheckDateTime = checkDateTime;
        }

        public int getOwnerUserId() {
            return OwnerUserId;
        }

        public int getWorkflowId() {
            return WorkflowId;
        }

        public String getContent() {
            return Content;
        }


        public String getFoodOrSport() {
            return FoodOrSport;
        }

        public String getAuxiliaryExaminations() {
            return AuxiliaryExaminations;
        }

        public String getMedicine() {
            return Medicine;
        }

        public String getCarePlan() {
            return CarePlan;
        }

        public String getCreateTick() {
            return CreateTick;
        }

        public String getCreateTickString() {
            return CreateTickString;
        }

        public List<String> getAttachments() {
            return Attachments;
        }

        public String getHospitalName() {
            return HospitalName;
        }

        public String getCheckDateTime() {
            return CheckDateTime;
        }

        public int OwnerUserId;
        public int WorkflowId;
        public String Content;
        public String FoodOrSport;
        public String AuxiliaryExaminations;
        public String Medicine;
        public String CarePlan;
        /**
         * CreateTick and CreateTickString are independent strings; nothing here derives one from
         * the other, so setting one leaves the other as it was.
         */
        public String CreateTick;
        public String PublishTick;
        public String CreateTickString;
        public ArrayList<String> Attachments;
        public String HospitalName;
        public String CheckDateTime;


        public boolean isDiagnosisAddFlag() {
            return diagnosisAddFlag;
        }

        public void setDiagnosisAddFlag(boolean diagnosisAddFlag) {
            this.diagnosisAddFlag = diagnosisAddFlag;
        }

        /**
         * Uses a lowercase name, unlike the capitalised fields above, and stays false until
         * setDiagnosisAddFlag is called.
         */
        public boolean diagnosisAddFlag;

        public long getRecordId() {
            return recordId;
        }

        public void setRecordId(long recordId) {
            this.recordId = recordId;
        }

        /**
         * A long, unlike the int ids above, so it can hold values beyond the int range; it is 0
         * until set.
         */
        public long recordId;
    }
}

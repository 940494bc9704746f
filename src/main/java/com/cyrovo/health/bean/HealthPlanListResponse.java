/*
 * Carries a list of plan records on top of the Response base type, with one nested Data object per
 * record. Each record holds text sections, creation-time strings, an attachment list, an owner id
 * and a hospital name. All of these are stored and returned without change.
 */
package com.cyrovo.health.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HealthPlanListResponse extends Response {

    /**
     * The list is also a public field and has no getter, so readers access Data directly; it is
     * null until set.
     */
    public void setData(List<Data> Data) {
        this.Data = Data;
    }

    public List<Data> Data;

    public static class Data implements Serializable {

        /**
         * WorkflowId and OwnerUserId are primitive ints, so absent values read 0.
         */
        public int WorkflowId;
        public String Content;
        public String FoodOrSport;
        public String AuxiliaryExaminations;
        public String Medicine;
        public String CarePlan;
        public String CreateTick;
        public String CreateTickString;
        /**
         * Declared as ArrayList, so setAttachments accepts only an ArrayList; a List of another
         * type must be copied into one first.
         */
        public ArrayList<String> Attachments;
        public int OwnerUserId;
        public String HospitalName;
        /**
         * CreateTick, CreateTickString and CheckDateTime are independent strings; setting one does
         * not update the others.
         */
        public String CheckDateTime;

        public void setOwnerUserId(int ownerUserId) {
            OwnerUserId = ownerUserId;
        }

        public void setWorkflowId(int WorkflowId) {
            this.WorkflowId = WorkflowId;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setFoodOrSport(String FoodOrSport) {
            this.FoodOrSport = FoodOrSport;
        }

        public void setAuxiliaryExaminations(String AuxiliaryExaminations) {
            this.AuxiliaryExaminations = AuxiliaryExaminations;
        }

        public void setMedicine(String Medicine) {
            this.Medicine = Medicine;
        }

        public void setCarePlan(String CarePlan) {
            this.CarePlan = CarePlan;
        }

        public void setCreateTick(String CreateTick) {
            this.CreateTick = CreateTick;
        }

        public void setCreateTickString(String CreateTickString) {
            this.CreateTickString = CreateTickString;
        }

        public void setAttachments(ArrayList<String> Attachments) {
            this.Attachments = Attachments;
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

        /**
         * Returns the stored ArrayList typed as List, not a copy, so adding to the result changes
         * this record's attachments. Returns null if the attachments were never set.
         */
        public List<String> getAttachments() {
            return Attachments;
        }

        public String getHospitalName() {
            return HospitalName;
        }

        public String getCheckDateTime() {
            return CheckDateTime;
        }
    }
}

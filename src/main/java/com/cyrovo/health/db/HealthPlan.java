/*
 * Holds one plan record as plain nullable fields, filled field by field through setters or all at
 * once through the full constructor. No method checks or converts a value, and getters return
 * exactly what was last set, including null. Every field is a String, times included, apart from
 * OwnerUserId, which is an Integer.
 */
package com.cyrovo.health.db;

public class HealthPlan {
    /**
     * This is the only field the one-argument constructor sets; in that case every other field
     * starts null.
     */
    private String WorkflowId;
    private Integer OwnerUserId;
    private String Content;
    private String FoodOrSport;
    private String AuxiliaryExaminations;
    private String Medicine;
    private String CarePlan;
    /**
     * CreateTick and CreateTickString, like PublishTick and PublishTickString, are independent
     * fields. Nothing here derives one from the other, so a caller that sets one must set its pair
     * itself.
     */
    private String CreateTick;
    private String CreateTickString;
    private String Attachments;
    private String HospitalName;
    private String CheckDateTime;
    private String PublishTickString;
    private String PublishTick;

    /**
     * Leaves every field null until setters fill them.
     */
    public HealthPlan() {
    }

    public HealthPlan(String WorkflowId) {
        this.WorkflowId = WorkflowId;
    }

    /**
     * Arguments are positional, and thirteen of the fourteen are Strings. Swapping two of them,
     * such as Medicine and CarePlan, still compiles but stores each value in the other field. Note
     * that PublishTickString comes before PublishTick here, while CreateTick comes before
     * CreateTickString.
     */
    public HealthPlan(String WorkflowId, Integer OwnerUserId, String Content, String FoodOrSport, String AuxiliaryExaminations, String Medicine, String CarePlan, String CreateTick, String CreateTickString, String Attachments, String HospitalName, String CheckDateTime, String PublishTickString, String PublishTick) {
        this.WorkflowId = WorkflowId;
        this.OwnerUserId = OwnerUserId;
        this.Content = Content;
        this.FoodOrSport = FoodOrSport;
        this.AuxiliaryExaminations = AuxiliaryExaminations;
        this.Medicine = Medicine;
        this.CarePlan = CarePlan;
        this.CreateTick = CreateTick;
        this.CreateTickString = CreateTickString;
        this.Attachments = Attachments;
        this.HospitalName = HospitalName;
        this.CheckDateTime = CheckDateTime;
        this.PublishTickString = PublishTickString;
        this.PublishTick = PublishTick;
    }

    public String getWorkflowId() {
        return WorkflowId;
    }

    public void setWorkflowId(String WorkflowId) {
        this.WorkflowId = WorkflowId;
    }

    /**
     * Returns an Integer, so null means unset, and unboxing a null into an int throws
     * NullPointerException.
     */
    public Integer getOwnerUserId() {
        return OwnerUserId;
    }

    public void setOwnerUserId(Integer OwnerUserId) {
        this.OwnerUserId = OwnerUserId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getFoodOrSport() {
        return FoodOrSport;
    }

    public void setFoodOrSport(String FoodOrSport) {
        this.FoodOrSport = FoodOrSport;
    }

    public String getAuxiliaryExaminations() {
        return AuxiliaryExaminations;
    }

    public void setAuxiliaryExaminations(String AuxiliaryExaminations) {
        this.AuxiliaryExaminations = AuxiliaryExaminations;
    }

    public String getMedicine() {
        return Medicine;
    }

    public void setMedicine(String Medicine) {
        this.Medicine = Medicine;
    }

    public String getCarePlan() {
        return CarePlan;
    }

    public void setCarePlan(String CarePlan) {
        this.CarePlan = CarePlan;
    }

    public String getCreateTick() {
        return CreateTick;
    }

    public void setCreateTick(String CreateTick) {
        this.CreateTick = CreateTick;
    }

    public String getCreateTickString() {
        return CreateTickString;
    }

    public void setCreateTickString(String CreateTickString) {
        this.CreateTickString = CreateTickString;
    }

    public String getAttachments() {
        return Attachments;
    }

    public void setAttachments(String Attachments) {
        this.Attachments = Attachments;
    }

    public String getHospitalName() {
        return HospitalName;
    }

    public void setHospitalName(String HospitalName) {
        this.HospitalName = HospitalName;
    }

    public String getCheckDateTime() {
        return CheckDateTime;
    }

    public void setCheckDateTime(String CheckDateTime) {
        this.CheckDateTime = CheckDateTime;
    }

    public String getPublishTickString() {
        return PublishTickString;
    }

    public void setPublishTickString(String PublishTickString) {
        this.PublishTickString = PublishTickString;
    }

    public String getPublishTick() {
        return PublishTick;
    }

    public void setPublishTick(String PublishTick) {
        this.PublishTick = PublishTick;
    }
    
}

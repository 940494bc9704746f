/*
 * A Realm-stored service item: identity and display strings, a workflow type, three counters and
 * three boolean flags. The no-argument constructor starts every String field as "" and each String
 * setter ignores null, so a String field written only through this class never becomes null. Int
 * and boolean fields start at Java defaults (0 and false), and their setters store any value
 * unchecked.
 */
package com.cyrovo.realm.db;

import io.realm.RealmObject;

public class Items extends RealmObject {
    public String Id;
    public String ServiceItemID;
    public String Icon;
    public String Name;
    public String Content;
    public String WorkflowType;
    public boolean IsLimit;
    /**
     * The three counters have no range check: their setters accept any int, including negative
     * values.
     */
    public int TransferTimes;
    public int ShareTimes;
    public int RemainTimes;
    public boolean IsDuplicateWorkflow;
    public boolean IsAbleWorkflow;

    public Items(){
        this.Id = "";
        this.ServiceItemID = "";
        this.Icon = "";
        this.Name = "";
        this.Content = "";
        this.WorkflowType = "";
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        // A null argument is dropped and the old value kept, so setContent("a") then
        // setContent(null) leaves "a"; this setter cannot clear the field to null.
        if(Content != null)
            this.Content = Content;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        if(Icon != null)
            this.Icon = Icon;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        if(Id != null)
            this.Id = Id;
    }

    public boolean isAbleWorkflow() {
        return IsAbleWorkflow;
    }

    public void setAbleWorkflow(boolean ableWorkflow) {
        IsAbleWorkflow = ableWorkflow;
    }

    public boolean isDuplicateWorkflow() {
        return IsDuplicateWorkflow;
    }

    public void setDuplicateWorkflow(boolean duplicateWorkflow) {
        IsDuplicateWorkflow = duplicateWorkflow;
    }

    public boolean isLimit() {
        return IsLimit;
    }

    public void setLimit(boolean limit) {
        IsLimit = limit;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        if(Name != null)
            this.Name = Name;
    }

    public int getRemainTimes() {
        return RemainTimes;
    }

    /**
     * Unlike the String setters, this stores any int as given, with no null-style guard or bound.
     */
    public void setRemainTimes(int remainTimes) {
        RemainTimes = remainTimes;
    }

    public String getServiceItemID() {
        return ServiceItemID;
    }

    public void setServiceItemID(String ServiceItemID) {
        if(ServiceItemID != null)
            this.ServiceItemID = ServiceItemID;
    }

    public int getShareTimes() {
        return ShareTimes;
    }

    public void setShareTimes(int shareTimes) {
        ShareTimes = shareTimes;
    }

    public int getTransferTimes() {
        return TransferTimes;
    }

    public void setTransferTimes(int transferTimes) {
        TransferTimes = transferTimes;
    }

    public String getWorkflowType() {
        return WorkflowType;
    }

    public void setWorkflowType(String WorkflowType) {
        if(WorkflowType != null)
            this.WorkflowType = WorkflowType;
    }
}

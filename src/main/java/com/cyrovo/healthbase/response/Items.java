/*
 * A single service item record holding a name, an icon, content, two ids, a workflow type, three
 * usage counters and three flags, each as a public field with matching accessors.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

public class Items extends BaseBean {
    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * The boolean accessors drop the Is prefix of their fields. For example, setAbleWorkflow
     * writes IsAbleWorkflow, so bean-property tools see the properties ableWorkflow,
     * duplicateWorkflow and limit.
     */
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

    public void setName(String name) {
        Name = name;
    }

    /**
     * RemainTimes, ShareTimes and TransferTimes are plain ints that are 0 until set. Nothing here
     * keeps them non-negative or ties them to IsLimit.
     */
    public int getRemainTimes() {
        return RemainTimes;
    }

    public void setRemainTimes(int remainTimes) {
        RemainTimes = remainTimes;
    }

    public String getServiceItemID() {
        return ServiceItemID;
    }

    public void setServiceItemID(String serviceItemID) {
        ServiceItemID = serviceItemID;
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

    public void setWorkflowType(String workflowType) {
        WorkflowType = workflowType;
    }

    public String Content ;
    public String Icon ;
    /**
     * Id and ServiceItemID are separate string fields, and this class never sets one from the
     * other.
     */
    public String Id ;
    public boolean IsAbleWorkflow ;
    public boolean IsDuplicateWorkflow ;
    public boolean IsLimit ;
    public String Name ;
    public int RemainTimes ;
    public String ServiceItemID ;
    public int ShareTimes ;
    public int TransferTimes ;
    public String WorkflowType ;
}

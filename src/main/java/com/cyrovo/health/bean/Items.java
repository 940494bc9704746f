/*
 * Describes one service item: its type, its limit and workflow flags, its remaining counts, a
 * display icon, name and description, and two string identifiers, Id and ServiceItemID. All fields
 * are public and each has a plain getter and setter, so values can be read or written either way
 * with no checks.
 */
package com.cyrovo.health.bean;

import java.io.Serializable;

public class Items  implements Serializable {
    /// <summary>
    ///服务项目类型   通用，就诊助手，加急候诊，候诊提醒 ，问诊，图文问诊
    /// </summary>
    public String WorkflowType;
    /// <summary>
    /// 是否限制使用
    /// </summary>
    public boolean IsLimit;
    /// <summary>
    ///  剩余候诊提醒次数
    /// </summary>
    public int RemainTimes;
    /// <summary>
    ///  剩余就诊助手（转诊提醒）次数
    /// </summary>
    public int TransferTimes;
    /// <summary>
    ///  剩余就诊助手（分享提醒）次数
    /// </summary>
    public int ShareTimes;
    /// <summary>
    ///  是否可以使用通用跟进申请
    /// </summary>
    public boolean IsAbleWorkflow;
    /// <summary>
    /// 能否重复申请
    /// </summary>
    public boolean IsDuplicateWorkflow;
    /// <summary>
    /// 图标
    /// </summary>
    public String Icon;
    /// <summary>
    /// 描述
    /// </summary>
    public String Content;
    /// <summary>
    /// 名称
    /// </summary>
    public String Name;
    /**
     * A separate identifier from ServiceItemID; the two are stored independently and nothing here
     * keeps them equal.
     */
    public String Id;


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
     * The boolean accessors drop the Is prefix, so isAbleWorkflow, isDuplicateWorkflow and isLimit
     * read IsAbleWorkflow, IsDuplicateWorkflow and IsLimit.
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
     * The three remaining counts are plain ints with no lower bound. A count that was never set
     * reads 0, and a negative value is stored as given.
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

    /**
     * Declared after its accessors, which still compile because a Java field is visible throughout
     * the class body; it starts null.
     */
    public String ServiceItemID;
}

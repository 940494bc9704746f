/*
 * Holds a list response whose entries each describe one booked service record: who bought it, who
 * it is for, where and when it runs, and how far its report has progressed. The outer class adds
 * only the data list to what Response provides. Each Data entry is a flat holder whose public
 * fields are also reached through getters and setters that read and write those same fields, so
 * direct field access and accessor calls always see the same state. No method here validates,
 * converts or derives anything.
 */
package com.cyrovo.health.bean;

import java.util.List;

/**
 * Silences warnings about members that nothing in this class references, which covers most of the
 * fields and accessors below.
 */
@SuppressWarnings("unused")
public class PrediagnosisListResponse extends Response {
	/**
	 * Null until set. getData hands back this very list object, so changes made through the
	 * returned list also change this response.
	 */
	public List<Data> data;



	/**
	 * The return type names the same nested Data class as the field, only qualified by the outer
	 * class name.
	 */
	public List<PrediagnosisListResponse.Data> getData() {
		return data;
	}

	/**
	 * Stores the caller's list reference as is, without copying it or checking it for null.
	 */
	public void setData(List<PrediagnosisListResponse.Data> data) {
		this.data = data;
	}

	/**
	 * Static nested class, so entries can be created without an outer response instance. Its
	 * fields are declared in two groups, one above and one below the accessors. Java ignores that
	 * order, and every field in both groups has a getter and a setter.
	 */
	public static class Data {
		public String CancelReason;//取消原因，如果已经被取消可用
		/**
		 * Unset int fields such as this one and LastReplyLimited default to 0, so a 0 here cannot
		 * be told apart from a value that was never supplied.
		 */
		public int DoctorReplyLimited;//处理更新期限
		public String OwnerBirthday;//服务拥有者生日
		public String OwnerSex;//服务拥有者性别
		public String SponserSex;//服务购买者性别
		public String DoctorName;//已预约的医生姓名
		public String OwnerFamilyRelation;//服务拥有者的家庭关系
		public String SponserBirthday;//服务购买者生日
		/**
		 * OwnerUserID and SponserUserID are ints that read 0 when unset, which is why the IsFamily
		 * comment below relies on OwnerUserID > 0 to mark a real owner.
		 */
		public int OwnerUserID;//服务拥有者ID
		public int SponserUserID;//服务购买者ID
		public String SponserName;//服务购买者姓名
		public String SponserImg;//服务购买者头像
		public String OwnerImg;//服务拥有者头像
		public String OwnerName;//服务拥有者名字
		public boolean ContactIsOwnerUser;//该地址是否是服务拥有者的地址
		public String Department;//已预约的科室
		public String HelperPhone;//服务购买者手机
		public String Helper;//服务购买者姓名
		public String FamilyOwnerRelation;//服务拥有者与服务购买者的关系,
		// 即服务购买者是服务拥有者的什么人
		public String HospitalName;//服务执行的医院名称
		public String Address;//地址
		public boolean IsMyself;
		/**
		 * A String field that is never assigned stays null, so readers should expect null here
		 * when the service has not run.
		 */
		public String ExecuteTick;//执行时间。如果未执行，可以不存在
		public String ExecuteTickString;//显示的专用文字
		public int ID;//服务ID
		public int LastReplyLimited;//最后的状态更新期限
		public boolean IsFamily;//IsFamily==true 并且 OwnerUserID>0时，说明是帮家人买单

		public String ReportType;//报告类型

		/**
		 * Because ints default to 0, a record whose ReportID was never set also reads as having no
		 * report.
		 */
		public int ReportID;//报告ID，如果没有报告，则为0

        public String getCancelReason() {
            return CancelReason;
        }

        public void setCancelReason(String cancelReason) {
            CancelReason = cancelReason;
        }

        public String getFamilyOwnerRelation() {
            return FamilyOwnerRelation;
        }

        public void setFamilyOwnerRelation(String familyOwnerRelation) {
            FamilyOwnerRelation = familyOwnerRelation;
        }

        public String getOwnerFamilyRelation() {
            return OwnerFamilyRelation;
        }

        public void setOwnerFamilyRelation(String ownerFamilyRelation) {
            OwnerFamilyRelation = ownerFamilyRelation;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getComplaint() {
            return Complaint;
        }

        public void setComplaint(String complaint) {
            Complaint = complaint;
        }

        public String getComplaintInUserInfo() {
            return ComplaintInUserInfo;
        }

        public void setComplaintInUserInfo(String complaintInUserInfo) {
            ComplaintInUserInfo = complaintInUserInfo;
        }

        public boolean isContactIsOwnerUser() {
            return ContactIsOwnerUser;
        }

        public void setContactIsOwnerUser(boolean contactIsOwnerUser) {
            ContactIsOwnerUser = contactIsOwnerUser;
        }

        /**
         * Reads a field that is declared further down in this class. The forward reference is
         * legal because it sits inside a method body.
         */
        public boolean isCurrentIsFamily() {
            return CurrentIsFamily;
        }

        public void setCurrentIsFamily(boolean currentIsFamily) {
            CurrentIsFamily = currentIsFamily;
        }

        public String getCurrentNode() {
            return CurrentNode;
        }

        public void setCurrentNode(String currentNode) {
            CurrentNode = currentNode;
        }

        public String getDepartment() {
            return Department;
        }

        public void setDepartment(String department) {
            Department = department;
        }

        public String getDoctorName() {
            return DoctorName;
        }

        public void setDoctorName(String doctorName) {
            DoctorName = doctorName;
        }

        /**
         * Returns the stored int unchanged. Nothing here turns it into a date or a duration.
         */
        public int getDoctorReplyLimited() {
            return DoctorReplyLimited;
        }

        public void setDoctorReplyLimited(int doctorReplyLimited) {
            DoctorReplyLimited = doctorReplyLimited;
        }

        public boolean isEnAbleUpload() {
            return EnAbleUpload;
        }

        public void setEnAbleUpload(boolean enAbleUpload) {
            EnAbleUpload = enAbleUpload;
        }

        public boolean isEnded() {
            return Ended;
        }

        public void setEnded(boolean ended) {
            Ended = ended;
        }

        public String getExecuteTick() {
            return ExecuteTick;
        }

        public void setExecuteTick(String executeTick) {
            ExecuteTick = executeTick;
        }

        public String getExecuteTickString() {
            return ExecuteTickString;
        }

        public void setExecuteTickString(String executeTickString) {
            ExecuteTickString = executeTickString;
        }

        public boolean isFinished() {
            return Finished;
        }

        public void setFinished(boolean finished) {
            Finished = finished;
        }

        public boolean isHasDiagnosis() {
            return HasDiagnosis;
        }

        public void setHasDiagnosis(boolean hasDiagnosis) {
            HasDiagnosis = hasDiagnosis;
        }

        public boolean isHasExamination() {
            return HasExamination;
        }

        public void setHasExamination(boolean hasExamination) {
            HasExamination = hasExamination;
        }

        public boolean isHasReport() {
            return HasReport;
        }

        public void setHasReport(boolean hasReport) {
            HasReport = hasReport;
        }

        public String getHelper() {
            return Helper;
        }

        public void setHelper(String helper) {
            Helper = helper;
        }

        public String getHelperPhone() {
            return HelperPhone;
        }

        public void setHelperPhone(String helperPhone) {
            HelperPhone = helperPhone;
        }

        public String getHospitalName() {
            return HospitalName;
        }

        public void setHospitalName(String hospitalName) {
            HospitalName = hospitalName;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        /**
         * Because these accessors drop the Is prefix, bean-style tools see this field as the
         * property family rather than isFamily. The same holds for IsMyself through isMyself and
         * setMyself.
         */
        public boolean isFamily() {
            return IsFamily;
        }

        public void setFamily(boolean family) {
            IsFamily = family;
        }

        public boolean isMyself() {
            return IsMyself;
        }

        public void setMyself(boolean myself) {
            IsMyself = myself;
        }

        public int getLastReplyLimited() {
            return LastReplyLimited;
        }

        public void setLastReplyLimited(int lastReplyLimited) {
            LastReplyLimited = lastReplyLimited;
        }

        public String getOwnerBirthday() {
            return OwnerBirthday;
        }

        public void setOwnerBirthday(String ownerBirthday) {
            OwnerBirthday = ownerBirthday;
        }

        public String getOwnerImg() {
            return OwnerImg;
        }

        public void setOwnerImg(String ownerImg) {
            OwnerImg = ownerImg;
        }

        public String getOwnerName() {
            return OwnerName;
        }

        public void setOwnerName(String ownerName) {
            OwnerName = ownerName;
        }

        public String getOwnerSex() {
            return OwnerSex;
        }

        public void setOwnerSex(String ownerSex) {
            OwnerSex = ownerSex;
        }

        public int getOwnerUserID() {
            return OwnerUserID;
        }

        public void setOwnerUserID(int ownerUserID) {
            OwnerUserID = ownerUserID;
        }

        public int getReportID() {
            return ReportID;
        }

        public void setReportID(int reportID) {
            ReportID = reportID;
        }

        public String getReportType() {
            return ReportType;
        }

        public void setReportType(String reportType) {
            ReportType = reportType;
        }

        public String getServiceName() {
            return ServiceName;
        }

        public void setServiceName(String serviceName) {
            ServiceName = serviceName;
        }

        public String getSponserBirthday() {
            return SponserBirthday;
        }

        public void setSponserBirthday(String sponserBirthday) {
            SponserBirthday = sponserBirthday;
        }

        public String getSponserImg() {
            return SponserImg;
        }

        public void setSponserImg(String sponserImg) {
            SponserImg = sponserImg;
        }

        public String getSponserName() {
            return SponserName;
        }

        public void setSponserName(String sponserName) {
            SponserName = sponserName;
        }

        public String getSponserSex() {
            return SponserSex;
        }

        public void setSponserSex(String sponserSex) {
            SponserSex = sponserSex;
        }

        public int getSponserUserID() {
            return SponserUserID;
        }

        public void setSponserUserID(int sponserUserID) {
            SponserUserID = sponserUserID;
        }

        /**
         * These fields are declared after the accessors but are read and written by them above.
         * Moving them would not change behaviour.
         */
        public String ServiceName;//服务名称
		public String Complaint;//主要症状描述，如果用户信息里也有该字段，则用户信息里的该字 段为此次预约目的，此处也有可能是此次的目的。
		public String ComplaintInUserInfo;//同Complaint，该字段的意思是，此次预约的次要目的，或补充说明。
		public String CurrentNode;//该字段不用显示
		public boolean CurrentIsFamily;//当前地址里的家庭人员是否是用户地址里的
		public boolean EnAbleUpload;//是否允许上传报告
		/**
		 * Nothing in this class links Ended to Finished, or HasReport to ReportID. Each flag holds
		 * exactly what was stored into it.
		 */
		public boolean Ended;//是否已经取消或已经报告完成
		public boolean Finished;//是否报告完成
		public boolean HasDiagnosis;//是否有初步问诊报告
		public boolean HasExamination;//是否有查体
		public boolean HasReport;//是否有报告
	}
}

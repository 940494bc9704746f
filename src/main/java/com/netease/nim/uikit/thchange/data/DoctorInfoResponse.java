/*
 * Holds a doctor-profile response: the outer bean carries one Data payload, which groups doctor
 * and hospital details, signing flags, a ServiceGroupForm and a list of WorkItemList entries.
 * Almost every member is a plain field with a getter and setter; only two getters compute
 * anything. getDoctorType reports an unset type of 0 as 1. getShowServiceTime fills an empty
 * serviceTime from the first work item and keeps that value in the field. The nested classes
 * implement Serializable, so a Data object and its nested form and items can go through Java
 * serialization.
 */
package com.netease.nim.uikit.thchange.data;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class DoctorInfoResponse extends BaseBean {
    /**
     * Null until setData stores a payload, so callers of getData must handle null.
     */
    private Data data;

    /**
     * Returns the stored payload itself, so changes made through the returned Data are seen by
     * every holder of this response.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Fields start with Java defaults (booleans false, numbers 0, strings, lists and the form
     * null), except serviceTime, which starts as an empty string.
     */
    public static class Data implements Serializable {
        private int enableAdd;

        private int star;

        private boolean hasFamilyDoctor;

        private boolean isSignTH;    //是否已经签约

        /**
         * isApplySign, isApplySignCur and the other sign flags are independent booleans; no method
         * here derives one from another or checks them against each other.
         */
        private boolean isApplySign;

        private boolean isApplySignCur;

        private boolean isSign;

        private boolean isSignCurHospital;

        private boolean isSignCurDoctor;

        /**
         * signedDoctorId and signedHospitalId stay 0 until set, and nothing in this class ties
         * them to the sign flags.
         */
        private long signedDoctorId;

        private long signedHospitalId;

        private String password;

        private long doctorId;

        private String hospital;

        private long hospitalId;

        private String hospitalAddr;

        private boolean hasDoctorAccess;

        /**
         * Separate from ServiceGroupForm's field of the same name; nothing here keeps the two
         * values in step.
         */
        private long serviceGroupComboId;

        /**
         * May be null; getServiceGroupForm returns it without a check.
         */
        private ServiceGroupForm serviceGroupForm;

        /**
         * Raw stored value; read it through getDoctorType, which never returns 0.
         */
        private long doctorType;

        private String accountId;

        private String name;

        private String image;

        private String hospitalName;

        private String department;

        private String level;

        private String address;

        /**
         * May be null or empty, so getShowServiceTime checks both before reading the first
         * element.
         */
        private List<WorkItemList> workItemList;

        /**
         * Starts as "" rather than null because getShowServiceTime calls isEmpty on it; for the
         * same reason, setServiceTime must not be given null.
         */
        private String serviceTime = "";

        private String introduction;

        /**
         * Returns only the stored value, so it stays "" until setServiceTime or getShowServiceTime
         * writes one, even when work items exist.
         */
        public String getServiceTime() {
            return serviceTime;
        }

        /**
         * Falls back to the first work item's subHead and writes it into serviceTime. The lookup
         * therefore happens once, and later calls (including getServiceTime) return the stored
         * text even if the list changes. Example: with serviceTime "" and items [A with subHead
         * "9:00-17:00", B], the result is "9:00-17:00" and B is never read. With a null or empty
         * list, the result stays "".
         */
        public String getShowServiceTime() {
            if (serviceTime.isEmpty() && workItemList!=null && !workItemList.isEmpty()){
                serviceTime = workItemList.get(0).getSubHead();
            }
            return serviceTime;
        }

        /**
         * Replaces any value getShowServiceTime stored; setting "" lets the next
         * getShowServiceTime call look at the work items again.
         */
        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public boolean isHasDoctorAccess() {
            return hasDoctorAccess;
        }

        public void setHasDoctorAccess(boolean hasDoctorAccess) {
            this.hasDoctorAccess = hasDoctorAccess;
        }

        public int getEnableAdd() {
            return enableAdd;
        }

        public void setEnableAdd(int enableAdd) {
            this.enableAdd = enableAdd;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public boolean isHasFamilyDoctor() {
            return hasFamilyDoctor;
        }

        public void setHasFamilyDoctor(boolean hasFamilyDoctor) {
            this.hasFamilyDoctor = hasFamilyDoctor;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        /**
         * An unset type of 0 is reported as 1; any other value, negatives included, passes through
         * unchanged, so 0 gives 1 and 2 gives 2.
         */
        public long getDoctorType() {
            if (doctorType == 0){
                return 1;
            }
            return doctorType;
        }

        public void setDoctorType(long doctorType) {
            this.doctorType = doctorType;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getHospitalAddr() {
            return hospitalAddr;
        }

        public void setHospitalAddr(String hospitalAddr) {
            this.hospitalAddr = hospitalAddr;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<WorkItemList> getWorkItemList() {
            return workItemList;
        }

        /**
         * Replacing the list after getShowServiceTime has filled serviceTime does not refresh that
         * text; reset serviceTime to "" to make it re-read the new first item.
         */
        public void setWorkItemList(List<WorkItemList> workItemList) {
            this.workItemList = workItemList;
        }

        public long getServiceGroupComboId() {
            return serviceGroupComboId;
        }

        public void setServiceGroupComboId(long serviceGroupComboId) {
            this.serviceGroupComboId = serviceGroupComboId;
        }

        public ServiceGroupForm getServiceGroupForm() {
            return serviceGroupForm;
        }

        public void setServiceGroupForm(ServiceGroupForm serviceGroupForm) {
            this.serviceGroupForm = serviceGroupForm;
        }

        public boolean isSignTH() {
            return isSignTH;
        }

        public void setSignTH(boolean signTH) {
            isSignTH = signTH;
        }

        public boolean isApplySign() {
            return isApplySign;
        }

        public void setApplySign(boolean applySign) {
            isApplySign = applySign;
        }

        public boolean isApplySignCur() {
            return isApplySignCur;
        }

        public void setApplySignCur(boolean applySignCur) {
            isApplySignCur = applySignCur;
        }

        public boolean isSign() {
            return isSign;
        }

        public void setSign(boolean sign) {
            isSign = sign;
        }

        public boolean isSignCurHospital() {
            return isSignCurHospital;
        }

        public void setSignCurHospital(boolean signCurHospital) {
            isSignCurHospital = signCurHospital;
        }

        public boolean isSignCurDoctor() {
            return isSignCurDoctor;
        }

        public void setSignCurDoctor(boolean signCurDoctor) {
            isSignCurDoctor = signCurDoctor;
        }

        public long getSignedDoctorId() {
            return signedDoctorId;
        }

        public void setSignedDoctorId(long signedDoctorId) {
            this.signedDoctorId = signedDoctorId;
        }

        public long getSignedHospitalId() {
            return signedHospitalId;
        }

        public void setSignedHospitalId(long signedHospitalId) {
            this.signedHospitalId = signedHospitalId;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }

    /**
     * One work item entry; within this file, only its subHead is read, by Data.getShowServiceTime,
     * and only for the first element of the list.
     */
    public static class WorkItemList implements Serializable {
        private String subHead;

        private boolean enable;

        private String image;

        private String name;

        /**
         * Leaves every field null or false, so the item's subHead is null until setSubHead or the
         * four-argument constructor sets it.
         */
        public WorkItemList() {

        }

        /**
         * Stores all four arguments as given, without checks; a null subHead is kept as null.
         */
        public WorkItemList(String subHead, boolean enable, String image, String name) {
            this.subHead = subHead;
            this.enable = enable;
            this.image = image;
            this.name = name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean getEnable() {
            return enable;
        }

        public void setSubHead(String subHead) {
            this.subHead = subHead;
        }

        public String getSubHead() {
            return subHead;
        }
    }

    /**
     * Service pack attached to a Data payload; numeric fields default to 0 and strings to null
     * until set.
     */
    public static class ServiceGroupForm implements Serializable {
        private long serviceGroupComboId;

        private long serviceGroupId;

        private String serviceGroupComboImage;

        private String serviceGroupName;

        private String serviceGroupIntro;

        private long serviceGroupMonth;

        private long serviceGroupPrice;

        public long getServiceGroupPrice() {
            return serviceGroupPrice;
        }

        public void setServiceGroupPrice(long serviceGroupPrice) {
            this.serviceGroupPrice = serviceGroupPrice;
        }

        public long getServiceGroupMonth() {
            return serviceGroupMonth;
        }

        public void setServiceGroupMonth(long serviceGroupMonth) {
            this.serviceGroupMonth = serviceGroupMonth;
        }

        /**
         * Both overloads write the same long field: an int argument is widened, so passing 5 or 5L
         * stores the same value, though an int argument binds to this overload.
         */
        public void setServiceGroupComboId(int serviceGroupComboId) {
            this.serviceGroupComboId = serviceGroupComboId;
        }

        public long getServiceGroupComboId() {
            return serviceGroupComboId;
        }

        public void setServiceGroupComboId(long serviceGroupComboId) {
            this.serviceGroupComboId = serviceGroupComboId;
        }

        public long getServiceGroupId() {
            return serviceGroupId;
        }

        public void setServiceGroupId(long serviceGroupId) {
            this.serviceGroupId = serviceGroupId;
        }

        public String getServiceGroupComboImage() {
            return serviceGroupComboImage;
        }

        public void setServiceGroupComboImage(String serviceGroupComboImage) {
            this.serviceGroupComboImage = serviceGroupComboImage;
        }

        public void setServiceGroupName(String serviceGroupName) {
            this.serviceGroupName = serviceGroupName;
        }

        public String getServiceGroupName() {
            return serviceGroupName;
        }

        public void setServiceGroupIntro(String serviceGroupIntro) {
            this.serviceGroupIntro = serviceGroupIntro;
        }

        public String getServiceGroupIntro() {
            return serviceGroupIntro;
        }

        /**
         * The text includes five of the seven fields; serviceGroupMonth and serviceGroupPrice are
         * not part of it.
         */
        @Override
        public String toString() {
            return "ServiceGroupForm{" +
                    "serviceGroupComboId=" + serviceGroupComboId +
                    ", serviceGroupId=" + serviceGroupId +
                    ", serviceGroupComboImage='" + serviceGroupComboImage + '\'' +
                    ", serviceGroupName='" + serviceGroupName + '\'' +
                    ", serviceGroupIntro='" + serviceGroupIntro + '\'' +
                    '}';
        }
    }
}

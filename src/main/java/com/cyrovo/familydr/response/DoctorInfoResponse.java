/*
 * Describes a doctor's profile as a nested Data object, with the doctor's work items, a
 * service-group package and the patient's signing state. Data has two derived reads. getDoctorType
 * maps an unset type to the specialist constant. getShowServiceTime falls back to the first work
 * item's subHead and caches it into serviceTime. WorkItemList and ServiceGroupForm are the element
 * types Data holds.
 */
package com.cyrovo.familydr.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class DoctorInfoResponse extends BaseBean {

    /**
     * Type codes 1 to 3. getDoctorType never returns 0, because an unset 0 is mapped to
     * DOCTOR_TYPE_SPECIALIST.
     */
    public final static int DOCTOR_TYPE_SPECIALIST = 1;
    public final static int DOCTOR_TYPE_PRE = 2;
    public final static int DOCTOR_TYPE_COMMUNITY = 3;

    /**
     * Pre-created so that getData() is non-null on a fresh instance; only an explicit
     * setData(null) makes it null.
     */
    private Data data = new Data();


    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * String fields start as "" rather than null, so their getters return a non-null value unless
     * a setter stores null. Numeric ids default to 0 and booleans to false.
     */
    public static class Data implements Serializable {
        //签约全科医生
        private boolean hasFamilyDoctor;
        //支持选择全科医生
        private boolean hasDoctorAccess;
        // 是否可以开通
        private int enableAdd;

        /**
         * doctorType stays 0 when the reply omits it; read it through getDoctorType, which
         * substitutes the specialist code.
         */
        private long doctorId;
        private long doctorType;
        private long hospitalId;
        private int star;
        /**
         * hospital and hospitalName are distinct fields with separate setters; neither is derived
         * from the other.
         */
        private String hospital = "";
        private String hospitalAddr = "";
        private String name = "";
        private String image = "";
        private String hospitalName = "";
        private String department = "";
        private String level = "";
        private String address = "";
        /**
         * workItemList has no default and may be null; getShowServiceTime checks for null and
         * emptiness before reading item 0.
         */
        private List<WorkItemList> workItemList;
        /**
         * This serviceGroupComboId is separate from ServiceGroupForm.serviceGroupComboId. Nothing
         * here keeps the two in step, so each setter updates only its own copy.
         */
        private long serviceGroupComboId;
        /**
         * serviceGroupForm may be null when unset, and no getter here creates one.
         */
        private ServiceGroupForm serviceGroupForm;
        /**
         * Signing-state flags, all false by default. Unlike CommunityHospitalResponse, they use
         * isX/setX names, for example isSignTH() and setSignTH().
         */
        private boolean isSignTH;
        private boolean isApplySign;
        private boolean isApplySignCur;
        private boolean isSign;
        private boolean isSignCurHospital;
        private boolean isSignCurDoctor;
        /**
         * signedDoctorId and signedHospitalId read 0 until set.
         */
        private long signedDoctorId;
        private long signedHospitalId;
        private String accountId = "";
        private String password = "";
        private String introduction = "";
        private String serviceTime = "";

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

        public long getDoctorType() {
            // Worked case: a reply without doctorType leaves 0, so this returns 1
            // (DOCTOR_TYPE_SPECIALIST), while a stored 3 returns 3 unchanged. Any other nonzero
            // value, negatives included, is passed through as is.
            if(doctorType == 0){
                return DOCTOR_TYPE_SPECIALIST;
            }else {
                return doctorType;
            }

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

        /**
         * Returns the stored list itself, so changes made through it are seen by
         * getShowServiceTime.
         */
        public List<WorkItemList> getWorkItemList() {
            return workItemList;
        }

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

        public String getServiceTime() {
            return serviceTime;
        }

        /**
         * Unlike getServiceTime, this read may change state. When serviceTime is empty and
         * workItemList has at least one item, the first item's subHead is copied into serviceTime
         * and returned. For example, serviceTime "" with items [subHead "Mon-Fri", ...] returns
         * "Mon-Fri". Later calls, getServiceTime included, return that stored value even if the
         * list changes. The method relies on serviceTime being non-null, which the "" default
         * gives.
         */
        public String getShowServiceTime(){
            if(serviceTime.isEmpty() && workItemList!= null && !workItemList.isEmpty()){
                serviceTime = workItemList.get(0).getSubHead();
            }
            return serviceTime;
        }

        /**
         * Setting a non-empty serviceTime stops getShowServiceTime from falling back to the work
         * items.
         */
        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }
    }

    /**
     * One entry of workItemList. The no-argument constructor leaves the strings null and enable
     * false.
     */
    public static class WorkItemList implements Serializable {
        private String subHead;
        private boolean enable;
        private String image;
        private String name;

        public WorkItemList() {
        }

        /**
         * Takes the values in the order subHead, enable, image, name, matching the field
         * declarations.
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

        /**
         * This boolean getter is spelled getEnable, not isEnable, and callers must use that name.
         */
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
     * Service package attached to a doctor. Price and month are plain longs, and this class does
     * no conversion on them.
     */
    public static class ServiceGroupForm implements Serializable {
        private long serviceGroupComboId;
        private long serviceGroupId;
        private String serviceGroupComboImage;
        private String serviceGroupName;
        private String serviceGroupIntro;
        private long serviceGroupPrice;
        private long serviceGroupMonth;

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
         * Two overloads store into the same long field. The int version widens its argument, so 7
         * becomes 7L and either call gives the same getServiceGroupComboId().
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
         * Lists five of the seven fields; serviceGroupPrice and serviceGroupMonth are left out of
         * the text.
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

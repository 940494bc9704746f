/*
 * Models a doctor-information reply as a BaseBean with one Data payload. Data holds profile text,
 * ids, hospital details, a list of WorkItemList entries, one ServiceGroupForm and several sign
 * flags. The three nested types are static and Serializable, so they can be built or serialized
 * without an outer instance. Most members are plain accessors; getDoctorType changes what it
 * returns, and ServiceGroupForm has an int overload of its combo-id setter.
 */
package com.cyrovo.healthbase.bean;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class DoctorInfoResponse extends BaseBean {

  /**
   * The outer class's only field; it stays null when never set, so getData callers must check it
   * before reading Data members.
   */
  private Data data;

  public void setData(Data aData) {
    data = aData;
  }

  public Data getData() {
    return data;
  }


  /**
   * Fields are package-private and mostly have no initializer: strings default to null, booleans
   * to false, and ints and longs to 0. A value that is never filled therefore reads as one of
   * these defaults.
   */
  public static class Data implements Serializable {

    String name;
    String introduction;
    boolean hasFamilyDoctor;
    String accountId;
    String password;
    String image;
    String hospitalName;
    String department;
    int star;
    String level;
    String address;
    String hospital;
    String hospitalAddr;
    boolean hasDoctorAccess;
    int enableAdd;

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

    /**
     * Data keeps its own combo id beside the one inside serviceGroupForm, and nothing here keeps
     * the two in step.
     */
    long serviceGroupComboId;//套餐ID

    long doctorId;
    long doctorType;
    long hospitalId;

    public long getDoctorId() {
      return doctorId;
    }

    public void setDoctorId(long doctorId) {
      this.doctorId = doctorId;
    }

    /**
     * After setDoctorType(0), getDoctorType returns 1, so a stored 0 can never be read back; any
     * other value, for example 3, passes through unchanged.
     */
    public long getDoctorType() {
      // an unset type (0) is reported as 1
      if (0 == doctorType)
        return 1;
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

    /**
     * Both stay null until set; getWorkItemList returns the stored list itself, so changes a
     * caller makes to it show up here.
     */
    List<WorkItemList> workItemList;
    ServiceGroupForm serviceGroupForm;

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

    boolean isSignTH;//TH = 2 表示是否已经发起过申请

    public boolean isSignTH() {
      return isSignTH;
    }

    public void setSignTH(boolean signTH) {
      isSignTH = signTH;
    }

    /**
     * Like the other sign flags below, an unset value reads as false, which by its note selects
     * the "申请签约" label rather than "申请已发送".
     */
    boolean isApplySign;//是：显示“申请已发送”, 否：显示“申请签约”,

    public boolean isApplySign() {
      return isApplySign;
    }

    public void setApplySign(boolean applySign) {
      isApplySign = applySign;
    }

    boolean isApplySignCur;//是否展示web被签约医生，true:展示，false：不展示。只有在true时才展示我的签约医生

    public boolean isApplySignCur() {
      return isApplySignCur;
    }

    public void setApplySignCur(boolean applySignCur) {
      isApplySignCur = applySignCur;
    }

    boolean isSign;//是否有签约服务包，true:有，false:没有

    public boolean isSign() {
      return isSign;
    }

    public void setSign(boolean sign) {
      isSign = sign;
    }

    boolean isSignCurHospital;//是否展示web被签约医院，true:展示，false：不展示

    public boolean isSignCurHospital() {
      return isSignCurHospital;
    }

    public void setSignCurHospital(boolean signCurHospital) {
      isSignCurHospital = signCurHospital;
    }

    boolean isSignCurDoctor;//是否展示web被签约医生，true:展示，false：不展示

    public boolean isSignCurDoctor() {
      return isSignCurDoctor;
    }

    public void setSignCurDoctor(boolean signCurDoctor) {
      isSignCurDoctor = signCurDoctor;
    }

    /**
     * This and signedHospitalId are longs, so a missing id reads as 0, not null.
     */
    long signedDoctorId;

    public long getSignedDoctorId() {
      return signedDoctorId;
    }

    public void setSignedDoctorId(long signedDoctorId) {
      this.signedDoctorId = signedDoctorId;
    }

    long signedHospitalId;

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
   * Unlike Data, its fields are private; the combo id has two setters.
   */
  public static class ServiceGroupForm implements Serializable {
    private long serviceGroupComboId;

    private long serviceGroupId;

    private String serviceGroupComboImage;

    private String serviceGroupName;

    private String serviceGroupIntro;

    /**
     * The int argument widens into the long field, so both setters store the same value; a call
     * with an int literal such as setServiceGroupComboId(5) picks this overload.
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
     * Strings are quoted and ids printed bare, so a fresh instance gives
     * ServiceGroupForm{serviceGroupComboId=0, serviceGroupId=0, serviceGroupComboImage='null',
     * serviceGroupName='null', serviceGroupIntro='null'}.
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

  /**
   * One entry holds a subhead, an enable flag, an image and a name. The no-argument constructor
   * leaves the strings null and enable false, while the four-argument one sets all of them.
   */
  public static class WorkItemList implements Serializable {

    public WorkItemList() {

    }

    /**
     * Argument order matters: subhead, image and name are all String, so passing them in the wrong
     * slots still compiles.
     */
    public WorkItemList(String subhead, boolean enable, String image, String name) {
      this.subHead = subhead;
      this.enable = enable;
      this.image = image;
      this.name = name;
    }

    private String subHead;
    private boolean enable;
    private String image;
    private String name;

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

    public void setSubHead(String subhead) {
      this.subHead = subhead;
    }

    public String getSubHead() {
      return subHead;
    }

  }
}

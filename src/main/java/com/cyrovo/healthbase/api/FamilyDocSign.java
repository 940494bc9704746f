/*
 * Makes the family-doctor signing requests. Most calls are POSTs on the JAVA channel whose body is
 * one of the private Serializable beans below. The OpenIM lookup is a COMMON GET with a query
 * parameter. The SMS calls sendPhoneCode and validPhoneCode carry a phone and type, with the code
 * added for validation, and signHospital sends hospital, doctor and code together. The server
 * decides any order needed between them; this class does not enforce one.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

public class FamilyDocSign {

    /**
     * 获得签约医院列表
     * @param httpListener
     */
    public static void getmMyFamilyDoctorList(long parame, IHttpListener httpListener) {
        // The long argument is wrapped by Content(long), so it is sent as the body field
        // hospitalId.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "hospital/getfamilydoctorlist.json")
                .setContent(new Content(parame))
                .setListener(httpListener)
                .excute();
    }

    public static void getHospitalDetail(long hospitalid, IHttpListener httpListener) {
        // Uses the same Content(long) shape, putting the hospital id in hospitalId while phone,
        // type and code stay null.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.hospital.gethospitaldetail)
                .setContent(new Content(hospitalid))
                .setListener(httpListener)
                .excute();
    }

    /**
     * 获取家庭医生
     * @param id
     * @param httpListener
     */
    public static void getFamilyDoctor(long id, IHttpListener httpListener) {
        // DocContent carries only the id field, and the response is not saved.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "hospital/getfamilydoctor.json")
                .setContent(new DocContent(id))
                .setListener(httpListener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * 获取我的家庭医生
     * @param httpListener
     */
    public static void getMyFamilyDoctor(IHttpListener httpListener) {
        // Posts an empty Object as the body and asks the builder to save the response, as does the
        // OpenIM lookup.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "hospital/getmyfamilydoctor.json")
                .setContent(new Object())
                .setListener(httpListener)
                .setNeedSave(true)
                .excute();
    }
    /**
     * 请求签约
     * @param hospitalId
     * @param httpListener
     */
    public static void applySign(long hospitalId, IHttpListener httpListener) {
        // The sign application reuses the hospitalId-only Content body.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.hospital.applysign)
                .setContent(new Content(hospitalId))
                .setListener(httpListener)
                .setNeedSave(false)
                .excute();
    }
    /**
     * 发送手机验证码
     * @param httpListener
     */
    public static void sendPhoneCode(String phone, String type, IHttpListener httpListener) {
        // Content(phone, type) leaves code null and hospitalId 0. setNoTip is applied to both SMS
        // calls.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.sms.sendphonecode)
                .setContent(new Content(phone, type))
                .setListener(httpListener)
                .setNeedSave(false)
                .setNoTip()
                .excute();
    }
    /**
     * 验证手机验证码
     * @param httpListener
     */
    public static void validPhoneCode(String phone, String type, String code, IHttpListener httpListener) {
        // This uses the three-argument Content, so phone, type and code are all in the body.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.sms.validphonecode)
                .setContent(new Content(phone, type, code))
                .setListener(httpListener)
                .setNeedSave(false)
                .setNoTip()
                .excute();
    }
    /**
     * 签约
     * @param hospitalID
     * @param docterID
     * @param code
     * @param httpListener
     */
    public static void signHospital(long hospitalID, long docterID, String code, IHttpListener httpListener) {
        // All three values go into DocSignContent, replacing its field defaults.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "hospital/sign.json")
                .setContent(new DocSignContent(hospitalID, docterID, code))
                .setListener(httpListener)
                .setNeedSave(false)
                .excute();
    }

    /**
     * 通过OpenIM ID获取家庭医生
     * @param id
     * @param httpListener
     */
    public static void getDiagnosisDoctorByOpenIMID(String id, IHttpListener httpListener) {
        String params = new Parameters().set("openimid", id).build();
        // Unlike the other calls here, this is a GET on the COMMON channel, with the id under the
        // query key "openimid".
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "Diagnosis/GetDiagnosisDoctorByOpenIMID")
                .setListener(httpListener)
                .setParameters(params)
                .setNeedSave(true)
                .excute();
    }

    /**
     * Holds the sign-type string constant "6".
     */
    public class REQUEST_TYPE{
        //签约-sign
        public final static String SIGN = "6";

    }



    /**
     * One bean covers several request shapes. Each constructor sets only its own fields, so unset
     * ones keep Java defaults: hospitalId 0 and the strings null.
     */
    private static class Content implements Serializable {
        long hospitalId;
        String phone;
        String type;
        String code;


        public Content(String phone, String type, String code) {
            this.phone = phone;
            this.type = type;
            this.code = code;
        }

        public Content(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public Content(String phone, String type) {
            this.phone = phone;
            this.type = type;
        }

        public Content() {
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * A body holding only hospitalId. The no-arg constructor leaves it 0.
     */
    private static class ContentH implements Serializable{
        long hospitalId;

        public ContentH(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public ContentH() {
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }
    }

    /**
     * A body holding only the doctor id used by getFamilyDoctor.
     */
    private static class DocContent implements Serializable{
        long id;

        public DocContent(long id) {
            this.id = id;
        }

        public DocContent() {
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }

    /**
     * The field initializers only survive through the no-arg constructor. The three-argument
     * constructor used by signHospital overwrites all of them.
     */
    private static class DocSignContent implements Serializable{
        long hospitalId = 123;
        long doctorId = 122;
        String verifyCode = "123456";

        public DocSignContent(long hospitalID, long docterID, String code) {
            this.hospitalId = hospitalID;
            this.doctorId = docterID;
            this.verifyCode = code;
        }

        public DocSignContent() {
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }
    }
}

/*
 * Holds a community-hospital reply: a nested Data object with the hospital's details and
 * sign-status flags, plus an int flag on the wrapper. All members are plain fields with accessors
 * and nothing is computed. Unset fields keep Java defaults: null strings, false booleans and 0
 * numbers.
 */
package com.cyrovo.familydr.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

/**
 * data starts null, unlike DoctorInfoResponse, which pre-creates its Data, so callers must check
 * getData() before reading hospital fields.
 */
public class CommunityHospitalResponse extends BaseBean {
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Implements Serializable on its own, so a Data can be serialized without the wrapper around
     * it.
     */
    public static class Data implements Serializable {
        private long hospitalId;
        private String image;
        private String intro;
        private String tel;
        /**
         * Sign-status booleans default to false when absent. Their accessors use the getIsX form,
         * for example getIsSignTH(), while hasChildcare and hasPreDoctor use isHasX.
         */
        private boolean isSignTH;
        private boolean isApplySign;
        private boolean isApplySignCur;
        private boolean isSign;
        private boolean isSignCurHospital;
        private boolean hasSignDoctor;
        private boolean hasPreDoctor;
        private boolean hasChildcare;

        public boolean isHasChildcare() {
            return hasChildcare;
        }

        public void setHasChildcare(boolean hasChildcare) {
            this.hasChildcare = hasChildcare;
        }

        public boolean isHasPreDoctor() {
            return hasPreDoctor;
        }

        public void setHasPreDoctor(boolean hasPreDoctor) {
            this.hasPreDoctor = hasPreDoctor;
        }

        /**
         * hospitalId reads 0 until a value is set.
         */
        public long getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIntro() {
            return intro;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getTel() {
            return tel;
        }

        public void setIsSignTH(boolean isSignTH) {
            this.isSignTH = isSignTH;
        }

        public boolean getIsSignTH() {
            return isSignTH;
        }

        public void setIsApplySign(boolean isApplySign) {
            this.isApplySign = isApplySign;
        }

        public boolean getIsApplySign() {
            return isApplySign;
        }

        public void setIsApplySignCur(boolean isApplySignCur) {
            this.isApplySignCur = isApplySignCur;
        }

        public boolean getIsApplySignCur() {
            return isApplySignCur;
        }

        public void setIsSign(boolean isSign) {
            this.isSign = isSign;
        }

        public boolean getIsSign() {
            return isSign;
        }

        public void setIsSignCurHospital(boolean isSignCurHospital) {
            this.isSignCurHospital = isSignCurHospital;
        }

        public boolean getIsSignCurHospital() {
            return isSignCurHospital;
        }

        public void setHasSignDoctor(boolean hasSignDoctor) {
            this.hasSignDoctor = hasSignDoctor;
        }

        public boolean getHasSignDoctor() {
            return hasSignDoctor;
        }

        /**
         * address and name are declared below their accessors, after the other fields; that
         * position does not change how they are stored or read.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        private String address;
        private String name;
    }

    /**
     * flag defaults to 0, and this class attaches no meaning to its values.
     */
    private int flag;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}

package com.cyrovo.vip.bean;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

/**
 * Reply of activateCode.isneedsign: whether the code and the user are signed with a family-doctor
 * team, and whether the user has a sign record at all.
 */
public class CheckActiveNumberIsNeedSignResponse extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private boolean activateCodeSignFlag;
        private boolean userSignFlag;
        private boolean hasSignRecord;

        public boolean isActivateCodeSignFlag() {
            return activateCodeSignFlag;
        }

        public void setActivateCodeSignFlag(boolean activateCodeSignFlag) {
            this.activateCodeSignFlag = activateCodeSignFlag;
        }

        public boolean isUserSignFlag() {
            return userSignFlag;
        }

        public void setUserSignFlag(boolean userSignFlag) {
            this.userSignFlag = userSignFlag;
        }

        public boolean isHasSignRecord() {
            return hasSignRecord;
        }

        public void setHasSignRecord(boolean hasSignRecord) {
            this.hasSignRecord = hasSignRecord;
        }
    }
}

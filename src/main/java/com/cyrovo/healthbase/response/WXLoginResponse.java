/*
 * Response bean wrapping a WXPersonBaseInfo, which adds existUser and updateWxUserInfo flags to
 * the fields it inherits from PersonBaseInfo. The wrapper stores and returns that object with no
 * null handling.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

public class WXLoginResponse extends BaseBean {
    /**
     * Only updateWxUserInfo has accessors; existUser is read and written through its public field.
     */
    public static class WXPersonBaseInfo extends PersonBaseInfo {
        public boolean existUser;
        public boolean updateWxUserInfo;

        public boolean isUpdateWxUserInfo() {
            return updateWxUserInfo;
        }

        public void setUpdateWxUserInfo(boolean updateWxUserInfo) {
            this.updateWxUserInfo = updateWxUserInfo;
        }
    }

    public WXPersonBaseInfo Data;

    public void setData(WXPersonBaseInfo data) {
        Data = data;
    }

    public WXPersonBaseInfo getData() {
       return Data;
    }
}

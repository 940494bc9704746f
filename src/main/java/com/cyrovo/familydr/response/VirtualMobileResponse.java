package com.cyrovo.familydr.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

/**
 * The number to dial to reach the doctor once the user's phone is bound.
 */
public class VirtualMobileResponse extends BaseBean {
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String virtualMobile;

        public String getVirtualMobile() {
            return virtualMobile;
        }

        public void setVirtualMobile(String virtualMobile) {
            this.virtualMobile = virtualMobile;
        }
    }
}

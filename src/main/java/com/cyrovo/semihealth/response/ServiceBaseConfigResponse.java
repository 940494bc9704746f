/*
 * Holds the list of service switches under an errCode and a message; each switch pairs a
 * serviceType number with an enabled flag. Nothing here looks a type up. A caller scans data for
 * the entry it needs, and data is null until set.
 */
package com.cyrovo.semihealth.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The base service switches (SAAS doctorService/config/service_base_config/all): service type 0 is
 * the text consultation, 1 the audio/video one.
 */
public class ServiceBaseConfigResponse extends BaseBean {
    /**
     * A String rather than a number, so comparing it takes equals and not ==.
     */
    private String errCode;
    private String message;
    private List<Data> data;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private int serviceType;
        /**
         * Defaults to false, so an entry whose enabled value was never set reads as switched off.
         */
        private boolean enabled;

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}

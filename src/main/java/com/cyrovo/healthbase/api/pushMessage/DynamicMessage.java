/*
 * Serializable bean with one doctorFeedsId, a long that reads as zero until it is set.
 */
package com.cyrovo.healthbase.api.pushMessage;

import java.io.Serializable;

public class DynamicMessage implements Serializable {
    private long doctorFeedsId;

    public long getDoctorFeedsId() {
        return doctorFeedsId;
    }

    public void setDoctorFeedsId(long doctorFeedsId) {
        this.doctorFeedsId = doctorFeedsId;
    }
}

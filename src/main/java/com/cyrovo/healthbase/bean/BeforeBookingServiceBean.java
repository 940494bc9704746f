package com.cyrovo.healthbase.bean;

import java.io.Serializable;

/**
 * Whose booking information to ask for: the user's family doctor and team.
 */
public class BeforeBookingServiceBean implements Serializable {
    private long doctorId;
    private long teamId;

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }
}

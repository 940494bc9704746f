/*
 * Serializable bean holding what a booking screen needs before a service is booked: the doctor's
 * profile strings and a list of WorkDate days. Fields are set only through their setters, and
 * nothing is validated or derived.
 */
package com.cyrovo.healthbase.response;

import java.io.Serializable;
import java.util.List;

/**
 * The family doctor and the days (with free half-hour slots) a service can be booked on.
 */
public class BeforeBookingServiceResponse implements Serializable {
    private String doctorName;
    private String doctorImage;
    private String level;
    private String department;
    private String hospitalName;
    /**
     * Null until setWorkDays is called, so callers must check before iterating; the setter keeps
     * the caller's list itself, and later changes to that list show through here.
     */
    private List<WorkDate> workDays;

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorImage() {
        return doctorImage;
    }

    public void setDoctorImage(String doctorImage) {
        this.doctorImage = doctorImage;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public List<WorkDate> getWorkDays() {
        return workDays;
    }

    public void setWorkDays(List<WorkDate> workDays) {
        this.workDays = workDays;
    }
}

/*
 * Carries a glucose reading across Android components as a Parcelable: an integer measure status
 * and the value as a string. writeToParcel and CREATOR must keep the same field order.
 */
package com.cyrovo.semihealth.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BloodGlucose implements Parcelable{

    private int measureStatus;

    private String value;


    public BloodGlucose() {
    }

    public BloodGlucose(int measureStatus, String value) {
        this.measureStatus = measureStatus;
        this.value = value;
    }

    public int getMeasureStatus() {
        return measureStatus;
    }

    public void setMeasureStatus(int measureStatus) {
        this.measureStatus = measureStatus;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(measureStatus);
        dest.writeString(value);
    }

    /**
     * Reads the int first and then the string, the same order writeToParcel writes them. Swapping
     * either side would misread the parcel.
     */
    public static final Creator<BloodGlucose> CREATOR = new Creator<BloodGlucose>() {
        @Override
        public BloodGlucose createFromParcel(Parcel source) {
            BloodGlucose bg =  new BloodGlucose();
            bg.setMeasureStatus(source.readInt());
            bg.setValue(source.readString());
            return bg;
        }

        @Override
        public BloodGlucose[] newArray(int size) {
            return new BloodGlucose[size];
        }
    };
}

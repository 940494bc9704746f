package com.cyrovo.healthbase.bean;

import java.io.Serializable;

/**
 * One height-and-weight entry (the BMI screens): when it was taken and the two values as the
 * screen shows them, e.g. "170.0" cm and "65.5" kg.
 */
public class SaveWeightAndHeight implements Serializable {
    private String dateTime;
    private String weight;
    private String height;

    public SaveWeightAndHeight(String dateTime, String weight, String height) {
        this.dateTime = dateTime;
        this.weight = weight;
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public String getHeight() {
        return height;
    }
}

/*
 * Chart record that adds one float weight to the inherited pregnancy flag and time.
 */
package com.cyrovo.health.echars;

public class WeightEntity extends ChartsEntity {
    /**
     * 体重数据
     */
    float weight;

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}

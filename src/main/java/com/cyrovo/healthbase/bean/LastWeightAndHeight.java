/*
 * The outer class holds no fields; only its nested Data bean carries the height and weight
 * strings, so callers use LastWeightAndHeight.Data.
 */
package com.cyrovo.healthbase.bean;

import java.io.Serializable;

/**
 * The latest height and weight of the user, as text.
 */
public class LastWeightAndHeight {

    public static class Data implements Serializable {
        /**
         * Both values are strings, not numbers, so they must be parsed before any arithmetic.
         */
        private String height;
        private String weight;

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}

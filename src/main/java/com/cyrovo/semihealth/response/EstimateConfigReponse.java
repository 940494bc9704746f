/*
 * Holds a parsed estimate-configuration reply. Data splits into an isPregnant and a notPregnant
 * branch. Each branch carries temperature and heart-rate arrays, a two-level bp array and a Bg
 * group of nine float arrays. The two branches share a field layout but are separate classes, each
 * with its own nested Bg, so one branch's objects cannot be assigned to the other. Fields are
 * public and also have getters and setters, and no array length or value range is checked
 * anywhere.
 */
package com.cyrovo.semihealth.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

public class EstimateConfigReponse extends BaseBean {
    /**
     * The field is public and named Data. setData assigns it with a plain assignment, since its
     * lowercase parameter does not shadow the capitalized field.
     */
    public EstimateConfigReponse.Data Data;

    public EstimateConfigReponse.Data getData() {
        return Data;
    }

    public void setData(EstimateConfigReponse.Data data) {
        Data = data;
    }

    /**
     * Either branch stays null if it was never set, so callers pick a branch and null-check it
     * before reading its arrays.
     */
    public static class Data implements Serializable {
        public IsPregnant isPregnant;
        public NotPregnant notPregnant;

        public NotPregnant getNotPregnant() {
            return notPregnant;
        }

        public void setNotPregnant(NotPregnant notPregnant) {
            this.notPregnant = notPregnant;
        }

        public IsPregnant getIsPregnant() {
            return isPregnant;
        }

        public void setIsPregnant(IsPregnant isPregnant) {
            this.isPregnant = isPregnant;
        }

        /**
         * In the pregnant branch, arrays are stored and returned by reference, so a caller editing
         * a returned array changes this configuration.
         */
        public static class IsPregnant implements Serializable{
            public float[] temperature;
            /**
             * heartRate is an int array, so it cannot hold fractional values the way the float
             * temperature array can.
             */
            public int[] heartRate;
            /**
             * bp is an array of int arrays; the inner arrays may have different lengths, and any
             * of them may be null.
             */
            public int[][] bp;
            public EstimateConfigReponse.Data.IsPregnant.Bg bg;

            public float[] getTemperature() {
                return temperature;
            }

            public void setTemperature(float[] temperature) {
                this.temperature = temperature;
            }

            public int[] getHeartRate() {
                return heartRate;
            }

            public void setHeartRate(int[] heartRate) {
                this.heartRate = heartRate;
            }

            public int[][] getBp() {
                return bp;
            }

            public void setBp(int[][] bp) {
                this.bp = bp;
            }

            public EstimateConfigReponse.Data.IsPregnant.Bg getBg() {
                return bg;
            }

            public void setBg(EstimateConfigReponse.Data.IsPregnant.Bg bg) {
                this.bg = bg;
            }

            /**
             * The nine Bg arrays are independent float arrays with no shared length; any one that
             * was never set is null.
             */
            public static class Bg implements Serializable {
                public float[] fbg;
                public float[] fab1;
                public float[] fab2;
                public float[] fal1;
                public float[] fal2;
                public float[] fad1;
                public float[] fad2;
                public float[] rbg;
                public float[] sleep;

                public float[] getFbg() {
                    return fbg;
                }

                public void setFbg(float[] fbg) {
                    this.fbg = fbg;
                }

                public float[] getFab1() {
                    return fab1;
                }

                public void setFab1(float[] fab1) {
                    this.fab1 = fab1;
                }

                public float[] getFab2() {
                    return fab2;
                }

                public void setFab2(float[] fab2) {
                    this.fab2 = fab2;
                }

                public float[] getFal1() {
                    return fal1;
                }

                public void setFal1(float[] fal1) {
                    this.fal1 = fal1;
                }

                public float[] getFal2() {
                    return fal2;
                }

                public void setFal2(float[] fal2) {
                    this.fal2 = fal2;
                }

                public float[] getFad1() {
                    return fad1;
                }

                public void setFad1(float[] fad1) {
                    this.fad1 = fad1;
                }

                public float[] getFad2() {
                    return fad2;
                }

                public void setFad2(float[] fad2) {
                    this.fad2 = fad2;
                }

                public float[] getRbg() {
                    return rbg;
                }

                public void setRbg(float[] rbg) {
                    this.rbg = rbg;
                }

                public float[] getSleep() {
                    return sleep;
                }

                public void setSleep(float[] sleep) {
                    this.sleep = sleep;
                }
            }
        }

        /**
         * Has the same layout as IsPregnant but is a distinct type, so a change to one class's
         * fields is not reflected in the other.
         */
        public static class NotPregnant implements Serializable{
            public float[] temperature;
            public int[] heartRate;
            public int[][] bp;
            public EstimateConfigReponse.Data.NotPregnant.Bg bg;

            public float[] getTemperature() {
                return temperature;
            }

            public void setTemperature(float[] temperature) {
                this.temperature = temperature;
            }

            public int[] getHeartRate() {
                return heartRate;
            }

            public void setHeartRate(int[] heartRate) {
                this.heartRate = heartRate;
            }

            public int[][] getBp() {
                return bp;
            }

            public void setBp(int[][] bp) {
                this.bp = bp;
            }

            public EstimateConfigReponse.Data.NotPregnant.Bg getBg() {
                return bg;
            }

            public void setBg(EstimateConfigReponse.Data.NotPregnant.Bg bg) {
                this.bg = bg;
            }

            /**
             * This Bg is NotPregnant.Bg, a different type from IsPregnant.Bg even though the
             * fields match.
             */
            public static class Bg implements Serializable {
                public float[] fbg;
                public float[] fab1;
                public float[] fab2;
                public float[] fal1;
                public float[] fal2;
                public float[] fad1;
                public float[] fad2;
                public float[] rbg;
                public float[] sleep;

                public float[] getFbg() {
                    return fbg;
                }

                public void setFbg(float[] fbg) {
                    this.fbg = fbg;
                }

                public float[] getFab1() {
                    return fab1;
                }

                public void setFab1(float[] fab1) {
                    this.fab1 = fab1;
                }

                public float[] getFab2() {
                    return fab2;
                }

                public void setFab2(float[] fab2) {
                    this.fab2 = fab2;
                }

                public float[] getFal1() {
                    return fal1;
                }

                public void setFal1(float[] fal1) {
                    this.fal1 = fal1;
                }

                public float[] getFal2() {
                    return fal2;
                }

                public void setFal2(float[] fal2) {
                    this.fal2 = fal2;
                }

                public float[] getFad1() {
                    return fad1;
                }

                public void setFad1(float[] fad1) {
                    this.fad1 = fad1;
                }

                public float[] getFad2() {
                    return fad2;
                }

                public void setFad2(float[] fad2) {
                    this.fad2 = fad2;
                }

                public float[] getRbg() {
                    return rbg;
                }

                public void setRbg(float[] rbg) {
                    this.rbg = rbg;
                }

                public float[] getSleep() {
                    return sleep;
                }

                /**
                 * Setters replace the whole array reference, and passing null clears that entry.
                 */
                public void setSleep(float[] sleep) {
                    this.sleep = sleep;
                }
            }
        }
    }
}

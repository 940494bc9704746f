/*
 * Wraps a payload of nineteen text fields in the shared Response: the outer class exposes one data
 * object, and the nested Data class keeps each answer (meals, sleep, exercise, smoking, drinking,
 * job, education and similar) with one getter and one setter. Nothing converts or checks values.
 * Counts, durations and frequencies stay as unparsed strings, so callers must parse them and
 * handle null or empty text themselves.
 */
package com.cyrovo.health.bean.member;

import com.cyrovo.health.bean.Response;

import java.io.Serializable;

public class LifeStyleResponse extends Response {

    /**
     * Public and also wrapped by getData/setData, so callers can read or replace it either way. It
     * stays null until something assigns it, and getData then returns null.
     */
    public LifeStyleResponse.Data data;

    public LifeStyleResponse.Data getData() {
        return data;
    }

    public void setData(LifeStyleResponse.Data data) {
        this.data = data;
    }

    /**
     * Serializable, so a Data instance can go through Java serialization on its own; every field
     * is a String, which is serializable too. No constructor is declared, so the implicit one
     * leaves all nineteen fields null.
     */
    public static class Data implements Serializable {
        /**
         * No accessor trims, validates or converts, so an empty, padded or malformed answer is
         * stored and returned exactly as given. An unset field reads back as null.
         */
        private String BowlOfRice;
        private String DailyMealsNumber;
        private String DrinkFrequency;
        private String EachSportDuration;
        private String Education;
        private String Exercise;
        private String FamilySmoking;
        private String FeelingAfterSleep;
        /**
         * This is a String despite the Is prefix, and its accessors are
         * getIsMealsOnTime/setIsMealsOnTime rather than the isX form used for booleans.
         */
        private String IsMealsOnTime;
        private String Job;
        private String MostCommonlyFood;
        private String MostCommonlyOil;
        /**
         * This and DailyMealsNumber hold counts as text. Comparing them as strings orders "10"
         * before "9", so parse them before any arithmetic or comparison.
         */
        private String NumberOfEatingOutPerWeek;
        private String SleepLast;
        private String Smoking;
        private String SpeedOfEat;
        private String SportFrequency;
        private String TeaFrequency;
        private String TendencyBeforeSleep;

        /**
         * Setters are independent plain assignments. Any subset may be called in any order, and
         * fields that are not set keep their previous value.
         */
        public void setJob(String Job) {
            this.Job = Job;
        }

        public String getJob() {
            return this.Job;
        }

        public void setEducation(String Education) {
            this.Education = Education;
        }

        public String getEducation() {
            return this.Education;
        }

        public void setSportFrequency(String SportFrequency) {
            this.SportFrequency = SportFrequency;
        }

        public String getSportFrequency() {
            return this.SportFrequency;
        }

        public void setEachSportDuration(String EachSportDuration) {
            this.EachSportDuration = EachSportDuration;
        }

        public String getEachSportDuration() {
            return this.EachSportDuration;
        }

        public void setExercise(String Exercise) {
            this.Exercise = Exercise;
        }

        public String getExercise() {
            return this.Exercise;
        }

        public void setSleepLast(String SleepLast) {
            this.SleepLast = SleepLast;
        }

        public String getSleepLast() {
            return this.SleepLast;
        }

        public void setFeelingAfterSleep(String FeelingAfterSleep) {
            this.FeelingAfterSleep = FeelingAfterSleep;
        }

        public String getFeelingAfterSleep() {
            return this.FeelingAfterSleep;
        }

        public void setTendencyBeforeSleep(String TendencyBeforeSleep) {
            this.TendencyBeforeSleep = TendencyBeforeSleep;
        }

        public String getTendencyBeforeSleep() {
            return this.TendencyBeforeSleep;
        }

        public void setDailyMealsNumber(String DailyMealsNumber) {
            this.DailyMealsNumber = DailyMealsNumber;
        }

        /**
         * The returned text is the stored reference itself. Nothing is derived from the other meal
         * fields.
         */
        public String getDailyMealsNumber() {
            return this.DailyMealsNumber;
        }

        public void setIsMealsOnTime(String IsMealsOnTime) {
            this.IsMealsOnTime = IsMealsOnTime;
        }

        public String getIsMealsOnTime() {
            return this.IsMealsOnTime;
        }

        public void setSpeedOfEat(String SpeedOfEat) {
            this.SpeedOfEat = SpeedOfEat;
        }

        public String getSpeedOfEat() {
            return this.SpeedOfEat;
        }

        public void setNumberOfEatingOutPerWeek(String NumberOfEatingOutPerWeek) {
            this.NumberOfEatingOutPerWeek = NumberOfEatingOutPerWeek;
        }

        public String getNumberOfEatingOutPerWeek() {
            return this.NumberOfEatingOutPerWeek;
        }

        public void setMostCommonlyFood(String MostCommonlyFood) {
            this.MostCommonlyFood = MostCommonlyFood;
        }

        public String getMostCommonlyFood() {
            return this.MostCommonlyFood;
        }

        public void setMostCommonlyOil(String MostCommonlyOil) {
            this.MostCommonlyOil = MostCommonlyOil;
        }

        public String getMostCommonlyOil() {
            return this.MostCommonlyOil;
        }

        public void setBowlOfRice(String BowlOfRice) {
            this.BowlOfRice = BowlOfRice;
        }

        public String getBowlOfRice() {
            return this.BowlOfRice;
        }

        public void setSmoking(String Smoking) {
            this.Smoking = Smoking;
        }

        public String getSmoking() {
            return this.Smoking;
        }

        public void setFamilySmoking(String FamilySmoking) {
            this.FamilySmoking = FamilySmoking;
        }

        public String getFamilySmoking() {
            return this.FamilySmoking;
        }

        public void setDrinkFrequency(String DrinkFrequency) {
            this.DrinkFrequency = DrinkFrequency;
        }

        public String getDrinkFrequency() {
            return this.DrinkFrequency;
        }

        public void setTeaFrequency(String TeaFrequency) {
            this.TeaFrequency = TeaFrequency;
        }

        /**
         * This is the last accessor pair. Adding a field means adding the private field and its
         * own getter and setter, because nothing here is generated or reflective.
         */
        public String getTeaFrequency() {
            return this.TeaFrequency;
        }
    }
}

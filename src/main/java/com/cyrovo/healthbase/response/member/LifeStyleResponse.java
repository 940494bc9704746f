/*
 * Holds one member's lifestyle questionnaire answers, such as work, education, exercise, sleep,
 * meals, smoking, drinking and tea habits, as a response object whose answers sit in a nested Data
 * holder. Every answer is kept as text, including the ones that are numeric codes or counts. Both
 * the outer setter and every Data setter ignore null, so an unset or null-fed answer reads back as
 * "" rather than null. Callers fill Data through its setters, attach it with setData, and read it
 * back through getData and the per-answer getters.
 */
package com.cyrovo.healthbase.response.member;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

public class LifeStyleResponse extends BaseBean {

    /**
     * Starts as an empty Data, so getData returns an object with every answer blank until another
     * one is supplied. The field is public, so code that assigns it directly skips the null check
     * in setData.
     */
    public Data data = new Data();

    public Data getData() {
        return data;
    }

    /**
     * A null argument is ignored and the current Data is kept. For example, setData(null) right
     * after construction still leaves the blank instance in place.
     */
    public void setData(Data data) {
        if (data != null) {
            this.data = data;
        }
    }

    /**
     * Every field is a String that starts at "" and every setter drops null. Each getter therefore
     * returns either "" for an unanswered item or the last non-null value given. Being
     * Serializable, the holder can be serialized separately from its outer response.
     */
    public static class Data implements Serializable {
        /**
         * 工作
         */
        private String Job = "";

        /**
         * 文化程度 1 小学,2 初中,3 高中,4 专科,5 本科及以上
         */
        private String Education = "";

        /**
         * 运动频率：每周运动几次 从不,偶尔,一周一次,一周两次,一周三次,一周三次以上,每天
         */
        private String SportFrequency = "";

        /**
         * 每次运动时间：从不,小于30分钟,30-60分钟,60-90分钟,90-120分钟,120分钟以上
         */
        private String EachSportDuration = "";

        /**
         * 运动强度：从不,低,中,高
         */
        private String Exercise = "";

        /**
         * 上一次睡眠时间
         */
        private String SleepLast = "";

        /**
         * 精神状况：充沛,一般,疲乏,困倦,健忘
         */
        private String FeelingAfterSleep = "";

        /**
         * 睡眠倾向：深睡眠,多梦,易醒,噩梦
         */
        private String TendencyBeforeSleep = "";

        /**
         * 日三餐(率) 0 三餐规律,1 进餐不规律,2 夜餐不规律
         */
        private String DailyMealsNumber = "";

        /**
         * 是否准时吃饭 “是”“否”
         */
        private String IsMealsOnTime = "";

        /**
         * 吃饭速度 快,中等,慢
         */
        private String SpeedOfEat = "";

        /**
         * 外出就餐频率 数字 0,1,2,3,4,5,6
         */
        private String NumberOfEatingOutPerWeek = "";

        /**
         * 常见肉类共同 蔬菜, 糖, 主食, 奶类, 肉类, 水果
         */
        private String MostCommonlyFood = "";

        /**
         * 常用炒菜油 花生、玉米、大豆、菜籽、调和
         */
        private String MostCommonlyOil = "";

        /**
         * 日吃主食量：数字 两
         */
        private String BowlOfRice = "";

        /**
         * 吸烟情况 从不,偶尔,经常
         */
        private String Smoking = "";

        /**
         * 家庭环境吸烟 是,否
         */
        private String FamilySmoking = "";

        /**
         * 饮酒频率 从不,偶尔,每天
         */
        private String DrinkFrequency = "";

        /**
         * 饮茶频率 不饮,偶尔，每天
         */
        private String TeaFrequency = "";

        /**
         * Does no work itself; the field initializers alone supply the blank defaults.
         */
        public Data() {
        }

        /**
         * Passing null leaves the previous answer in place, so an answer cannot be cleared with
         * null; pass "" to blank it. Every other setter in this class follows the same rule.
         */
        public void setJob(String job) {
            if (job != null) {
                Job = job;
            }
        }

        public String getJob() {
            return Job;
        }

        /**
         * The education level is stored as its code in text form, for example "5" and not the int
         * 5, so comparisons must use strings.
         */
        public void setEducation(String education) {
            if (education != null) {
                Education = education;
            }
        }

        public String getEducation() {
            return Education;
        }

        public void setSportFrequency(String sportFrequency) {
            if (sportFrequency != null) {
                SportFrequency = sportFrequency;
            }
        }

        public String getSportFrequency() {
            return SportFrequency;
        }

        public void setEachSportDuration(String eachSportDuration) {
            if (eachSportDuration != null) {
                EachSportDuration = eachSportDuration;
            }
        }

        public String getEachSportDuration() {
            return EachSportDuration;
        }

        public void setExercise(String exercise) {
            if (exercise != null) {
                Exercise = exercise;
            }
        }

        public String getExercise() {
            return Exercise;
        }

        public void setSleepLast(String sleepLast) {
            if (sleepLast != null) {
                SleepLast = sleepLast;
            }
        }

        public String getSleepLast() {
            return SleepLast;
        }

        public void setFeelingAfterSleep(String feelingAfterSleep) {
            if (feelingAfterSleep != null) {
                FeelingAfterSleep = feelingAfterSleep;
            }
        }

        public String getFeelingAfterSleep() {
            return FeelingAfterSleep;
        }

        public void setTendencyBeforeSleep(String tendencyBeforeSleep) {
            if (tendencyBeforeSleep != null) {
                TendencyBeforeSleep = tendencyBeforeSleep;
            }
        }

        public String getTendencyBeforeSleep() {
            return TendencyBeforeSleep;
        }

        /**
         * The meal-pattern code is also kept as text, such as "0". Nothing here parses or
         * range-checks it, so any string is accepted.
         */
        public void setDailyMealsNumber(String dailyMealsNumber) {
            if (dailyMealsNumber != null) {
                DailyMealsNumber = dailyMealsNumber;
            }
        }

        public String getDailyMealsNumber() {
            return DailyMealsNumber;
        }

        public void setIsMealsOnTime(String isMealsOnTime) {
            if (isMealsOnTime != null) {
                IsMealsOnTime = isMealsOnTime;
            }
        }

        public String getIsMealsOnTime() {
            return IsMealsOnTime;
        }

        public void setSpeedOfEat(String speedOfEat) {
            if (speedOfEat != null) {
                SpeedOfEat = speedOfEat;
            }
        }

        public String getSpeedOfEat() {
            return SpeedOfEat;
        }

        /**
         * The weekly count arrives and leaves as text. A caller that needs arithmetic must parse
         * it, for example Integer.parseInt("3") gives 3, and must handle "" when the item was
         * never answered.
         */
        public void setNumberOfEatingOutPerWeek(String numberOfEatingOutPerWeek) {
            if (numberOfEatingOutPerWeek != null) {
                NumberOfEatingOutPerWeek = numberOfEatingOutPerWeek;
            }
        }

        public String getNumberOfEatingOutPerWeek() {
            return NumberOfEatingOutPerWeek;
        }

        public void setMostCommonlyFood(String mostCommonlyFood) {
            if (mostCommonlyFood != null) {
                MostCommonlyFood = mostCommonlyFood;
            }
        }

        public String getMostCommonlyFood() {
            return MostCommonlyFood;
        }

        public void setMostCommonlyOil(String mostCommonlyOil) {
            if (mostCommonlyOil != null) {
                MostCommonlyOil = mostCommonlyOil;
            }
        }

        public String getMostCommonlyOil() {
            return MostCommonlyOil;
        }

        /**
         * The staple-food amount is numeric text with the same caveat: "" means unanswered, and no
         * unit conversion happens here.
         */
        public void setBowlOfRice(String bowlOfRice) {
            if (bowlOfRice != null) {
                BowlOfRice = bowlOfRice;
            }
        }

        public String getBowlOfRice() {
            return BowlOfRice;
        }

        public void setSmoking(String smoking) {
            if (smoking != null) {
                Smoking = smoking;
            }
        }

        public String getSmoking() {
            return Smoking;
        }

        public void setFamilySmoking(String familySmoking) {
            if (familySmoking != null) {
                FamilySmoking = familySmoking;
            }
        }

        public String getFamilySmoking() {
            return FamilySmoking;
        }

        public void setDrinkFrequency(String drinkFrequency) {
            if (drinkFrequency != null) {
                DrinkFrequency = drinkFrequency;
            }
        }

        public String getDrinkFrequency() {
            return DrinkFrequency;
        }

        /**
         * Last of the uniform null-guarded setters; any new answer field should follow the same ""
         * default and null check so getters keep returning non-null values.
         */
        public void setTeaFrequency(String teaFrequency) {
            if (teaFrequency != null) {
                TeaFrequency = teaFrequency;
            }
        }

        public String getTeaFrequency() {
            return TeaFrequency;
        }
    }
}

/*
 * Wraps the member profile and lifestyle endpoints as static calls that hand an HTTP method, a
 * relative path, an optional query string and an optional body to the shared NetworkRequest
 * instance, together with the caller's two listeners. The two update methods build a fresh body
 * object, PersonInfoData or LifeStyle, and set one of its private fields by reflection from a
 * name/value pair. They put that same name under a fields[] query key, so each update carries one
 * named field. The methods keep no state of their own, and the nested classes are plain holders
 * whose field names must match the names callers pass.
 */
package com.cyrovo.health.api;

import android.util.Pair;

import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.http.Parameters;
import com.cyrovo.health.utils.NetworkRequest;

import java.lang.reflect.Field;
import java.util.List;

public class Member {
    /**
     * 获取用户信息
     */
    public static void getMemberInfo(IHttpListener listener, IHttpListener errListener){
        // A GET with neither query string nor body, and both listeners are passed through
        // unchanged; this method does no parsing of the result itself.
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/Member/GetMemberInfo", null, null, listener, errListener);
    }

    /**
     * 获取用户生活方式
     * @param listener
     * @param errListener
     */
    public static void getLifeStyle(IHttpListener listener, IHttpListener errListener){
        // Same shape as getMemberInfo; only the path differs.
        NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/Member/GetLifeStyle", null, null, listener, errListener);
    }


    /**
     * 更新指定用户信息
     * @param pair
     * @param listener
     */
    public static void updateMemberInfo(Pair<String, Object> pair, IHttpListener listener, IHttpListener errListener) {
        // fields%5B%5D is the percent-encoded form of fields[], and the query names the one field
        // that the body below gives a value to.
        String parameters = new Parameters().set("fields%5B%5D", pair.first).build();
        // A new object on each call, so every field other than the one set below stays null, or 0
        // for the int fields, in the body that is sent.
        PersonInfoData body = new PersonInfoData();
        try {
            // pair.first must match a declared field name exactly, capitals included, e.g. "Name"
            // or "NotifyOnDiagnosis". A setter-style name such as "name" throws
            // NoSuchFieldException, which is caught below, and no request is sent.
            Field field = body.getClass().getDeclaredField(pair.first);
            // Needed because every field of PersonInfoData is private; without it Field.set throws
            // IllegalAccessException.
            field.setAccessible(true);
            // Only Integer, String and List values are copied. Any other type, or a null
            // pair.second, matches no branch, and the request is still sent with the field left at
            // its default. For example ("NotifyOnDiagnosis", 1) unboxes 1 into the int field.
            // ("Name", 1) instead makes Field.set throw IllegalArgumentException, which neither
            // catch block handles, so it reaches the caller and nothing is sent.
            if (pair.second instanceof Integer) {
                field.set(body, (Integer) pair.second);
            } else if (pair.second instanceof String) {
                field.set(body, (String) pair.second);
            } else if (pair.second instanceof List) {
                // Raw List cast, so element types are not checked; DiseaseTags is the only List
                // field in PersonInfoData.
                field.set(body, (List)pair.second);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            // Returning here keeps an unknown field name from producing a PUT with nothing set.
            return;
        } catch (IllegalAccessException e) {
            // This catch does not return, so execution falls through and the request goes out with
            // the field still unset.
            e.printStackTrace();
        }
        // PUT with the fields[] query and the one-field body; listener and errListener go through
        // unchanged.
        NetworkRequest.getInstance().request(HttpRequest.TYPE.PUT, "api/Member/UpdateMemberInfo", parameters, body, listener, errListener);
    }

    /**
     * 更新健康信息
     * @param tags
     * @param listener
     * @param errListener
     */
    public static void updateMemberHealthInfo(List<String> tags, IHttpListener listener, IHttpListener errListener) {
        // The tag list itself is the body, and no query is added; the list is handed to request as
        // given, whether empty or null.
        NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/Member/SaveTags", null, tags, listener, errListener);
    }

    /**
     * Uses the same reflection scheme as updateMemberInfo, but against LifeStyle, whose fields are
     * all String. Only a String value can be stored; an Integer or List value makes Field.set
     * throw IllegalArgumentException, which is not caught. Names must match LifeStyle's
     * capitalised field names exactly, for example "BloodType".
     */
    public static void updateLifeStyle(Pair<String, Object> pair, IHttpListener listener, IHttpListener errListener) {
        String parameters = new Parameters().set("fields%5B%5D", pair.first).build();
        LifeStyle body = new LifeStyle();
        try {
            Field field = body.getClass().getDeclaredField(pair.first);
            field.setAccessible(true);
            if (pair.second instanceof Integer) {
                field.set(body, (Integer) pair.second);
            } else if (pair.second instanceof String) {
                field.set(body, (String) pair.second);
            } else if (pair.second instanceof List) {
                field.set(body, (List)pair.second);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            // As in updateMemberInfo, an unknown name ends the call here before the PUT is issued.
            return;
        } catch (IllegalAccessException e) {
            // Falls through to the PUT with the field unset.
            e.printStackTrace();
        }
        NetworkRequest.getInstance().request(HttpRequest.TYPE.PUT, "api/Member/UpdateLifeStyle", parameters, body, listener, errListener);
    }

    /**
     * Body for updateMemberInfo. Its private field names, capitals included, are the keys that
     * method looks up by reflection. Renaming a field changes which pair.first values work, even
     * though the getters and setters would still compile.
     */
    public static class PersonInfoData {
        private String IdentityType;
        private String IdentityNumber;
        private String Name;
        private String Sex;
        private String Birthday;
        private String Phone;
        private String HeadImage;
        private String SIN;
        private String Area;
        private String Education;
        private String Job;
        private String Address;
        private String NearestHospital;
        private String NearestCommunityCenter;
        /**
         * The three notification flags are int, so an unset flag is 0 rather than null in the
         * body; an Integer pair value is unboxed into them.
         */
        private int NotifyWhenHealthAbnormality;
        private int NotifyWhenWorkflowUpdate;
        private int NotifyOnDiagnosis;
        /**
         * The only List field, filled by the List branch of updateMemberInfo.
         */
        private List<String> DiseaseTags;

        public void setIdentityType(String identityType) {
            IdentityType = identityType;
        }

        public String getIdentityType() {
            return IdentityType;
        }

        public void setIdentityNumber(String identityNumber) {
            IdentityNumber = identityNumber;
        }

        public String getIdentityNumber() {
            return IdentityNumber;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getName() {
            return Name;
        }

        public void setSex(String sex) {
            Sex = sex;
        }

        public String getSex() {
            return Sex;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getPhone() {
            return Phone;
        }

        public void setBirthday(String birthday) {
            Birthday = birthday;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setHeadImage(String headImage) {
            HeadImage = headImage;
        }

        public String getHeadImage() {
            return HeadImage;
        }

        /**
         * The parameter shadows the field, hence this.SIN.
         */
        public void setSIN(String SIN) {
            this.SIN = SIN;
        }

        public String getSIN() {
            return SIN;
        }

        public void setArea(String area) {
            Area = area;
        }

        public String getArea() {
            return Area;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getAddress() {
            return Address;
        }

        public void setNearestHospital(String nearestHospital) {
            NearestHospital = nearestHospital;
        }

        public String getNearestHospital() {
            return NearestHospital;
        }

        public void setNearestCommunityCenter(String nearestCommunityCenter) {
            NearestCommunityCenter = nearestCommunityCenter;
        }

        public String getNearestCommunityCenter() {
            return NearestCommunityCenter;
        }

        public void setNotifyWhenHealthAbnormality(int notifyWhenHealthAbnormality) {
            NotifyWhenHealthAbnormality = notifyWhenHealthAbnormality;
        }

        public int getNotifyWhenHealthAbnormality() {
            return NotifyWhenHealthAbnormality;
        }

        public void setNotifyWhenWorkflowUpdate(int notifyWhenWorkflowUpdate) {
            NotifyWhenWorkflowUpdate = notifyWhenWorkflowUpdate;
        }

        public int getNotifyWhenWorkflowUpdate() {
            return NotifyWhenWorkflowUpdate;
        }

        public void setNotifyOnDiagnosis(int notifyOnDiagnosis) {
            NotifyOnDiagnosis = notifyOnDiagnosis;
        }

        public int getNotifyOnDiagnosis() {
            return NotifyOnDiagnosis;
        }

        public String getEducation() {
            return Education;
        }

        public void setEducation(String education) {
            Education = education;
        }

        public String getJob() {
            return Job;
        }

        public void setJob(String job) {
            Job = job;
        }

        public void setDiseaseTags(List<String> diseaseTags) {
            DiseaseTags = diseaseTags;
        }

        public List<String> getDiseaseTags() {
            return DiseaseTags;
        }
    }

    /**
     * Body for updateLifeStyle; its field names are the keys that method accepts. Every field is a
     * String, counts such as DailyMealsNumber included, so callers must pass those values as text.
     */
    public static class LifeStyle {
        /**
         * Job and Education also exist in PersonInfoData; which body carries them depends on
         * whether updateMemberInfo or updateLifeStyle is called.
         */
        private String Job;
        private String BloodType;
        private String Education;
        private String SportFrequency;
        private String EachSportDuration;
        private String Exercise;
        private String SleepLast;
        private String FeelingAfterSleep;
        private String TendencyBeforeSleep;
        private String DailyMealsNumber;
        private String IsMealsOnTime;
        private String SpeedOfEat;
        private String NumberOfEatingOutPerWeek;
        private String MostCommonlyFood;
        private String MostCommonlyOil;
        private String BowlOfRice;
        private String NumberOfSteamedBun;
        private String Smoking;
        private String FamilySmoking;
        private String DrinkFrequency;
        private String TeaFrequency;

        public void setJob(String job) {
            Job = job;
        }

        public String getJob() {
            return Job;
        }

        public void setBloodType(String bloodType) {
            BloodType = bloodType;
        }

        public String getBloodType() {
            return BloodType;
        }

        public void setEducation(String education) {
            Education = education;
        }

        public String getEducation() {
            return Education;
        }

        /**
         * The parameter shadows the field, so this. is required; the same holds for
         * setEachSportDuration, setFeelingAfterSleep, setIsMealsOnTime and setNumberOfSteamedBun.
         */
        public void setSportFrequency(String SportFrequency) {
            this.SportFrequency = SportFrequency;
        }

        public String getSportFrequency() {
            return SportFrequency;
        }

        public void setEachSportDuration(String EachSportDuration) {
            this.EachSportDuration = EachSportDuration;
        }

        public String getEachSportDuration() {
            return EachSportDuration;
        }

        public void setExercise(String exercise) {
            Exercise = exercise;
        }

        public String getExercise() {
            return Exercise;
        }

        public void setSleepLast(String sleepLast) {
            SleepLast = sleepLast;
        }

        public String getSleepLast() {
            return SleepLast;
        }

        public void setFeelingAfterSleep(String FeelingAfterSleep) {
            this.FeelingAfterSleep = FeelingAfterSleep;
        }

        public String getFeelingAfterSleep() {
            return FeelingAfterSleep;
        }

        public void setTendencyBeforeSleep(String tendencyBeforeSleep) {
            TendencyBeforeSleep = tendencyBeforeSleep;
        }

        public String getTendencyBeforeSleep() {
            return TendencyBeforeSleep;
        }

        public void setDailyMealsNumber(String dailyMealsNumber) {
            DailyMealsNumber = dailyMealsNumber;
        }

        public String getDailyMealsNumber() {
            return DailyMealsNumber;
        }

        public void setIsMealsOnTime(String IsMealsOnTime) {
            this.IsMealsOnTime = IsMealsOnTime;
        }

        public String getIsMealsOnTime() {
            return IsMealsOnTime;
        }

        public void setSpeedOfEat(String speedOfEat) {
            SpeedOfEat = speedOfEat;
        }

        public String getSpeedOfEat() {
            return SpeedOfEat;
        }

        public void setNumberOfEatingOutPerWeek(String numberOfEatingOutPerWeek) {
            NumberOfEatingOutPerWeek = numberOfEatingOutPerWeek;
        }

        public String getNumberOfEatingOutPerWeek() {
            return NumberOfEatingOutPerWeek;
        }

        public void setMostCommonlyFood(String mostCommonlyFood) {
            MostCommonlyFood = mostCommonlyFood;
        }

        public String getMostCommonlyFood() {
            return MostCommonlyFood;
        }

        public void setMostCommonlyOil(String mostCommonlyOil) {
            MostCommonlyOil = mostCommonlyOil;
        }

        public String getMostCommonlyOil() {
            return MostCommonlyOil;
        }

        public void setBowlOfRice(String bowlOfRice) {
            BowlOfRice = bowlOfRice;
        }

        public String getBowlOfRice() {
            return BowlOfRice;
        }

        public void setNumberOfSteamedBun(String NumberOfSteamedBun) {
            this.NumberOfSteamedBun = NumberOfSteamedBun;
        }

        public String getNumberOfSteamedBun() {
            return NumberOfSteamedBun;
        }

        public void setSmoking(String smoking) {
            Smoking = smoking;
        }

        public String getSmoking() {
            return Smoking;
        }

        public void setFamilySmoking(String familySmoking) {
            FamilySmoking = familySmoking;
        }

        public String getFamilySmoking() {
            return FamilySmoking;
        }

        public void setDrinkFrequency(String drinkFrequency) {
            DrinkFrequency = drinkFrequency;
        }

        public String getDrinkFrequency() {
            return DrinkFrequency;
        }

        public void setTeaFrequency(String teaFrequency) {
            TeaFrequency = teaFrequency;
        }

        public String getTeaFrequency() {
            return TeaFrequency;
        }
    }
}

/*
 * Wraps member-profile endpoints as static calls. Each call builds one request through
 * RequestProxy.Builder and hands the reply to the caller's IHttpListener; the nested classes hold
 * the bodies those calls send. The two fetch methods issue GETs, and their one-argument overloads
 * pass needSave as true. The two partial-update methods take a field name and value, write the
 * value into a fresh PersonInfoData or LifeStyle by reflection, and PUT that object with the same
 * name as a percent-encoded "fields[]" query parameter. The field names in those classes therefore
 * act as the keys callers must use.
 */
package com.cyrovo.healthbase.api;

import android.util.Pair;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Holds no state; every method is static and each call builds and sends an independent request.
 */
public class Member {

    /**
     * Same as the two-argument form with needSave set to true.
     */
    public static void getMemberInfo(IHttpListener listener) {
        getMemberInfo(listener, true);
    }

    /**
     * Issues a GET to getmemberinfo; the method returns nothing, so the result reaches the caller
     * only through listener.
     */
    public static void getMemberInfo(IHttpListener listener, boolean needSave) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, RequestAPIList.dotNetAPIList.member.getmemberinfo).setListener(listener).setNeedSave(needSave).excute();
    }

    /**
     * Same as the two-argument form with needSave set to true.
     */
    public static void getLifeStyle(IHttpListener listener) {
        getLifeStyle(listener, true);
    }

    /**
     * Same builder chain as getMemberInfo, but against getlifestyle.
     */
    public static void getLifeStyle(IHttpListener listener, boolean needSave) {
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, RequestAPIList.dotNetAPIList.member.getlifestyle).setListener(listener).setNeedSave(needSave).excute();
    }

    /**
     * PUTs to updatememberinfo a PersonInfoData in which only the named field is set, so every
     * other field goes out as null or 0. item.first must equal a PersonInfoData field name
     * exactly, case included: ("Job", "Teacher") sets Job and sends fields[]=Job, while ("job",
     * "Teacher") finds no field. Unlike updateLifeStyle, this method never calls setNeedSave, so
     * the builder's default applies.
     */
    public static void updateMemberInfo(Pair<String, Object> item, IHttpListener listener) {
        // "%5B%5D" is the percent-encoded form of "[]", so the key reaches Parameters already
        // encoded; the value is the same name used for the reflective lookup below.
        String parameter = new Parameters().set("fields%5B%5D", item.first).build();
        PersonInfoData data = new PersonInfoData();
        try {
            // getDeclaredField looks only at fields declared on PersonInfoData itself and matches
            // the name case-sensitively.
            Field field = data.getClass().getDeclaredField(item.first);
            // The fields are private, so access must be opened before Field.set can write them.
            field.setAccessible(true);
            // Only Integer, String and List values are written; any other value type leaves the
            // field at its default. The value must also fit the field's type: an Integer into a
            // String field makes Field.set throw IllegalArgumentException, which the catch blocks
            // here do not handle. An Integer written into an int field such as NotifyOnDiagnosis
            // is unboxed by Field.set.
            if (item.second instanceof Integer) {
                field.set(data, (Integer) item.second);
            } else if (item.second instanceof String) {
                field.set(data, (String) item.second);
            } else if (item.second instanceof List) {
                field.set(data, (List) item.second);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The field list travels as query parameters and the mostly empty object as the body.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, RequestAPIList.dotNetAPIList.member.updatememberinfo).
                setParameters(parameter).setListener(listener).setContent(data).excute();
    }

    /**
     * POSTs the tag strings as the request content to savetags with needSave false; no fields[]
     * parameter is sent, unlike the two update methods.
     */
    public static void updateMemberHealthInfo(List<String> list, IHttpListener listener) {

        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.POST, RequestAPIList.dotNetAPIList.member.savetags)
                .setListener(listener).setContent(list).setNeedSave(false).excute();
    }

    /**
     * The same single-field reflective update as updateMemberInfo, but on LifeStyle, sent to
     * updatelifestyle with needSave false. Every LifeStyle field is a String, so only the String
     * branch can succeed for a real field: ("SleepLast", "8") works, while ("SleepLast", 8) makes
     * Field.set throw IllegalArgumentException.
     */
    public static void updateLifeStyle(Pair<String, Object> item, IHttpListener listener) {
        String parameter = new Parameters().set("fields%5B%5D", item.first).build();
        LifeStyle data = new LifeStyle();
        try {
            Field field = data.getClass().getDeclaredField(item.first);
            field.setAccessible(true);
            if (item.second instanceof Integer) {
                field.set(data, (Integer) item.second);
            } else if (item.second instanceof String) {
                field.set(data, (String) item.second);
            } else if (item.second instanceof List) {
                field.set(data, (List) item.second);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, RequestAPIList.dotNetAPIList.member.updatelifestyle).setListener(listener).setParameters(parameter).setContent(data).setNeedSave(false).excute();
    }

    /**
     * Profile bean keyed by a long userId with lowercase property names; it is separate from
     * PersonInfoData, which is the type updateMemberInfo writes into.
     */
    public static class PersonInfoBeanData implements Serializable {
        private long userId;
        private String name;
        private String nickname;
        private String gender;
        private String birthday;
        private String residenceArea;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getIdCardNum() {
            return idCardNum;
        }

        public void setIdCardNum(String idCardNum) {
            this.idCardNum = idCardNum;
        }

        public String getResidenceArea() {
            return residenceArea;
        }

        public void setResidenceArea(String residenceArea) {
            this.residenceArea = residenceArea;
        }

        public String getResidenceStreet() {
            return residenceStreet;
        }

        public void setResidenceStreet(String residenceStreet) {
            this.residenceStreet = residenceStreet;
        }

        public String getAvatarIcon() {
            return avatarIcon;
        }

        public void setAvatarIcon(String avatarIcon) {
            this.avatarIcon = avatarIcon;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * These fields back getIdCardNum, getResidenceStreet and getAvatarIcon above; Java lets a
         * field be declared after the methods that use it.
         */
        private String idCardNum;
        private String residenceStreet;
        private String avatarIcon;

    }

    /**
     * Body for updateMemberInfo. Its field names are both the keys for the reflective write and
     * the values sent as fields[], so renaming a field changes the string callers must pass. The
     * names mix cases (Name, nickName, healthItemPlans), and the match is exact.
     */
    public static class PersonInfoData implements Serializable {
        private String IdentityType;
        private String IdentityNumber;
        private String Name;
        private String Sex;
        private String Phone;
        private String Birthday;
        private String HeadImage;
        private String SIN;
        private String Area;
        private String Address;
        private String NearestHospital;
        private String NearestCommunityCenter;
        /**
         * The three notify flags are int, so a value sent through updateMemberInfo must be an
         * Integer; left unset, they are 0.
         */
        private int NotifyWhenHealthAbnormality;
        private int NotifyWhenWorkflowUpdate;
        private int NotifyOnDiagnosis;
        private String Education;
        private String Job;
        /**
         * Both list fields are filled by updateMemberInfo through a raw List, so their element
         * types are not verified when set.
         */
        private List<Integer> healthItemPlans;
        private List<String> DiseaseTags;
        private String nickName;


        public void setIdentityType(String IdentityType) {
            this.IdentityType = IdentityType;
        }

        public String getIdentityType() {
            return this.IdentityType;
        }

        public void setIdentityNumber(String IdentityNumber) {
            this.IdentityNumber = IdentityNumber;
        }

        public String getIdentityNumber() {
            return this.IdentityNumber;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return this.Name;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getSex() {
            return this.Sex;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getPhone() {
            return this.Phone;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getBirthday() {
            return this.Birthday;
        }

        public void setHeadImage(String HeadImage) {
            this.HeadImage = HeadImage;
        }

        public String getHeadImage() {
            return this.HeadImage;
        }

        public void setSIN(String SIN) {
            this.SIN = SIN;
        }

        public String getSIN() {
            return this.SIN;
        }

        public void setArea(String Area) {
            this.Area = Area;
        }

        public String getArea() {
            return this.Area;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getAddress() {
            return this.Address;
        }

        public void setNearestHospital(String NearestHospital) {
            this.NearestHospital = NearestHospital;
        }

        public String getNearestHospital() {
            return this.NearestHospital;
        }

        public void setNearestCommunityCenter(String NearestCommunityCenter) {
            this.NearestCommunityCenter = NearestCommunityCenter;
        }

        public String getNearestCommunityCenter() {
            return this.NearestCommunityCenter;
        }

        public void setNotifyWhenHealthAbnormality(int NotifyWhenHealthAbnormality) {
            this.NotifyWhenHealthAbnormality = NotifyWhenHealthAbnormality;
        }

        public int getNotifyWhenHealthAbnormality() {
            return this.NotifyWhenHealthAbnormality;
        }

        public void setNotifyWhenWorkflowUpdate(int NotifyWhenWorkflowUpdate) {
            this.NotifyWhenWorkflowUpdate = NotifyWhenWorkflowUpdate;
        }

        public int getNotifyWhenWorkflowUpdate() {
            return this.NotifyWhenWorkflowUpdate;
        }

        public void setNotifyOnDiagnosis(int NotifyOnDiagnosis) {
            this.NotifyOnDiagnosis = NotifyOnDiagnosis;
        }

        public int getNotifyOnDiagnosis() {
            return this.NotifyOnDiagnosis;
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

        public void setDiseaseTags(List<String> DiseaseTags) {
            this.DiseaseTags = DiseaseTags;
        }

        public List<String> getDiseaseTags() {
            return this.DiseaseTags;
        }

        public List<Integer> getHealthItemPlans() {
            return healthItemPlans;
        }

        public void setHealthItemPlans(List<Integer> healthItemPlans) {
            this.healthItemPlans = healthItemPlans;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    /**
     * Body for updateLifeStyle; because every field is a String, callers must pass numbers as
     * text, for example "3" rather than 3.
     */
    public static class LifeStyle implements Serializable {
        private String BloodType;
        private String Education;
        private String Job;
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


        public void setJob(String Job) {
            this.Job = Job;
        }

        public String getJob() {
            return this.Job;
        }

        public void setBloodType(String BloodType) {
            this.BloodType = BloodType;
        }

        public String getBloodType() {
            return this.BloodType;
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

        public void setNumberOfSteamedBun(String NumberOfSteamedBun) {
            this.NumberOfSteamedBun = NumberOfSteamedBun;
        }

        public String getNumberOfSteamedBun() {
            return this.NumberOfSteamedBun;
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

        public String getTeaFrequency() {
            return this.TeaFrequency;
        }
    }
}

/*
 * Derives a BMI from weight and height, and turns a BMI into a daily step target, a target weight
 * and display choices. The display choices (image, slogan, color) share five bands: below 18.5,
 * below 24, below 28, below 30, and the rest. getStepToday chains the private helpers: loss rate,
 * then kcal, then kcal per weight, then speed. getTodayFactor picks a weekday coefficient from a
 * BMISetting that can serve as getStepToday's todayCoe.
 */
package com.cyrovo.healthbase.utils;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.bean.BMISetting;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.LocalUserPrifile;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Locale;

public class BMIUtil {
    private static final float NORAMLTYPE = 21.0f;

    private BMIUtil() {
    }

    private static BMIUtil bmiUtil;

    /**
     * Lazily creates one shared instance. The class keeps no per-instance state, so any instance
     * behaves the same.
     */
    public static BMIUtil getInstance() {
        if (bmiUtil == null) {
            bmiUtil = new BMIUtil();
        }
        return bmiUtil;
    }

    /**
     * Maps BMI to a loss amount: below 21 gives 0, [21,24) gives 0.25, [24,28) gives 0.5, and 28
     * or more gives 0.75. getTargetWeight uses the same table.
     */
    private float getLoseWeight(float bmi) {
        float losePound = 0.0f;
        if (bmi < 21) {
            losePound = 0.0f;
        } else if (bmi >= 21 && bmi < 24) {
            losePound = 0.25f;
        } else if (bmi >= 24 && bmi < 28) {
            losePound = 0.50f;
        } else {
            losePound = 0.75f;
        }
        return losePound;
    }

    private int getLoseKcal(float losePound) {
        // The result is truncated to int, e.g. 0.25 gives 1925 and 0.75 gives 5775.
        return (int) (7700 * losePound);
    }

    private int getSpeed(float bmi) {
        int speed = 0;
        // The speed switches at 28: 6 below it, 7 from 28 upward.
        if (bmi < 28) {
            speed = 6;
        } else {
            speed = 7;
        }
        return speed;
    }

    private float getKcalPer(float weight, float bmi) {
        float kcalPer = 0.0f;
        // The multiplier switches at 24, e.g. weight 72 with BMI 23 gives 4.0 * 72 = 288.
        if (bmi < 24) {
            kcalPer = 4.0f * weight;
        } else {
            kcalPer = 4.5f * weight;
        }
        return kcalPer;
    }

    /**
     * Any BMI below 21 gets a fixed 6000 whatever the weight or coefficient. Example: weight 72,
     * BMI 23, coe 1.6 gives loss 0.25 and kcal 1925. That gives kcalPer 288, speed 6, and time
     * 1925/288*6 ≈ 40.10. Then always ≈ 57291, and step ≈ 57291 * 1.6/7 ≈ 13095.
     */
    public int getStepToday(float weight, float bmi, float todayCoe) {
        int step = 6000;
        if (bmi < 21) {
            step = 6000;
        } else {
            float loseWeight = getLoseWeight(bmi);
            float loseKcal = getLoseKcal(loseWeight);
            float kcalPer = getKcalPer(weight, bmi);
            int speed = getSpeed(bmi);
            // This is float division, so fractional results are kept until the int casts below.
            float time = loseKcal / kcalPer * speed;
            int always = (int) (time / 0.0007);
            step = (int) (always * (todayCoe / 7f));
        }
        return step;
    }

    public static void main(String args[]) {
        float weight = 72.0f;
        float hight = 23.0f;
        float coe = 1.6f;
        // Prints the step count for fixed sample values; the second value is passed straight in as
        // the BMI.
        System.out.print("步数：" + BMIUtil.getInstance().getStepToday(weight, hight, coe));
    }

    /**
     * Height is in centimetres, and zero returns 21 instead of dividing by zero. The value is
     * formatted to one decimal and parsed back, which rounds it. Locale.CHINA keeps '.' as the
     * decimal separator. Example: 72 and 175 give 72 / 3.0625 ≈ 23.51, which becomes 23.5.
     */
    public float getbmi(float weight, float hight) {
        return hight == 0 ? 21.0f :
                TextUtil.floatValue(String.format(Locale.CHINA, "%.1f", weight /
                        ((hight / 100f) * (hight / 100f))));
    }

    public float getTargetWeight(float weight, float hight) {
        // Works in tenths. Example: 72 kg and 175 cm give BMI 23.5, so the loss is 0.25. 2.5f
        // rounds to 3, and (720 - 3) / 10 = 71.7.
        return (weight * 10 - Math.abs(Math.round(getLoseWeight(getbmi(weight, hight)) * 10))) / 10;
    }

    /**
     * A null setting yields 0. DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and each value
     * selects that day's getter; any other value gives 1.0.
     */
    public float getTodayFactor(BMISetting setting) {
        float coe = 0.0f;
        if (setting == null) {
            return coe;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int weekInt = calendar.get(Calendar.DAY_OF_WEEK);
        switch (weekInt) {
            case 1:
                coe = setting.getSun();
                break;
            case 2:
                coe = setting.getMon();
                break;
            case 3:
                coe = setting.getTues();
                break;
            case 4:
                coe = setting.getWed();
                break;
            case 5:
                coe = setting.getThur();
                break;
            case 6:
                coe = setting.getFri();
                break;
            case 7:
                coe = setting.getSat();
                break;
            default:
                coe = 1.0f;
                break;
        }
        return coe;
    }

    public int getBodyImage(float bmi) {
        // Sex comes from the in-memory profile when present, otherwise from the first
        // LocalUserPrifile in Realm, which is closed afterwards. Only "FAMALE", in any letter
        // case, gives 0; other values give 1. A missing local record or sex keeps the default 0.
        int sex = 0;//0：女 1：男
        if (UserProfile.INSTANCE.getPersonInfoResponse() == null) {
            Realm realm = DbManager.getInstance().initRealm();
            LocalUserPrifile localUserPrifile = realm.where(
                    LocalUserPrifile.class).findFirst();
            if (localUserPrifile != null && localUserPrifile.getSex() != null) {
                if (localUserPrifile.getSex().toUpperCase().equals("FAMALE")) {
                    sex = 0;
                } else {
                    sex = 1;
                }
            }
            realm.close();
        } else {
            if (UserProfile.INSTANCE.getPersonInfoResponse().getSex().toUpperCase()
                    .equals("FAMALE")) {
                sex = 0;
            } else {
                sex = 1;
            }
        }
        int image = 0;
        if (bmi < 18.5f) {
            image = (sex == 0) ? R.drawable.body_w_type_1 : R.drawable.body_m_type_1;
        } else if (bmi < 24.00f) {
            image = (sex == 0) ? R.drawable.body_w_type_2 : R.drawable.body_m_type_2;
        } else if (bmi < 28) {
            image = (sex == 0) ? R.drawable.body_w_type_3 : R.drawable.body_m_type_3;
        } else if (bmi < 30) {
            image = (sex == 0) ? R.drawable.body_w_type_4 : R.drawable.body_m_type_4;
        } else {
            image = (sex == 0) ? R.drawable.body_w_type_5 : R.drawable.body_m_type_5;
        }
        return image;

    }

    /**
     * Uses the same five BMI bands as getBodyImage and getBodyColor, one slogan per band.
     */
    public String getBodySlogan(float bmi) {
        String slogan;
        if (bmi < 18.5f) {
            slogan = "体型偏瘦，请加强营养";
        } else if (bmi < 24) {
            slogan = "体型正常，有氧运动帮你保持健康身材";
        } else if (bmi < 28) {
            slogan = "体型偏胖，合理饮食和运动帮你健康减重";
        } else if (bmi < 30) {
            slogan = "体型肥胖，积极减肥能有效降低健康风险";
        } else {
            slogan = "重度肥胖，减肥已是您的头等大事";
        }
        return slogan;
    }

    public int getBodyColor(float bmi) {
        int color;
        // These are ARGB ints with alpha 0xFF, so every band's color is fully opaque.
        if (bmi < 18.5f) {
            color = 0xFF21CCC6;
        } else if (bmi < 24) {
            color = 0xFF3BBE7A;
        } else if (bmi < 28) {
            color = 0xFFECAE06;
        } else if (bmi < 30) {
            color = 0xFFFC890D;
        } else {
            color = 0xFFF46555;
        }
        return color;
    }
}

/*
 * Maps numeric health-item IDs to string resources and to two separate category schemes, and maps
 * record types to editor codes. Item IDs in ID go into getString, getType and getType_2. The TYPE
 * result of getType goes into getStringId to get a category heading, and the TYPE_2 result of
 * getType_2 goes into getType2String. RECORD_TYPE values go through getEditorType. Every method is
 * a static switch with no shared state, and each has a fallback (-1, TYPE.OTHER, 0, other_items or
 * an empty string) for values it does not list.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.common.R;

/**
 * 目前用于资源ID和类型获取
 *
 */
public class APIConfig {

    /**
     * Item identifiers run from 1 to 73 with no gaps or repeats. These ints are the keys that
     * every item switch below matches on, so changing a value here changes which branch that item
     * takes in getString, getType and getType_2.
     */
    public static class ID {
        public static final int SBP = 1;              // 收缩压
        public static final int DBP = 2;              // 舒张压
        public static final int WBC = 3;              // 白细胞计数 -WBC-
        public static final int RBC = 4;              // 红细胞计数 -RBC-
        public static final int HGB = 5;              // 血红蛋白 -HGB-
        public static final int PLT = 6;              // 血小板计数 -PLT-
        public static final int FBG = 7;              // 血糖 -FBG-
        public static final int FAB1 = 8;             // 空腹C-肽 -FAB1-
        public static final int FAB2 = 9;             // 空腹胰岛素 -FAB2-
        public static final int FAL1 = 10;            // 餐后2小时C-肽 -FAL1-
        public static final int FAL2 = 11;            // 餐后2小时胰岛素 -FAL2-
        public static final int ALT = 12;             // 丙氨酸氨基转移酶 -ALT-
        public static final int AST = 13;             // 天门冬氨酸氨基转移酶 -AST-
        public static final int ALT_AST = 14;         // ALT/AST比值 -ALT/AST-
        public static final int GGT = 15;             // γ-谷氨酰转移酶 -GGT-
        public static final int ALP = 16;             // 碱性磷酸酶 -ALP-
        public static final int TB = 17;              // 总胆红素 -TB-
        public static final int DB = 18;              // 直接胆红素 -DB-
        public static final int IB = 19;              // 间接胆红素 -IB-
        public static final int BUN = 20;             // 尿素氮 -BUN-
        public static final int Cr = 21;              // 肌酐 -Cr-
        public static final int UA = 22;              // 尿酸 -UA-
        public static final int Na = 23;              // 钠 -Na-
        public static final int K = 24;               // 钾 -K-
        public static final int Cl = 25;              // 氯 -Cl-
        public static final int Ca = 26;              // 钙 -Ca-
        public static final int TG = 27;              // 总甘油三酯 -TG-
        public static final int Cho = 28;             // 总胆固醇 -Cho-
        public static final int Hdl = 29;             // 高密度脂蛋白胆固醇 -HDL-
        public static final int Ldl = 30;             // 低密度脂蛋白胆固醇 -LDL-
        public static final int BMI = 31;             // 体质指数(BMI) -BMI-
        public static final int UPQ24 = 32;           // 尿蛋白定量(24h尿)
        public static final int A1C = 33;             // 糖化血红蛋白 -HBA1C-
        public static final int UPQ = 34;             // 尿蛋白定量(24h尿) -UPQ-
        public static final int A1C_MC = 35;          // 糖化血红蛋白(化学法) -HBA1C(MC)-
        public static final int A1C_C = 36;           // 糖化血红蛋白(凝聚法) -HBA1C(NC)-
        public static final int FAD1 = 37;            // 餐后心理测试 -FAD1-
        public static final int FAD2 = 38;            // 餐后饥饿反应 -FAD2-
        public static final int RBG = 39;             // 随机血糖 -RBG-
        public static final int Weight = 40;          // 体重 -Weight-
        public static final int Height = 41;          // 身高 -Height-
        public static final int X_Ray = 42;           // X光 -X_Ray-
        public static final int B_Ultrasonic = 43;    // B超 -B_Ultrasonic-
        public static final int ECG = 44;             // 心电图 -ECG-
        public static final int EKG = 45;             // 心电图（无图） -EKG-
        public static final int ABP = 46;             // 动态血压 -ABP-
        public static final int CDU = 47;             // 彩色多普勒 -CDU-
        public static final int UCG = 48;             // 超声心动图 -UCG-
        public static final int TF = 49;              // 肺功能检查  -TF-
        public static final int TBU = 50;             // 甲状腺超声 -TBU-
        public static final int FundusExamination = 51;  // 眼底检查 -fundusExam-
        public static final int P = 52;               // 脉搏 -P-
        public static final int Temperature = 53;     // 体温 -Temperature-
        public static final int Waistline = 54;       // 腰围  -Waistline-
        public static final int SleepingTime = 55;    // 睡眠时间 -SleepingTime-
        public static final int SleepQuality = 56;    // 睡眠质量 -SleepQuality-
        public static final int Havebreakfast = 57;   // 前餐后3小时内是否吃早餐 -Havebreakfast-
        public static final int FoodType = 58;        // 饭餐种类 -FoodType-
        public static final int TodaysTaste = 59;     // 今日口味 -TodaysTaste-
        public static final int dinnerTime = 60;      // 晚餐时间 -lightDinnerTime-
        public static final int HaveSupper = 61;      // 睡前2小时内是否吃宵夜 -HaveSupper-
        public static final int DrinkCarbonatedDrinks = 62;     // 含碳酸的饮料次数 -drinkCarbonated-
        public static final int After1700DrinkRefreshingDrink = 63;  // 17:00后喝过凉茶、淡盐开等次数 -refreshingDrink-
        public static final int Drinking = 64;                   // 饮酒情况和每次酒量 -Drinking-
        public static final int MovementTime = 65;               // 一周内多少天有运动时间 -movementTime-
        public static final int ExerciseTime = 66;               // 多少天有运动时间大于30分钟 -exerciseTime-
        public static final int SportsItems = 67;                // 最常做的运动项目与时间 -sportsItems-
        public static final int Medication = 68;                 // 用药情况 -medication-
        public static final int OneHourBeforeBedtime = 69;       // 睡前1小时内是否玩电脑或手机 -blueRays-
        public static final int Mood = 70;                       // 最近一个月心情 -EnergyLevel-
        public static final int WorkOvertime = 71;               // 加班情况  -workOvertime-
        public static final int DayNote = 72;                    // 日记 -dayNote-
        /**
         * BedtimeBloodSugar is the highest ID. A new item would take 74 and needs its own cases in
         * the switches below to get anything other than their fallbacks.
         */
        public static final int BedtimeBloodSugar = 73;          // 睡前血糖 -FBS-
    }

    /**
     * Resolves an item ID to its name string resource with a direct switch. Only IDs 1 to 52 and
     * BedtimeBloodSugar (73) have a case. Any other value, such as Temperature (53), Waistline
     * (54), DayNote (72), 0 or a negative number, leaves the result at -1.
     */
    public static int getString(int itemId) {
        // -1 is the sentinel returned for unmatched IDs, so callers need to test for it before
        // using the result as a resource ID.
        int sr = -1;
        switch (itemId) {
            case ID.SBP:
                sr = R.string.sbp;
                break;
            case ID.DBP:
                sr = R.string.dbp;
                break;
            case ID.WBC:
                sr = R.string.wbc;
                break;
            case ID.RBC:
                sr = R.string.rbc;
                break;
            case ID.HGB:
                sr = R.string.hgb;
                break;
            case ID.PLT:
                sr = R.string.plt;
                break;
            case ID.FBG:
                sr = R.string.fbg;
                break;
            case ID.FAB1:
                sr = R.string.fab1;
                break;
            case ID.FAB2:
                sr = R.string.fab2;
                break;
            case ID.FAL1:
                sr = R.string.fal1;
                break;
            case ID.FAL2:
                sr = R.string.fal2;
                break;
            case ID.ALT:
                sr = R.string.alt;
                break;
            case ID.AST:
                sr = R.string.ast;
                break;
            case ID.ALT_AST:
                sr = R.string.alt_ast;
                break;
            case ID.GGT:
                sr = R.string.ggt;
                break;
            case ID.ALP:
                sr = R.string.alp;
                break;
            case ID.TB:
                sr = R.string.tb;
                break;
            case ID.DB:
                sr = R.string.db;
                break;
            case ID.IB:
                sr = R.string.ib;
                break;
            case ID.BUN:
                sr = R.string.bun;
                break;
            case ID.Cr:
                sr = R.string.cr;
                break;
            case ID.UA:
                sr = R.string.ua;
                break;
            case ID.Na:
                sr = R.string.na;
                break;
            case ID.K:
                sr = R.string.k;
                break;
            case ID.Cl:
                sr = R.string.c1;
                break;
            case ID.Ca:
                sr = R.string.ca;
                break;
            case ID.TG:
                sr = R.string.tg;
                break;
            case ID.Cho:
                sr = R.string.cho;
                break;
            case ID.Hdl:
                sr = R.string.hdl;
                break;
            case ID.Ldl:
                sr = R.string.ldl;
                break;
            case ID.BMI:
                sr = R.string.bmi;
                break;
            case ID.UPQ24:
                sr = R.string.upq24;
                break;
            case ID.A1C:
                sr = R.string.a1c;
                break;
            case ID.UPQ:
                sr = R.string.upq;
                break;
            case ID.A1C_MC:
                sr = R.string.a1cmc;
                break;
            case ID.A1C_C:
                sr = R.string.a1cc;
                break;
            case ID.FAD1:
                sr = R.string.fad1;
                break;
            case ID.FAD2:
                sr = R.string.fad2;
                break;
            case ID.RBG:
                sr = R.string.rbg;
                break;
            // BedtimeBloodSugar is checked here out of numeric order, and it is the only ID above
            // 52 that gets a name.
            case ID.BedtimeBloodSugar:
                sr = R.string.fbs;
                break;
            case ID.Weight:
               sr = R.string.weight;
                break;
            case ID.Height:
                sr = R.string.height;
                break;
            case ID.X_Ray:
                sr = R.string.x_ray;
                break;
            case ID.B_Ultrasonic:
                sr = R.string.b_ultrasonic;
                break;
            case ID.ECG:
                sr = R.string.ecg;
                break;
            case ID.EKG:
                sr = R.string.ekg;
                break;
            case ID.ABP:
                sr = R.string.abp;
                break;
            case ID.CDU:
                sr = R.string.cdu;
                break;
            case ID.UCG:
                sr = R.string.ucg;
                break;
            case ID.TF:
                sr = R.string.tf;
                break;
            case ID.TBU:
                sr = R.string.tbu;
                break;
            case ID.FundusExamination:
                sr = R.string.fundusExam;
                break;
            case ID.P:
                sr = R.string.p;
                break;

        }
        return sr;
    }

    /**
     * Turns a TYPE category, as returned by getType, into its heading string resource. TYPE.OTHER
     * (9) and any unlisted value, including 0, take the default branch and get other_items, so
     * this method always returns a resource and never a sentinel.
     */
    public static int getStringId(int type) {
        int id;
        switch (type) {
            case TYPE.BLOOD_COMMON:
                //血常规
                id = R.string.blood_common;
                break;
            case TYPE.LIVER:
                //肝功能
                id = R.string.liver;
                break;
            case TYPE.RENAL:
                //肾功能
                id = R.string.renal;
                break;
            case TYPE.BLOOD_FAT:
                //血脂
                id = R.string.blood_fat;
                break;
            case TYPE.BLOOD_SUGAR:
                //血糖
                id = R.string.bloodSugar;
                break;
            case TYPE.BLOOD_PRESSURE:
                //血压
                id = R.string.bloodPressure;
                break;
            case TYPE.SHADOW_CHECK:
                //影像检查
                id = R.string.shadow_checck;
                break;
            case TYPE.WEIGHT:
                //体重
                id = R.string.weight;
                break;
            default:
                //其他指标
                id = R.string.other_items;
                break;
        }

        return id;
    }


    /**
     * Groups an item ID into a TYPE category through fall-through cases: each run of case labels
     * shares the assignment that ends it. To add an ID to a group, add one case label above that
     * group's assignment. For example, Cr (21) falls through with BUN, UA, Na, K, Cl and Ca to
     * TYPE.RENAL (3).
     */
    public static int getType(int id) {

        int type_new;
        switch (id) {
            case ID.SBP:                //收缩压
            case ID.DBP:                //舒张压
                type_new = TYPE.BLOOD_PRESSURE;
                break;
            // 血常规
            case ID.WBC:                //白细胞计数
            case ID.RBC:                //红细胞计数
            case ID.HGB:                //血红蛋白浓度
            case ID.PLT:                //血小板计数
                type_new = TYPE.BLOOD_COMMON;
                break;
            // 血糖
            case ID.FBG:                //血糖
            case ID.FAB1:               //空腹C-肽
            case ID.FAB2:               //空腹胰岛素
            case ID.FAL1:               //餐后2小时C-肽
            case ID.FAL2:               //餐后2小时胰岛素
            // FAD1, FAD2 and RBG join the blood-sugar group here. BedtimeBloodSugar (73) is not
            // listed, so it lands in OTHER, unlike in getType_2.
            case ID.FAD1:
            case ID.FAD2:
            case ID.RBG:
                type_new = TYPE.BLOOD_SUGAR;
                break;
            // 肝功能
            case ID.ALT:                //丙氨酸氨基转移酶ALT
            case ID.AST:                //天门冬氨酸氨基转移酶AST
            case ID.ALT_AST:            //ALT/AST比值
            case ID.GGT:                //γ - 谷氨酰胺转换酶
            case ID.ALP:                //碱性磷酸酶
            case ID.TB:                 //总胆红素
            case ID.DB:                 //直接胆红素
            case ID.IB:                 //间接胆红素
                type_new = TYPE.LIVER;
                break;
            // 肾功能
            case ID.BUN:                //尿素氮
            case ID.Cr:                 //肌酐
            case ID.UA:                 //尿酸
            case ID.Na:                 //钠
            case ID.K:                  //钾
            case ID.Cl:                 //氯
            case ID.Ca:                 //钙
                type_new = TYPE.RENAL;
                break;
            // 血脂
            case ID.TG:                 //甘油三脂
            case ID.Cho:                //胆固醇
            case ID.Hdl:                //高密度脂蛋白
            case ID.Ldl:                //低密度脂蛋白
                type_new = TYPE.BLOOD_FAT;
                break;
            // 影像检查
            case ID.X_Ray:              //X线
            case ID.B_Ultrasonic:       //B超
            case ID.ECG:                //心电图
            case ID.EKG:
            case ID.ABP:
            case ID.CDU:                //彩色多普勒
            case ID.UCG:                //超声心动检查
            case ID.TF:                 //肺功能检查
            case ID.TBU:                //甲状腺超声
            case ID.FundusExamination:  //眼底检查
            // P (52) falls through into the imaging group, so it maps to SHADOW_CHECK (7).
            case ID.P:
                type_new = TYPE.SHADOW_CHECK;
                break;
                // 其他指标
            default:
                // Every unlisted ID ends here, for example BMI (31), A1C (33), Weight (40), Height
                // (41) and all items from 53 to 73. No case above assigns TYPE.WEIGHT, so weight
                // readings reach getStringId as OTHER.
                type_new = TYPE.OTHER;
        }
        return type_new;
    }

    /**
     * Maps an item ID into the TYPE_2 scheme, which numbers categories differently from TYPE; here
     * blood pressure is 1 rather than 6. Only blood pressure, the glucose items, Waistline, P,
     * Temperature, Weight and SleepingTime are mapped. Everything else returns 0, which matches no
     * TYPE_2 constant.
     */
    public static int getType_2(int id) {
        int type;
        switch (id) {
            case ID.SBP:                // 收缩压
            case ID.DBP:                // 舒张压
                type = TYPE_2.BLOOD_PRESSURE;
                break;

            //血糖
            case ID.FBG:                //血糖
            case ID.FAB1:               //空腹C-肽
            case ID.FAB2:               //空腹胰岛素
            case ID.FAL1:               //餐后2小时C-肽
            case ID.FAL2:               //餐后2小时胰岛素
            case ID.FAD1:
            case ID.FAD2:
            case ID.RBG:
            // BedtimeBloodSugar joins the glucose group in this scheme, so 73 gives BLOOD_GLUCOSE
            // (2).
            case ID.BedtimeBloodSugar:
                type = TYPE_2.BLOOD_GLUCOSE;
                break;
            case ID.Waistline:
                type = TYPE_2.WAIST_LINE;
                break;
            // Pulse (P, 52) is reported as HEART_RATE (3) here, while getType puts the same ID
            // under SHADOW_CHECK.
            case ID.P:
                type = TYPE_2.HEART_RATE;
                break;
            case ID.Temperature:
                type = TYPE_2.TEMPERATURE;
                break;
            case ID.Weight:
                type = TYPE_2.WEIGHT;
                break;
            case ID.SleepingTime:
                type = TYPE_2.SLEEP;
                break;
            default:
                type = 0;
                break;
        }

        return type;
    }

    /**
     * Gives a fixed Chinese label for a TYPE_2 category. Only BLOOD_PRESSURE, BLOOD_GLUCOSE,
     * HEART_RATE and TEMPERATURE have labels. WEIGHT (5), WAIST_LINE (6), SLEEP (7), the 0 from
     * getType_2 and any other value return an empty string, never null.
     */
    public static String getType2String(int type) {
        String str;
        switch (type) {
            case TYPE_2.BLOOD_PRESSURE:
                str = "血压";
                break;
            case TYPE_2.BLOOD_GLUCOSE:
                str = "血糖";
                break;
            case TYPE_2.HEART_RATE:
                str = "心率";
                break;
            case TYPE_2.TEMPERATURE:
                str = "体温";
                break;
            default:
                str = "";
                break;
        }

        return str;
    }

    /**
     * Converts a RECORD_TYPE value into an editor code. Codes 1 to 4 (blood pressure, sugar, heart
     * rate, temperature) pass through unchanged, while WEIGHT (5), WAIST_LINE (6) and
     * SLEEPING_TIME (7) become 12, 13 and 14. OTHER (0) and unlisted values give 0. TYPE_2 and
     * RECORD_TYPE use the same numbers for the same measures, so a getType_2 result can be passed
     * in directly: Weight (40) gives TYPE_2.WEIGHT 5, which yields 12.
     */
    public static int getEditorType(int id) {
        int type;
        switch (id) {
            case RECORD_TYPE.BLOOD_PRESSURE:
                type = 1;
                break;
            case RECORD_TYPE.BLOOD_SUGER:
                type = 2;
                break;
            case RECORD_TYPE.WEIGHT:
                type = 12;
                break;
            case RECORD_TYPE.HEART_RATE:
                type = 3;
                break;
            case RECORD_TYPE.TEMPERATURE:
                type = 4;
                break;
            case RECORD_TYPE.WAIST_LINE:
                type = 13;
                break;
            case RECORD_TYPE.SLEEPING_TIME:
                type = 14;
                break;
            default:
                type = 0;
                break;
        }
        return type;
    }

    /**
     * Record kinds numbered 0 to 7. Values 1 to 7 line up one to one with TYPE_2, and OTHER (0) is
     * the extra catch-all that also matches the 0 that getType_2 returns for unmapped items.
     */
    public static class RECORD_TYPE {
        public static final int OTHER = 0;
        public static final int BLOOD_PRESSURE = 1;
        public static final int BLOOD_SUGER = 2;
        public static final int HEART_RATE = 3;
        public static final int TEMPERATURE = 4;
        public static final int WEIGHT = 5;
        public static final int WAIST_LINE = 6;
        public static final int SLEEPING_TIME = 7;
    }

    /**
     * 血常规    1
     * <p/>
     * 肝功能    2
     * <p/>
     * 肾功能    3
     * <p/>
     * 血脂      4
     * <p/>
     * 血糖      5
     * <p/>
     * 血压      6
     * <p/>
     * 影像检查  7
     * <p/>
     * 体重      8
     * <p/>
     * 其它      9
     */
    public static class TYPE {
        /**
         * The fields are declared out of numeric order. Their values, not their order, are what
         * getType returns and getStringId switches on, and the values must stay distinct for those
         * switches to compile.
         */
        public static final int OTHER = 9;      //其它
        public static final int BLOOD_PRESSURE = 6;
        public static final int BLOOD_COMMON = 1;
        public static final int BLOOD_SUGAR = 5;
        public static final int LIVER = 2;
        public static final int RENAL = 3;
        public static final int BLOOD_FAT = 4;
        public static final int SHADOW_CHECK = 7;   //影像检查
        public static final int WEIGHT = 8;         //体重
    }

    /**
     * 血压   1
     * <p/>
     * 血糖   2
     * <p/>
     * 心率   3
     * <p/>
     * 体温   4
     * <p/>
     * 体重   5
     * <p/>
     * 腰围   6
     * <p/>
     * 睡眠   7
     */
    public static class TYPE_2 {
        /**
         * These values must stay distinct because getType_2's results and getType2String's case
         * labels depend on them. They must also stay equal to RECORD_TYPE's values wherever a
         * result is passed on to getEditorType.
         */
        public static final int BLOOD_PRESSURE = 1;
        public static final int BLOOD_GLUCOSE = 2;
        public static final int HEART_RATE = 3;
        public static final int TEMPERATURE = 4;
        public static final int WEIGHT = 5;
        public static final int WAIST_LINE = 6;
        public static final int SLEEP = 7;
    }

}

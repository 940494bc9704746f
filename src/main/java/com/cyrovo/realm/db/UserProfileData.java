/*
 * Holds one user's locally stored profile as a Realm object keyed by UserID, mixing identity data,
 * contact data, lifestyle questionnaire answers, notification switches and transfer and
 * service-item lists. The constructor gives every string field an empty string and every list an
 * empty RealmList. The string setters ignore null, so values written through them stay non-null.
 * The list setters rebuild their target list in place from fresh element objects instead of
 * adopting the caller's list. The static copy method drives all of these setters to build a
 * detached duplicate of another profile.
 */
package com.cyrovo.realm.db;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户的实体类（本地存储）
 */
public class UserProfileData extends RealmObject {

    /**
     * Realm keys stored rows by this value, so two profiles saved with the same UserID refer to
     * the same stored row.
     */
    @PrimaryKey
    private long UserID; // 主键
    /**
     * Each String field from here on starts as "" in the constructor, so reading one before any
     * setter call returns an empty string rather than null.
     */
    private String HealthItemTable;
    private String SIN;
    private String Address;
    private String NearestHospital;
    private String NearestCommunityCenter;
    private String MemberSource;
    private String MemberSourceStr;
    private String SexStr;
    /**
     * Disease tags are kept as RealmString wrapper objects; the setDiseasTagsList overloads and
     * getDiseasTagsList convert between them and plain strings.
     */
    private RealmList<RealmString> DiseaseTags;
    /**
     * The int fields start at 0 because the constructor does not touch them; their setters accept
     * any int with no range check.
     */
    private int HelperGroup;
    private int Id;
    private String ThID;
    private String Name;
    private String Pinyin;
    private int Role;
    private String HeadImage;
    private String Image;
    private int Active;
    private int IdentityType;
    private String IdentityNumber;
    private String Birthday;
    private String Sex;
    private int IntSex;
    private String Phone;
    private String UserName;
    private String CreateTick;
    private String CreateTickStr;
    private String BirthDayText;
    private String Job;
    private String Education;
    private String SportFrequency; //运动频率
    private String EachSportDuration;// 每次运动时间
    private String Exercise;//  运动类型
    private String SleepLast;// 睡眠时长
    private String FeelingAfterSleep;//睡眠后感觉
    private String TendencyBeforeSleep;//睡前倾向
    private String DailyMealsNumber;// 每天吃饭个数
    private String IsMealsOnTime;//没吃饭是否按时
    private String SpeedOfEat;//吃饭速度
    private String NumberOfEatingOutPerWeek;// 每周外出就餐次数
    private String MostCommonlyFood;//常见口味
    private String MostCommonlyOil;//常见烹饪方式
    private String BowlOfRice;//主食
    private String Smoking;//吸烟
    private String FamilySmoking;//吸烟情况
    private String DrinkFrequency;//饮酒频率
    private String TeaFrequency;//喝茶频率
    /**
     * These three switches are stored as ints, not booleans, and their setters store whatever
     * value they are given.
     */
    private int NotifyWhenHealthAbnormality;
    private int NotifyWhenWorkflowUpdate;
    private int NotifyOnDiagnosis;
    private String TransferExpiresTime;
    /**
     * The fields from here to MemberCard are public, so code can assign them directly and skip the
     * null checks and list copying done by their setters.
     */
    public boolean Transferable;
    public boolean Accepting;
    /**
     * These lists are created empty in the constructor and then refilled in place by their
     * setters, so the list object a caller got earlier from the getter stays the one the profile
     * holds.
     */
    public RealmList<TransferData> TransferData;
    public RealmList<Items> Items;
    public RealmList<Items> FamilyItems;
    public RealmList<Items> PreDiagnosisItems;
    public String GivenStatus;
    public String OuterName;
    public int GroupID;
    public String MemberCard;

    /**
     * isVip and isExpiring start as false and are carried over by copy.
     */
    private boolean isVip;
    private boolean isExpiring;
    /**
     * OutName is a separate field from OuterName; each has its own getter and setter, and copy
     * transfers both.
     */
    private String OutName;
    private String expiresTime;
    private String TransferStatus;


    /**
     * Realm object classes need a public no-argument constructor, and this one also sets the
     * non-null defaults that the null-ignoring setters then keep. The lists built here are
     * standalone RealmLists not yet tied to any Realm.
     */
    public UserProfileData() {
        this.OutName = "";
        this.expiresTime = "";
        this.TransferExpiresTime = "";
        this.TransferData = new RealmList<>();
        this.Items = new RealmList<>();
        this.FamilyItems = new RealmList<>();
        this.PreDiagnosisItems = new RealmList<>();
        this.GivenStatus = "";
        this.OuterName = "";//老人名字
        this.MemberCard = "";//绑定的居民卡号
        this.TransferStatus = "";
        this.ThID = "";
        this.HealthItemTable = "";
        this.SIN = "";
        this.Address = "";
        this.NearestHospital = "";
        this.NearestCommunityCenter = "";
        this.MemberSource = "";
        this.MemberSourceStr = "";
        this.SexStr = "";
        this.DiseaseTags = new RealmList<>();
        this.Name = "";
        this.Pinyin = "";
        this.HeadImage = "";
        this.Image = "";
        this.IdentityNumber = "";
        this.Birthday = "";
        this.Sex = "";
        this.Phone = "";
        this.UserName = "";
        this.CreateTick = "";
        this.CreateTickStr = "";
        this.BirthDayText = "";
        this.Job = "";
        this.Education = "";
        this.SportFrequency = "";
        this.EachSportDuration = "";
        this.Exercise = "";
        this.SleepLast = "";
        this.FeelingAfterSleep = "";
        this.TendencyBeforeSleep = "";
        this.DailyMealsNumber = "";
        this.IsMealsOnTime = "";
        this.SpeedOfEat = "";
        this.NumberOfEatingOutPerWeek = "";
        this.MostCommonlyFood = "";
        this.MostCommonlyOil = "";
        this.BowlOfRice = "";
        this.Smoking = "";
        this.FamilySmoking = "";
        this.DrinkFrequency = "";
        this.TeaFrequency = "";
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean isExpiring() {
        return isExpiring;
    }

    public void setExpiring(boolean expiring) {
        isExpiring = expiring;
    }

    public String getOutName() {
        return OutName;
    }

    public void setOutName(String outName) {
        // A null argument leaves the old value in place instead of clearing it: after
        // setOutName("A") then setOutName(null), getOutName still returns "A". To blank the field,
        // pass "". The other string setters below follow the same rule.
        if (outName == null) {
            return;
        }
        OutName = outName;
    }

    public String getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(String expiresTime) {
        // As in the other string setters, null is ignored here, so an expiry that was already set
        // cannot be erased with null.
        if (expiresTime == null) {
            return;
        }
        this.expiresTime = expiresTime;
    }

    public String getTransferStatus() {
        return TransferStatus;
    }

    public void setTransferStatus(String transferStatus) {
        if (transferStatus == null) {
            return;
        }
        TransferStatus = transferStatus;
    }

    public String getHealthItemTable() {
        return HealthItemTable;
    }

    public void setHealthItemTable(String healthItemTable) {
        if (healthItemTable == null) {
            return;
        }
        HealthItemTable = healthItemTable;
    }

    public String getSIN() {
        return SIN;
    }

    /**
     * The parameter has the same name as the field, so the assignment below needs "this." to reach
     * the field.
     */
    public void setSIN(String SIN) {
        if (SIN == null) {
            return;
        }
        this.SIN = SIN;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        if (address == null) {
            return;
        }
        Address = address;
    }

    public String getNearestHospital() {
        return NearestHospital;
    }

    public void setNearestHospital(String nearestHospital) {
        if (nearestHospital == null) {
            return;
        }
        NearestHospital = nearestHospital;
    }

    public String getNearestCommunityCenter() {
        return NearestCommunityCenter;
    }

    public void setNearestCommunityCenter(String nearestCommunityCenter) {
        if (nearestCommunityCenter == null) {
            return;
        }
        NearestCommunityCenter = nearestCommunityCenter;
    }

    public String getMemberSource() {
        return MemberSource;
    }

    public void setMemberSource(String memberSource) {
        if (memberSource == null) {
            return;
        }
        MemberSource = memberSource;
    }

    public String getMemberSourceStr() {
        return MemberSourceStr;
    }

    public void setMemberSourceStr(String memberSourceStr) {
        if (memberSourceStr == null) {
            return;
        }
        MemberSourceStr = memberSourceStr;
    }

    public String getSexStr() {
        return SexStr;
    }

    public void setSexStr(String sexStr) {
        if (sexStr == null) {
            return;
        }
        SexStr = sexStr;
    }

    // 考虑到Realm 限制，请务必使用 setDiseasTagsList 来处理数据
    public RealmList<RealmString> getDiseaseTags() {
        // Returns the list the profile actually holds, so adding to or removing from the result
        // changes this profile's tags directly.
        return DiseaseTags;
    }

    /**
     * Unlike setDiseasTagsList, this swaps in the caller's list object itself, so the profile and
     * the caller then share one list; null leaves the current list unchanged.
     */
    public void setDiseaseTags(RealmList<RealmString> diseaseTags) {
        if (diseaseTags == null) {
            return;
        }
        DiseaseTags = diseaseTags;
    }

    /**
     * Replaces the tags with one new RealmString per input string, keeping input order and
     * duplicates. For example, ["a", "b", "a"] gives three wrappers a, b, a. An empty input leaves
     * the tags empty, and null changes nothing. The method locks this object so two concurrent
     * calls on the same profile cannot mix their entries.
     */
    public synchronized void setDiseasTagsList(List<String> diseaseTags) {
        if (diseaseTags == null) {
            return;
        }
        // Clearing first makes the call a replacement rather than an append, so calling it twice
        // with ["a"] still leaves a single tag.
        DiseaseTags.clear();
        for (String disease : diseaseTags) {
            RealmString string = new RealmString();
            string.setString(disease);
            DiseaseTags.add(string);
        }
    }

    /**
     * Copies each source tag's string into a new wrapper, so the profile never holds the caller's
     * RealmString objects. The source must be a different list from DiseaseTags, because that list
     * is cleared before the loop reads the source.
     */
    public synchronized void setDiseasTagsList(RealmList<RealmString> diseaseTags) {
        if (diseaseTags == null) {
            return;
        }
        DiseaseTags.clear();
        for (RealmString disease : diseaseTags) {
            RealmString string = new RealmString();
            string.setString(disease.getString());
            DiseaseTags.add(string);
        }
    }

    /**
     * Builds a new ArrayList of the wrapped strings in stored order. Changing the returned list
     * does not affect the stored tags; use setDiseasTagsList to write changes back.
     */
    public List<String> getDiseasTagsList() {
        ArrayList<String> list = new ArrayList<>();
        for (RealmString string : DiseaseTags) {
            list.add(string.getString());
        }
        return list;
    }

    public int getHelperGroup() {
        return HelperGroup;
    }

    public void setHelperGroup(int helperGroup) {
        HelperGroup = helperGroup;
    }

    public int getId() {
        return Id;
    }

    /**
     * Id is a separate int from the long primary key UserID, and copy transfers Id but not UserID.
     */
    public void setId(int id) {
        Id = id;
    }

    public String getThID() {
        return ThID;
    }

    public void setThID(String thID) {
        if (thID == null) {
            return;
        }
        ThID = thID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        if (name == null) {
            return;
        }
        Name = name;
    }

    public String getPinyin() {
        return Pinyin;
    }

    public void setPinyin(String pinyin) {
        if (pinyin == null) {
            return;
        }
        Pinyin = pinyin;
    }

    public int getRole() {
        return Role;
    }

    public void setRole(int role) {
        Role = role;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        if (headImage == null) {
            return;
        }
        HeadImage = headImage;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        if (image == null) {
            return;
        }
        Image = image;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    public int getIdentityType() {
        return IdentityType;
    }

    public void setIdentityType(int identityType) {
        IdentityType = identityType;
    }

    public String getIdentityNumber() {
        return IdentityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        if (identityNumber == null) {
            return;
        }
        IdentityNumber = identityNumber;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        if (birthday == null) {
            return;
        }
        Birthday = birthday;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        if (sex == null) {
            return;
        }
        Sex = sex;
    }

    public int getIntSex() {
        return IntSex;
    }

    public void setIntSex(int intSex) {
        IntSex = intSex;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        if (phone == null) {
            return;
        }
        Phone = phone;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        if (userName == null) {
            return;
        }
        UserName = userName;
    }

    public String getCreateTick() {
        return CreateTick;
    }

    public void setCreateTick(String createTick) {
        if (createTick == null) {
            return;
        }
        CreateTick = createTick;
    }

    public String getCreateTickStr() {
        return CreateTickStr;
    }

    public void setCreateTickStr(String createTickStr) {
        if (createTickStr == null) {
            return;
        }
        CreateTickStr = createTickStr;
    }

    public String getBirthDayText() {
        return BirthDayText;
    }

    public void setBirthDayText(String birthDayText) {
        if (birthDayText == null) {
            return;
        }
        BirthDayText = birthDayText;
    }

    public long getUserID() {
        return UserID;
    }

    /**
     * This value is the Realm primary key, so it decides which stored row this object maps to when
     * saved.
     */
    public void setUserID(long userID) {
        UserID = userID;
    }

    public String getJob() {
        return Job;
    }

    public void setJob(String job) {
        if (job == null) {
            return;
        }
        Job = job;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String education) {
        if (education == null) {
            return;
        }
        Education = education;
    }

    public String getSportFrequency() {
        return SportFrequency;
    }

    /**
     * The questionnaire setters from here to setTeaFrequency all store free-form strings with no
     * check on content, only on null.
     */
    public void setSportFrequency(String sportFrequency) {
        if (sportFrequency == null) {
            return;
        }
        SportFrequency = sportFrequency;
    }

    public String getEachSportDuration() {
        return EachSportDuration;
    }

    public void setEachSportDuration(String eachSportDuration) {
        if (eachSportDuration == null) {
            return;
        }
        EachSportDuration = eachSportDuration;
    }

    public String getExercise() {
        return Exercise;
    }

    public void setExercise(String exercise) {
        if (exercise == null) {
            return;
        }
        Exercise = exercise;
    }

    public String getSleepLast() {
        return SleepLast;
    }

    public void setSleepLast(String sleepLast) {
        if (sleepLast == null) {
            return;
        }
        SleepLast = sleepLast;
    }

    public String getFeelingAfterSleep() {
        return FeelingAfterSleep;
    }

    public void setFeelingAfterSleep(String feelingAfterSleep) {
        if (feelingAfterSleep == null) {
            return;
        }
        FeelingAfterSleep = feelingAfterSleep;
    }

    public String getTendencyBeforeSleep() {
        return TendencyBeforeSleep;
    }

    public void setTendencyBeforeSleep(String tendencyBeforeSleep) {
        if (tendencyBeforeSleep == null) {
            return;
        }
        TendencyBeforeSleep = tendencyBeforeSleep;
    }

    public String getDailyMealsNumber() {
        return DailyMealsNumber;
    }

    public void setDailyMealsNumber(String dailyMealsNumber) {
        if (dailyMealsNumber == null) {
            return;
        }
        DailyMealsNumber = dailyMealsNumber;
    }

    public String getIsMealsOnTime() {
        return IsMealsOnTime;
    }

    public void setIsMealsOnTime(String isMealsOnTime) {
        if (isMealsOnTime == null) {
            return;
        }
        IsMealsOnTime = isMealsOnTime;
    }

    public String getSpeedOfEat() {
        return SpeedOfEat;
    }

    public void setSpeedOfEat(String speedOfEat) {
        if (speedOfEat == null) {
            return;
        }
        SpeedOfEat = speedOfEat;
    }

    public String getNumberOfEatingOutPerWeek() {
        return NumberOfEatingOutPerWeek;
    }

    public void setNumberOfEatingOutPerWeek(String numberOfEatingOutPerWeek) {
        if (numberOfEatingOutPerWeek == null) {
            return;
        }
        NumberOfEatingOutPerWeek = numberOfEatingOutPerWeek;
    }

    public String getMostCommonlyFood() {
        return MostCommonlyFood;
    }

    public void setMostCommonlyFood(String mostCommonlyFood) {
        if (mostCommonlyFood == null) {
            return;
        }
        MostCommonlyFood = mostCommonlyFood;
    }

    public String getMostCommonlyOil() {
        return MostCommonlyOil;
    }

    public void setMostCommonlyOil(String mostCommonlyOil) {
        if (mostCommonlyOil == null) {
            return;
        }
        MostCommonlyOil = mostCommonlyOil;
    }

    public String getBowlOfRice() {
        return BowlOfRice;
    }

    public void setBowlOfRice(String bowlOfRice) {
        if (bowlOfRice == null) {
            return;
        }
        BowlOfRice = bowlOfRice;
    }

    public String getSmoking() {
        return Smoking;
    }

    public void setSmoking(String smoking) {
        if (smoking == null) {
            return;
        }
        Smoking = smoking;
    }

    public String getFamilySmoking() {
        return FamilySmoking;
    }

    public void setFamilySmoking(String familySmoking) {
        if (familySmoking == null) {
            return;
        }
        FamilySmoking = familySmoking;
    }

    public String getDrinkFrequency() {
        return DrinkFrequency;
    }

    public void setDrinkFrequency(String drinkFrequency) {
        if (drinkFrequency == null) {
            return;
        }
        DrinkFrequency = drinkFrequency;
    }

    public String getTeaFrequency() {
        return TeaFrequency;
    }

    public void setTeaFrequency(String teaFrequency) {
        if (teaFrequency == null) {
            return;
        }
        TeaFrequency = teaFrequency;
    }

    public int getNotifyWhenHealthAbnormality() {
        return NotifyWhenHealthAbnormality;
    }

    /**
     * Any int is stored as given; 0 is the default from construction.
     */
    public void setNotifyWhenHealthAbnormality(int notifyWhenHealthAbnormality) {
        NotifyWhenHealthAbnormality = notifyWhenHealthAbnormality;
    }

    public int getNotifyWhenWorkflowUpdate() {
        return NotifyWhenWorkflowUpdate;
    }

    public void setNotifyWhenWorkflowUpdate(int notifyWhenWorkflowUpdate) {
        NotifyWhenWorkflowUpdate = notifyWhenWorkflowUpdate;
    }

    public int getNotifyOnDiagnosis() {
        return NotifyOnDiagnosis;
    }

    public void setNotifyOnDiagnosis(int notifyOnDiagnosis) {
        NotifyOnDiagnosis = notifyOnDiagnosis;
    }

    public String getTransferExpiresTime() {
        return TransferExpiresTime;
    }

    /**
     * A null value keeps the earlier transfer expiry, which is "" when the field was never set.
     */
    public void setTransferExpiresTime(String transferExpiresTime) {
        if (transferExpiresTime == null) {
            return;
        }
        TransferExpiresTime = transferExpiresTime;
    }

    public boolean isTransferable() {
        return Transferable;
    }

    /**
     * Primitive boolean, so it defaults to false and has no null case.
     */
    public void setTransferable(boolean transferable) {
        Transferable = transferable;
    }

    public boolean isAccepting() {
        return Accepting;
    }

    public void setAccepting(boolean accepting) {
        Accepting = accepting;
    }

    public RealmList<TransferData> getTransferData() {
        return TransferData;
    }

    /**
     * Rebuilds TransferData from the source, one new TransferData per entry, copying name, expiry
     * time, family id, head image and relation. For example, a two-entry source gives two new
     * objects with those five values. Null leaves the list unchanged, and an empty source leaves
     * it empty. The lock on this object keeps concurrent list setters on the same profile from
     * interleaving.
     */
    public synchronized void setTransferData(RealmList<TransferData> transferData) {
        if (transferData == null) {
            return;
        }
        // Clearing before the loop makes this a replacement; for that reason the source must not
        // be this profile's own TransferData list, or the loop would find it empty.
        TransferData.clear();
        for (TransferData data : transferData) {
            TransferData newTransferData = new TransferData();
            newTransferData.setName(data.getName());
            newTransferData.setExpiresTime(data.getExpiresTime());
            newTransferData.setFamilyID(data.getFamilyID());
            newTransferData.setHeadImage(data.getHeadImage());
            newTransferData.setRelation(data.getRelation());
            TransferData.add(newTransferData);
        }
    }

    public RealmList<Items> getItems() {
        return Items;
    }

    /**
     * Fills Items with new Items objects, copying the twelve values set below from each source
     * entry in order. Inside this method the name Items refers to the class after "new" and in
     * declarations, and to the field in Items.clear() and Items.add(), because Java resolves a
     * bare name to the variable first where both would fit.
     */
    public synchronized void setItems(RealmList<Items> srcItems) {
        if (srcItems == null) {
            return;
        }
        // The source must be a different list from Items, since this clear runs before the source
        // is read.
        Items.clear();
        for (Items items : srcItems) {
            // A fresh object per entry means later edits to the source entries do not show up in
            // this profile's list.
            Items newItems = new Items();
            newItems.setName(items.getName());
            newItems.setAbleWorkflow(items.isAbleWorkflow());
            newItems.setContent(items.getContent());
            newItems.setDuplicateWorkflow(items.isDuplicateWorkflow());
            newItems.setId(items.getId());
            newItems.setServiceItemID(items.getServiceItemID());
            newItems.setIcon(items.getIcon());
            newItems.setRemainTimes(items.getRemainTimes());
            newItems.setTransferTimes(items.getTransferTimes());
            newItems.setShareTimes(items.getShareTimes());
            newItems.setLimit(items.isLimit());
            newItems.setWorkflowType(items.getWorkflowType());
            Items.add(newItems);
        }
    }

    public RealmList<Items> getFamilyItems() {
        return FamilyItems;
    }

    /**
     * Same per-entry copy as setItems, into FamilyItems; null changes nothing and an empty source
     * empties the list.
     */
    public synchronized void setFamilyItems(RealmList<Items> familyItems) {
        if (familyItems == null) {
            return;
        }
        // As with the other list setters, clearing before reading means the source must not be
        // FamilyItems itself.
        FamilyItems.clear();
        for (Items items : familyItems) {
            Items newItems = new Items();
            newItems.setName(items.getName());
            newItems.setAbleWorkflow(items.isAbleWorkflow());
            newItems.setContent(items.getContent());
            newItems.setDuplicateWorkflow(items.isDuplicateWorkflow());
            newItems.setId(items.getId());
            newItems.setServiceItemID(items.getServiceItemID());
            newItems.setIcon(items.getIcon());
            newItems.setRemainTimes(items.getRemainTimes());
            newItems.setTransferTimes(items.getTransferTimes());
            newItems.setShareTimes(items.getShareTimes());
            newItems.setLimit(items.isLimit());
            newItems.setWorkflowType(items.getWorkflowType());
            FamilyItems.add(newItems);
        }
    }

    public RealmList<Items> getPreDiagnosisItems() {
        return PreDiagnosisItems;
    }

    /**
     * Same twelve-value copy as setItems, but into PreDiagnosisItems, under the same lock on this
     * object.
     */
    public synchronized void setPreDiagnosisItems(RealmList<Items> preDiagnosisItems) {
        if (preDiagnosisItems == null) {
            return;
        }
        // Clearing here would empty the source as well if it were this same list, so callers pass
        // a different list.
        PreDiagnosisItems.clear();
        for (Items items : preDiagnosisItems) {
            Items newItems = new Items();
            newItems.setName(items.getName());
            newItems.setAbleWorkflow(items.isAbleWorkflow());
            newItems.setContent(items.getContent());
            newItems.setDuplicateWorkflow(items.isDuplicateWorkflow());
            newItems.setId(items.getId());
            newItems.setServiceItemID(items.getServiceItemID());
            newItems.setIcon(items.getIcon());
            newItems.setRemainTimes(items.getRemainTimes());
            newItems.setTransferTimes(items.getTransferTimes());
            newItems.setShareTimes(items.getShareTimes());
            newItems.setLimit(items.isLimit());
            newItems.setWorkflowType(items.getWorkflowType());
            PreDiagnosisItems.add(newItems);
        }
    }

    public String getGivenStatus() {
        return GivenStatus;
    }

    /**
     * The null check applies even though GivenStatus is public, but direct writes to the field
     * skip it.
     */
    public void setGivenStatus(String givenStatus) {
        if (givenStatus == null) {
            return;
        }
        GivenStatus = givenStatus;
    }

    public String getOuterName() {
        return OuterName;
    }

    /**
     * OuterName starts as "" and, like the other string setters, ignores null.
     */
    public void setOuterName(String outerName) {
        if (outerName == null) {
            return;
        }
        OuterName = outerName;
    }

    public int getGroupID() {
        return GroupID;
    }

    /**
     * Stored as given; copy carries it over unchanged.
     */
    public void setGroupID(int groupID) {
        GroupID = groupID;
    }

    public String getMemberCard() {
        return MemberCard;
    }

    /**
     * MemberCard starts as "" and a null argument keeps the previous card value.
     */
    public void setMemberCard(String memberCard) {
        if (memberCard == null) {
            return;
        }
        MemberCard = memberCard;
    }

    /**
     * Builds a new detached profile from src by reading each value through src's getters and
     * writing it through the new object's setters. Strings that are null in src are skipped by
     * those setters, so the copy keeps "" for them. The four object lists and the disease tags are
     * rebuilt from fresh element objects, so the copy shares no list or element objects with src.
     * UserID is not assigned, so the copy's primary key is 0 until someone sets it. src must not
     * be null, since its getters are called at once.
     */
    public static UserProfileData copy(UserProfileData src) {
        UserProfileData data = new UserProfileData();
        data.setHealthItemTable(src.getHealthItemTable());
        data.setSIN(src.getSIN());
        data.setAddress(src.getAddress());
        data.setNearestHospital(src.getNearestHospital());
        data.setNearestCommunityCenter(src.getNearestCommunityCenter());
        data.setMemberSource(src.getMemberSource());
        data.setMemberSourceStr(src.getMemberSourceStr());
        data.setSexStr(src.getSexStr());
        data.setHelperGroup(src.getHelperGroup());
        data.setId(src.getId());
        data.setThID(src.getThID());
        data.setName(src.getName());
        data.setPinyin(src.getPinyin());
        data.setRole(src.getRole());
        data.setHeadImage(src.getHeadImage());
        data.setImage(src.getImage());
        data.setActive(src.getActive());
        data.setIdentityType(src.getIdentityType());
        data.setIdentityNumber(src.getIdentityNumber());
        data.setBirthday(src.getBirthday());
        data.setSex(src.getSex());
        data.setIntSex(src.getIntSex());
        data.setPhone(src.getPhone());
        data.setUserName(src.getUserName());
        data.setCreateTick(src.getCreateTick());
        data.setCreateTickStr(src.getCreateTickStr());
        data.setBirthDayText(src.getBirthDayText());
        data.setJob(src.getJob());
        data.setEducation(src.getEducation());
        // Uses the RealmList overload, which wraps each source string in a new RealmString instead
        // of reusing src's wrappers.
        data.setDiseasTagsList(src.getDiseaseTags());
        data.setJob(src.getJob());
        data.setEducation(src.getEducation());
        data.setSportFrequency(src.getSportFrequency());
        data.setEachSportDuration(src.getEachSportDuration());
        data.setExercise(src.getExercise());
        data.setSleepLast(src.getSleepLast());
        data.setFeelingAfterSleep(src.getFeelingAfterSleep());
        data.setTendencyBeforeSleep(src.getTendencyBeforeSleep());
        data.setDailyMealsNumber(src.getDailyMealsNumber());
        data.setIsMealsOnTime(src.getIsMealsOnTime());
        data.setSpeedOfEat(src.getSpeedOfEat());
        data.setNumberOfEatingOutPerWeek(src.getNumberOfEatingOutPerWeek());
        data.setMostCommonlyFood(src.getMostCommonlyFood());
        data.setMostCommonlyOil(src.getMostCommonlyOil());
        data.setBowlOfRice(src.getBowlOfRice());
        data.setSmoking(src.getSmoking());
        data.setFamilySmoking(src.getFamilySmoking());
        data.setDrinkFrequency(src.getDrinkFrequency());
        data.setTeaFrequency(src.getTeaFrequency());
        // Plain boolean and int values go through setters that store them without checks.
        data.setExpiring(src.isExpiring());
        data.setVip(src.isVip());
        data.setGivenStatus(src.getGivenStatus());
        data.setOuterName(src.getOuterName());
        data.setOutName(src.getOutName());
        data.setGroupID(src.getGroupID());
        data.setMemberCard(src.getMemberCard());
        data.setExpiresTime(src.getExpiresTime());
        data.setTransferStatus(src.getTransferStatus());
        data.setTransferExpiresTime(src.getTransferExpiresTime());
        data.setTransferable(src.isTransferable());
        data.setAccepting(src.isAccepting());
        // These setters clear the copy's own new lists and fill them with fresh objects, so later
        // edits to src's lists do not show up in the copy.
        data.setTransferData(src.getTransferData());
        data.setItems(src.getItems());
        data.setFamilyItems(src.getFamilyItems());
        data.setPreDiagnosisItems(src.getPreDiagnosisItems());
        // The result is a fresh object built with the constructor and not yet tied to any Realm,
        // so changes to it do not reach stored data until it is saved.
        return data;
    }
}

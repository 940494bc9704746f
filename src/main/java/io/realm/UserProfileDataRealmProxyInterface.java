/*
 * Declares the Realm getter and setter pairs for a user profile record, one pair per persisted
 * field, each setter taking the type its getter returns. Most fields are strings, including dates,
 * times and questionnaire answers, while flags and settings are split between boolean and int
 * types and ids between int and long. Five fields are RealmList links to other objects: three of
 * Items, one of RealmString and one of TransferData. Their getters return the list and their
 * setters take a whole RealmList.
 */
package io.realm;

import com.cyrovo.realm.db.Items;
import com.cyrovo.realm.db.RealmString;
import com.cyrovo.realm.db.TransferData;

public interface UserProfileDataRealmProxyInterface {
    public String realmGet$Address();
    public void realmSet$Address(String value);
    /**
     * Active is an int while isVip and isExpiring below are booleans, so the declared type, not
     * the name, decides what a caller passes.
     */
    public int realmGet$Active();
    public void realmSet$Active(int value);
    public boolean realmGet$isVip();
    public void realmSet$isVip(boolean value);
    public boolean realmGet$isExpiring();
    public void realmSet$isExpiring(boolean value);
    /**
     * BirthDayText and Birthday are two separate string pairs.
     */
    public String realmGet$BirthDayText();
    public void realmSet$BirthDayText(String value);
    public String realmGet$Birthday();
    public void realmSet$Birthday(String value);
    public String realmGet$IdentityNumber();
    public void realmSet$IdentityNumber(String value);
    public String realmGet$Job();
    public void realmSet$Job(String value);
    public String realmGet$MemberCard();
    public void realmSet$MemberCard(String value);
    public String realmGet$MemberSource();
    public void realmSet$MemberSource(String value);
    public String realmGet$MemberSourceStr();
    public void realmSet$MemberSourceStr(String value);
    public String realmGet$Name();
    public void realmSet$Name(String value);
    public String realmGet$Phone();
    public void realmSet$Phone(String value);
    public String realmGet$Pinyin();
    public void realmSet$Pinyin(String value);
    /**
     * Sex and SexStr are strings and IntSex further down is an int, giving three separate pairs
     * with sex in the name.
     */
    public String realmGet$Sex();
    public void realmSet$Sex(String value);
    public String realmGet$SexStr();
    public void realmSet$SexStr(String value);
    public String realmGet$ThID();
    public void realmSet$ThID(String value);
    /**
     * UserID is a long, unlike the int Id further down; the two are separate pairs.
     */
    public long realmGet$UserID();
    public void realmSet$UserID(long value);
    public String realmGet$UserName();
    public void realmSet$UserName(String value);
    public int realmGet$Role();
    public void realmSet$Role(int value);
    public String realmGet$GivenStatus();
    public void realmSet$GivenStatus(String value);
    public String realmGet$HealthItemTable();
    public void realmSet$HealthItemTable(String value);
    public String realmGet$HeadImage();
    public void realmSet$HeadImage(String value);
    public boolean realmGet$Accepting();
    public void realmSet$Accepting(boolean value);
    public int realmGet$HelperGroup();
    public void realmSet$HelperGroup(int value);
    public int realmGet$GroupID();
    public void realmSet$GroupID(int value);
    /**
     * OutName and OuterName differ by only two letters but are separate accessor pairs.
     */
    public String realmGet$OutName();
    public void realmSet$OutName(String value);
    public String realmGet$OuterName();
    public void realmSet$OuterName(String value);
    public int realmGet$Id();
    public void realmSet$Id(int value);
    /**
     * CreateTick and CreateTickStr are both strings.
     */
    public String realmGet$CreateTick();
    public void realmSet$CreateTick(String value);
    public String realmGet$CreateTickStr();
    public void realmSet$CreateTickStr(String value);
    public int realmGet$IntSex();
    public void realmSet$IntSex(int value);
    /**
     * Items, PreDiagnosisItems and FamilyItems each hold Items objects in their own RealmList.
     */
    public RealmList<Items> realmGet$Items();
    public void realmSet$Items(RealmList<Items> value);
    /**
     * The three Notify settings are ints, not booleans.
     */
    public int realmGet$NotifyOnDiagnosis();
    public void realmSet$NotifyOnDiagnosis(int value);
    public int realmGet$NotifyWhenWorkflowUpdate();
    public void realmSet$NotifyWhenWorkflowUpdate(int value);
    public int realmGet$NotifyWhenHealthAbnormality();
    public void realmSet$NotifyWhenHealthAbnormality(int value);
    /**
     * expiresTime starts lower-case, while TransferExpiresTime below and ExpiresTime in
     * TransferDataRealmProxyInterface start upper-case; each is its own field, and the accessor
     * name must match exactly.
     */
    public String realmGet$expiresTime();
    public void realmSet$expiresTime(String value);
    public String realmGet$Image();
    public void realmSet$Image(String value);
    public int realmGet$IdentityType();
    public void realmSet$IdentityType(int value);
    public String realmGet$NearestHospital();
    public void realmSet$NearestHospital(String value);
    public String realmGet$NearestCommunityCenter();
    public void realmSet$NearestCommunityCenter(String value);
    public RealmList<Items> realmGet$PreDiagnosisItems();
    public void realmSet$PreDiagnosisItems(RealmList<Items> value);
    /**
     * DiseaseTags holds RealmString objects rather than plain String values.
     */
    public RealmList<RealmString> realmGet$DiseaseTags();
    public void realmSet$DiseaseTags(RealmList<RealmString> value);
    public RealmList<Items> realmGet$FamilyItems();
    public void realmSet$FamilyItems(RealmList<Items> value);
    public String realmGet$MostCommonlyFood();
    public void realmSet$MostCommonlyFood(String value);
    public String realmGet$Exercise();
    public void realmSet$Exercise(String value);
    public String realmGet$IsMealsOnTime();
    public void realmSet$IsMealsOnTime(String value);
    public String realmGet$SleepLast();
    public void realmSet$SleepLast(String value);
    public String realmGet$FeelingAfterSleep();
    public void realmSet$FeelingAfterSleep(String value);
    public String realmGet$TendencyBeforeSleep();
    public void realmSet$TendencyBeforeSleep(String value);
    public String realmGet$SportFrequency();
    public void realmSet$SportFrequency(String value);
    public String realmGet$EachSportDuration();
    public void realmSet$EachSportDuration(String value);
    public String realmGet$DrinkFrequency();
    public void realmSet$DrinkFrequency(String value);
    public String realmGet$FamilySmoking();
    public void realmSet$FamilySmoking(String value);
    public String realmGet$Education();
    public void realmSet$Education(String value);
    /**
     * TransferData links to entries whose accessors TransferDataRealmProxyInterface declares;
     * TransferStatus, TransferExpiresTime and Transferable sit beside it on the profile itself.
     */
    public RealmList<TransferData> realmGet$TransferData();
    public void realmSet$TransferData(RealmList<TransferData> value);
    public String realmGet$TransferStatus();
    public void realmSet$TransferStatus(String value);
    public String realmGet$TransferExpiresTime();
    public void realmSet$TransferExpiresTime(String value);
    public boolean realmGet$Transferable();
    public void realmSet$Transferable(boolean value);
    /**
     * Fields such as DailyMealsNumber and NumberOfEatingOutPerWeek are strings, so any arithmetic
     * on them needs parsing first.
     */
    public String realmGet$DailyMealsNumber();
    public void realmSet$DailyMealsNumber(String value);
    public String realmGet$BowlOfRice();
    public void realmSet$BowlOfRice(String value);
    public String realmGet$SpeedOfEat();
    public void realmSet$SpeedOfEat(String value);
    public String realmGet$MostCommonlyOil();
    public void realmSet$MostCommonlyOil(String value);
    public String realmGet$NumberOfEatingOutPerWeek();
    public void realmSet$NumberOfEatingOutPerWeek(String value);
    public String realmGet$TeaFrequency();
    public void realmSet$TeaFrequency(String value);
    public String realmGet$SIN();
    public void realmSet$SIN(String value);
    public String realmGet$Smoking();
    public void realmSet$Smoking(String value);
}

/*
 * Declares Realm accessor pairs for one transfer entry: an int family id plus string expiry time,
 * head image, name and relation; profiles hold these entries in a list.
 */
package io.realm;

public interface TransferDataRealmProxyInterface {
    public String realmGet$ExpiresTime();
    public void realmSet$ExpiresTime(String value);
    public int realmGet$FamilyID();
    public void realmSet$FamilyID(int value);
    public String realmGet$HeadImage();
    public void realmSet$HeadImage(String value);
    public String realmGet$Name();
    public void realmSet$Name(String value);
    public String realmGet$Relation();
    public void realmSet$Relation(String value);
}

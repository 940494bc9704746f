/*
 * Declares Realm accessor pairs for a target weight record: long week, year and user id, plus a
 * float weight.
 */
package io.realm;

public interface TargetWeightDateRealmProxyInterface {
    public long realmGet$saveWeek();
    public void realmSet$saveWeek(long value);
    public long realmGet$saveYear();
    public void realmSet$saveYear(long value);
    public float realmGet$targetWeight();
    public void realmSet$targetWeight(float value);
    public long realmGet$userId();
    public void realmSet$userId(long value);
}

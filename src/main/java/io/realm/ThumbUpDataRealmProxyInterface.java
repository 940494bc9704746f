/*
 * Declares the one Realm accessor pair of a thumb-up record, a string uuid.
 */
package io.realm;

public interface ThumbUpDataRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
}

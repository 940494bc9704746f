/*
 * Declares Realm accessor pairs for a value record: int id, state and health item id, plus string
 * value, result, name and fingerPrint.
 */
package io.realm;

public interface ValuesRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int value);

    String realmGet$value();

    void realmSet$value(String value);

    String realmGet$result();

    void realmSet$result(String value);

    int realmGet$state();

    void realmSet$state(int value);

    String realmGet$name();

    void realmSet$name(String value);

    int realmGet$healthItemId();

    void realmSet$healthItemId(int value);

    String realmGet$fingerPrint();

    void realmSet$fingerPrint(String value);
}

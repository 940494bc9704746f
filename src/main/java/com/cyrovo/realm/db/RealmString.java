/*
 * Realm wrapper for one string value, kept non-null by its constructor and setter.
 */
package com.cyrovo.realm.db;

import io.realm.RealmObject;

public class RealmString extends RealmObject {
    String string;

    public RealmString() {
        this.string = "";
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        // A null argument is ignored, so the value stays at "" or its last non-null string.
        if (string != null) {
            this.string = string;
        }
    }
}

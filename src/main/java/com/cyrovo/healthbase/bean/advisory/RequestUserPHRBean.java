/*
 * Serializable bean whose only contents are the userId and tempFlag pair naming one health record;
 * both ints are 0 until set.
 */
package com.cyrovo.healthbase.bean.advisory;

import java.io.Serializable;

/**
 * Which health record to read.
 */
public class RequestUserPHRBean implements Serializable {
    private int userId;
    private int tempFlag;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTempFlag() {
        return tempFlag;
    }

    public void setTempFlag(int tempFlag) {
        this.tempFlag = tempFlag;
    }
}

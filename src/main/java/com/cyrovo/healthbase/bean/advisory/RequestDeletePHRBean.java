/*
 * Serializable holder for one package-visible int userId, zero until setUserId is called.
 */
package com.cyrovo.healthbase.bean.advisory;

import java.io.Serializable;

public class RequestDeletePHRBean implements Serializable {
    int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}

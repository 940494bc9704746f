/*
 * Serializable bean holding only a long id, which is 0 until set.
 */
package com.cyrovo.healthbase.bean.advisory;

import java.io.Serializable;

public class DeleteAdvisoryBean implements Serializable {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}

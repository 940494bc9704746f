/*
 * Serializable request to create a health record from a name, an int sex code, a birthday string
 * and the ticked past illnesses. Unlike RequestEditPHRBean, it has no userId or tempFlag.
 */
package com.cyrovo.healthbase.bean.advisory;

import java.io.Serializable;
import java.util.List;

/**
 * A new health record.
 */
public class RequestAddPHRBean implements Serializable {
    private String name;
    private int sex;
    private String birthday;
    /**
     * Ticked illnesses as PMHBean objects, each carrying the user's note in content; null until
     * set.
     */
    private List<PMHBean> pmh;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public List<PMHBean> getPmh() {
        return pmh;
    }

    public void setPmh(List<PMHBean> pmh) {
        this.pmh = pmh;
    }
}

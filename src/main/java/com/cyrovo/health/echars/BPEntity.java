package com.cyrovo.health.echars;

/**
 * 血压数据模型
 */
public class BPEntity extends ChartsEntity {
    /**
     * 收缩压
     */
    int sbp;
    /**
     * 舒张压
     */
    int dbp;

    public int getSbp() {
        return sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }
}

/*
 * Request body for ChildGrownApi.getGrowthDataList. It carries only the baby id as a primitive
 * long, which is 0 until set.
 */
package com.cyrovo.childcare.bean;

import com.cyrovo.common.bean.BaseBean;

public class GetGrowthDataBean extends BaseBean{

    private long babyId;

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }
}

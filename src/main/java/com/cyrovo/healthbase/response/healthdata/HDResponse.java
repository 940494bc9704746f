/*
 * Groups a user's health readings by kind. The response holds one Data object whose three lists
 * carry blood-pressure, blood-glucose and weight readings as HealthDataEntity items.
 */
package com.cyrovo.healthbase.response.healthdata;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class HDResponse extends BaseBean {

    Data Data; //返回数据

    public HDResponse.Data getData() {
        return Data;
    }

    public void setData(HDResponse.Data data) {
        Data = data;
    }

    /**
     * Data is an inner, non-static class. Each instance therefore keeps a reference to an
     * enclosing HDResponse, and one is needed to create it.
     */
    public class Data implements Serializable {  //返回数据类

        List<HealthDataEntity> Bp;  // 所包含的血压类型数据
        List<HealthDataEntity> Bg;  // 所包含的血糖类型数据
        List<HealthDataEntity> Weight; // 所包含的体重类型数据

        public List<HealthDataEntity> getBp() {
            return Bp;
        }

        public void setBp(List<HealthDataEntity> bp) {
            Bp = bp;
        }

        public List<HealthDataEntity> getBg() {
            return Bg;
        }

        public void setBg(List<HealthDataEntity> bg) {
            Bg = bg;
        }

        public List<HealthDataEntity> getWeight() {
            return Weight;
        }

        public void setWeight(List<HealthDataEntity> weight) {
            Weight = weight;
        }
    }

}

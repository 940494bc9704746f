/*
 * Wraps one BMISetting as the data payload of a BaseBean reply; toString shows it through
 * BMISetting's own toString, or "null" when data is unset.
 */
package com.cyrovo.healthbase.bean;

import com.cyrovo.common.bean.BaseBean;

public class BmiWeekSettings extends BaseBean {

     public BMISetting data;

     public BMISetting getData() {
          return data;
     }

     public void setData(BMISetting data) {
          this.data = data;
     }

     @Override
     public String toString() {
          return "BmiWeekSettings{" +
                  "data=" + data +
                  '}';
     }
}

package com.cyrovo.healthbase.bean;

import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.common.bean.BaseBean;

import java.util.List;

public class RecordOneDayDataResponse extends BaseBean {

  /**
   * data has no default, so it stays null after the no-argument constructor until it is set.
   */
  public List<HealthDataRecord> data;

  public RecordOneDayDataResponse() {
  }

  public RecordOneDayDataResponse(List<HealthDataRecord> data) {
    this.data = data;
  }

  public List<HealthDataRecord> getData() {
    return data;
  }

  public void setData(List<HealthDataRecord> data) {
    this.data = data;
  }
}

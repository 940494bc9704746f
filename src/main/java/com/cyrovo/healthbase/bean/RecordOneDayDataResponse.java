package com.cyrovo.healthbase.bean;

import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.common.bean.BaseBean;

import java.util.List;

public class RecordOneDayDataResponse extends BaseBean {

  /**
   * data has no default, so it stays null after the no-argument constructor until it is set.
   */
  public List<HealthDataRecord> data;

  /**
   * The day (yyyy-MM-dd) the records were read for, so an empty reply still names its day.
   */
  public String date;

  public RecordOneDayDataResponse() {
  }

  public RecordOneDayDataResponse(List<HealthDataRecord> data) {
    this.data = data;
  }

  public RecordOneDayDataResponse(List<HealthDataRecord> data, String date) {
    this.data = data;
    this.date = date;
  }

  public List<HealthDataRecord> getData() {
    return data;
  }

  public String getDate() {
    return date;
  }

  public void setData(List<HealthDataRecord> data) {
    this.data = data;
  }
}

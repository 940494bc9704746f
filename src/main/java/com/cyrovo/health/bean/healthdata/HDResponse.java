/*
 * Holds the reply to a health data request, grouping HealthDataEntity readings into three lists
 * named Bp, Bg and Weight inside one Data object.
 */
package com.cyrovo.health.bean.healthdata;

import com.cyrovo.health.bean.Response;

import java.util.List;

public class HDResponse extends Response{
	Data Data;

	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		Data = data;
	}

	/**
	 * Data is a non-static inner class, so each instance is tied to an enclosing HDResponse.
	 */
	public class Data{
		List<HealthDataEntity> Bp;
		List<HealthDataEntity> Bg;
		List<HealthDataEntity> Weight;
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

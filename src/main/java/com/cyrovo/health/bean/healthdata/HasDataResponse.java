/*
 * Holds the reply to a request listing, for each of three categories (Bp, Bg, Weight), a list of
 * strings, wrapped in one Data object.
 */
package com.cyrovo.health.bean.healthdata;

import com.cyrovo.health.bean.Response;

import java.util.List;

public class HasDataResponse extends Response{
	Data Data;

	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		Data = data;
	}

	/**
	 * Data is an inner, non-static class, so creating one needs an enclosing HasDataResponse
	 * instance.
	 */
	public class Data{
		List<String> Bp;
		List<String> Bg;
		List<String> Weight;
		public List<String> getBp() {
			return Bp;
		}
		public void setBp(List<String> bp) {
			Bp = bp;
		}
		public List<String> getBg() {
			return Bg;
		}
		public void setBg(List<String> bg) {
			Bg = bg;
		}
		public List<String> getWeight() {
			return Weight;
		}
		public void setWeight(List<String> weight) {
			Weight = weight;
		}
		
	}

}

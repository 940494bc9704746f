/*
 * Describes card usage. Data holds the card's ID and name plus int counters for free
 * cancellations, used and total uses, yearly allowance, remaining uses and shares, and workflow
 * count. The response keeps one public Data field, which is null until assigned.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;

public class CardUseResponse extends BaseBean {

	public static class Data implements Serializable{
		/**
		 * RemainFreeCancelTimes is a String while FreeCancelTimes and UsedFreeCancelTimes are
		 * ints. It is therefore not computed from them here and needs parsing before any
		 * arithmetic.
		 */
		public String ID, Name, RemainFreeCancelTimes;
		/**
		 * Every counter defaults to 0 when not set. Nothing here checks that used plus remaining
		 * matches the total.
		 */
		public int FreeCancelTimes, UsedFreeCancelTimes, UsedTimes, TotalTimes, TimesPerYear, RemainUseTimes, RemainShareTimes,
		WorkflowCount;
		
		public int getFreeCancelTimes() {
			return FreeCancelTimes;
		}

		public void setFreeCancelTimes(int freeCancelTimes) {
			FreeCancelTimes = freeCancelTimes;
		}

		public String getID() {
			return ID;
		}

		public void setID(String iD) {
			ID = iD;
		}

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public String getRemainFreeCancelTimes() {
			return RemainFreeCancelTimes;
		}

		public void setRemainFreeCancelTimes(String remainFreeCancelTimes) {
			RemainFreeCancelTimes = remainFreeCancelTimes;
		}

		public int getRemainShareTimes() {
			return RemainShareTimes;
		}

		public void setRemainShareTimes(int remainShareTimes) {
			RemainShareTimes = remainShareTimes;
		}

		public int getRemainUseTimes() {
			return RemainUseTimes;
		}

		public void setRemainUseTimes(int remainUseTimes) {
			RemainUseTimes = remainUseTimes;
		}

		public int getTimesPerYear() {
			return TimesPerYear;
		}

		public void setTimesPerYear(int timesPerYear) {
			TimesPerYear = timesPerYear;
		}

		public int getTotalTimes() {
			return TotalTimes;
		}

		public void setTotalTimes(int totalTimes) {
			TotalTimes = totalTimes;
		}

		public int getUsedFreeCancelTimes() {
			return UsedFreeCancelTimes;
		}

		public void setUsedFreeCancelTimes(int usedFreeCancelTimes) {
			UsedFreeCancelTimes = usedFreeCancelTimes;
		}

		public int getUsedTimes() {
			return UsedTimes;
		}

		public void setUsedTimes(int usedTimes) {
			UsedTimes = usedTimes;
		}

		public int getWorkflowCount() {
			return WorkflowCount;
		}

		public void setWorkflowCount(int workflowCount) {
			WorkflowCount = workflowCount;
		}

	}

	/**
	 * Lowercase and public with no initial value, so getData returns null until setData or a
	 * direct assignment provides one.
	 */
	public Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}
	
	
}

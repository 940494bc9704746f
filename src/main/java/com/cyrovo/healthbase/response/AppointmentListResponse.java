/*
 * Models an appointment list response as a list of Data entries. Each entry has an id, execution
 * time and range, doctor, department, service direction, type and an unread flag. Nothing here has
 * a default or a null guard: the list and every String field stay null until set, and unReadFlag
 * defaults to false.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class AppointmentListResponse extends BaseBean {

	/**
	 * getData returns null, not an empty list, when nothing was set, so callers must check before
	 * iterating.
	 */
	private List<Data> Data;

	public List<Data> getData() {
		return Data;
	}

	public void setData(List<Data> data) {
		Data = data;
	}

	public static class Data implements Serializable {
		private String id;
		/**
		 * executeTick and executeRange are kept as the Strings they arrive as; no parsing or
		 * format check happens here.
		 */
		private String executeTick;
		private String executeRange;
		private String doctorName;
		private String department;
		private String serviceDirection;
		private String type;
		private boolean unReadFlag;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getExecuteTick() {
			return executeTick;
		}

		public void setExecuteTick(String executeTick) {
			this.executeTick = executeTick;
		}

		public String getExecuteRange() {
			return executeRange;
		}

		public void setExecuteRange(String executeRange) {
			this.executeRange = executeRange;
		}

		public String getDoctorName() {
			return doctorName;
		}

		public void setDoctorName(String doctorName) {
			this.doctorName = doctorName;
		}

		public String getDepartment() {
			return department;
		}

		public void setDepartment(String department) {
			this.department = department;
		}

		public String getServiceDirection() {
			return serviceDirection;
		}

		public void setServiceDirection(String serviceDirection) {
			this.serviceDirection = serviceDirection;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public boolean isUnReadFlag() {
			return unReadFlag;
		}

		public void setUnReadFlag(boolean unReadFlag) {
			this.unReadFlag = unReadFlag;
		}
	}

}

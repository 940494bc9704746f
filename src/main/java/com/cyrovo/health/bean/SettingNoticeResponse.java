/*
 * Carries one user's profile summary and notification settings as a single Data object under a
 * Response, through plain getters and setters over public fields.
 */
package com.cyrovo.health.bean;

import java.io.Serializable;

public class SettingNoticeResponse extends Response {
	public Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Implements Serializable, so a Data object can go through Java serialization on its own, even
	 * though the outer response is not declared Serializable here.
	 */
	public static class Data  implements Serializable{
		public String Name;
		public String SexStr;
		public String HeadImage;
		/**
		 * The three notify settings are plain ints, and no code restricts them to particular
		 * values.
		 */
		public int NotifyOnDiagnosis;
		public int NotifyWhenHealthAbnormality;
		public int NotifyWhenWorkflowUpdate;
		public String getHeadImage() {
			return HeadImage;
		}

		public void setHeadImage(String headImage) {
			HeadImage = headImage;
		}

		public String getSexStr() {
			return SexStr;
		}

		public void setSexStr(String sexStr) {
			SexStr = sexStr;
		}


		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public int getNotifyOnDiagnosis() {
			return NotifyOnDiagnosis;
		}

		public void setNotifyOnDiagnosis(int notifyOnDiagnosis) {
			NotifyOnDiagnosis = notifyOnDiagnosis;
		}

		public int getNotifyWhenHealthAbnormality() {
			return NotifyWhenHealthAbnormality;
		}

		public void setNotifyWhenHealthAbnormality(int notifyWhenHealthAbnormality) {
			NotifyWhenHealthAbnormality = notifyWhenHealthAbnormality;
		}

		public int getNotifyWhenWorkflowUpdate() {
			return NotifyWhenWorkflowUpdate;
		}

		public void setNotifyWhenWorkflowUpdate(int notifyWhenWorkflowUpdate) {
			NotifyWhenWorkflowUpdate = notifyWhenWorkflowUpdate;
		}
	}
}

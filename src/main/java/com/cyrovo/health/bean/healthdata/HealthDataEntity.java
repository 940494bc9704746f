/*
 * Stores a single health reading as plain fields with accessors, and is Serializable so it can be
 * passed around as one object. It is the element type of the lists in HDResponse.
 */
package com.cyrovo.health.bean.healthdata;

import java.io.Serializable;

public class HealthDataEntity implements Serializable{
	/**
	 * Fields are package-private, so classes in this package can read and write them directly,
	 * bypassing the setters.
	 */
	int UserID;
	int	HeathReportID;
	int HealthItemID;
	/**
	 * ItemValue, ItemResult and CreateTick are kept as strings; any numeric or date use needs
	 * parsing by the caller.
	 */
	String ItemValue;
	String ItemResult;
	String ItemDesc;
	String CreateTick;
	String Unit;
	String Name;
	/**
	 * Pregnant defaults to false when never set, and its getter follows the isX naming used for
	 * booleans.
	 */
	boolean Pregnant;
	
	
	
	public boolean isPregnant() {
		return Pregnant;
	}
	public void setPregnant(boolean pregnant) {
		Pregnant = pregnant;
	}
	public int getUserID() {
		return UserID;
	}
	public void setUserID(int userID) {
		UserID = userID;
	}
	public int getHeathReportID() {
		return HeathReportID;
	}
	public void setHeathReportID(int heathReportID) {
		HeathReportID = heathReportID;
	}
	public int getHealthItemID() {
		return HealthItemID;
	}
	public void setHealthItemID(int healthItemID) {
		HealthItemID = healthItemID;
	}
	public String getItemValue() {
		return ItemValue;
	}
	public void setItemValue(String itemValue) {
		ItemValue = itemValue;
	}
	public String getItemResult() {
		return ItemResult;
	}
	public void setItemResult(String itemResult) {
		ItemResult = itemResult;
	}
	public String getItemDesc() {
		return ItemDesc;
	}
	public void setItemDesc(String itemDesc) {
		ItemDesc = itemDesc;
	}
	public String getCreateTick() {
		return CreateTick;
	}
	public void setCreateTick(String createTick) {
		CreateTick = createTick;
	}
	public String getUnit() {
		return Unit;
	}
	public void setUnit(String unit) {
		Unit = unit;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	
	
}

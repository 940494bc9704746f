package com.cyrovo.health.utils;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.bean.FriendListResponse;
import com.cyrovo.health.bean.HealthPlanListResponse;
import com.cyrovo.health.bean.HealthReportResponse;
import com.cyrovo.health.bean.healthdata.HealthDataEntity;
import com.cyrovo.health.db.DBHealthData;
import com.cyrovo.health.db.FamilyInfo;
import com.cyrovo.health.db.HealthData;
import com.cyrovo.health.db.HealthPlan;
import com.cyrovo.health.db.HealthReport;
import com.cyrovo.health.db.HealthReportData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts between the old API's beans and the local (greenDAO) rows. Lists of pictures are kept
 * in a row as JSON text.
 */
public class DBUtils {

    /**
     * The reading's category (DBHealthData.TYPE) from its item: 1-2 blood pressure, 7-11 and 37-39
     * blood sugar, 40 weight; 0 for any other item.
     */
    public static int typeOf(int healthItemID) {
        switch (healthItemID) {
            case 1:
            case 2:
                return DBHealthData.TYPE.BLOOD_PRESSER;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 37:
            case 38:
            case 39:
                return DBHealthData.TYPE.BLOOD_SUGER;
            case 40:
                return DBHealthData.TYPE.WEIGHT;
            default:
                return 0;
        }
    }

    public static HealthData entityCovert(HealthDataEntity entity) {
        return new HealthData(entity.getUserID(), typeOf(entity.getHealthItemID()), entity.getHeathReportID(),
                entity.getHealthItemID(), entity.getItemValue(), entity.getItemResult(), entity.getItemDesc(),
                entity.getCreateTick(), entity.getUnit(), entity.getName(), entity.isPregnant());
    }

    public static HealthDataEntity entityCovert(HealthData data) {
        HealthDataEntity entity = new HealthDataEntity();
        entity.setUserID(data.getUserID() == null ? 0 : data.getUserID());
        entity.setHeathReportID(data.getHeathReportID() == null ? 0 : data.getHeathReportID());
        entity.setHealthItemID(data.getHealthItemID() == null ? 0 : data.getHealthItemID());
        entity.setItemValue(data.getItemValue());
        entity.setItemResult(data.getItemResult());
        entity.setItemDesc(data.getItemDesc());
        entity.setCreateTick(data.getCreateTick());
        entity.setUnit(data.getUnit());
        entity.setName(data.getName());
        entity.setPregnant(data.getPregnant() != null && data.getPregnant());
        return entity;
    }

    /**
     * A report's row and its readings' rows.
     */
    public static Map<HealthReport, List<HealthReportData>> entityConvert(HealthReportResponse.Data data) {
        HealthReport report = new HealthReport(String.valueOf(data.ID), String.valueOf(data.UserID), String.valueOf(data.Creater),
                data.Title, data.HospitalID, data.HospitalName, data.CheckTick, data.CheckTickString, data.IsPregnant,
                JSON.toJSONString(data.Attachments));
        List<HealthReportData> items = null;
        if (data.Items != null) {
            items = new ArrayList<>();
            for (HealthDataEntity item : data.Items) {
                items.add(new HealthReportData(item.getUserID(), typeOf(item.getHealthItemID()), data.ID, item.getHealthItemID(),
                        item.getItemValue(), item.getItemResult(), item.getItemDesc(), item.getCreateTick(), item.getUnit(), item.getName()));
            }
        }
        Map<HealthReport, List<HealthReportData>> values = new HashMap<>();
        values.put(report, items);
        return values;
    }

    public static HealthReportData entityConvert(HealthData data) {
        return new HealthReportData(data.getUserID(), data.getType(), data.getHeathReportID(), data.getHealthItemID(), data.getItemValue(),
                data.getItemResult(), data.getItemDesc(), data.getCreateTick(), data.getUnit(), data.getName());
    }

    public static HealthReportResponse.Data entityConvert(HealthReport report, List<HealthReportData> items) {
        HealthReportResponse.Data data = new HealthReportResponse.Data();
        data.ID = toInt(report.getID());
        data.UserID = toInt(report.getUserID());
        data.Creater = toInt(report.getCreater());
        data.Title = report.getTitle();
        data.HospitalID = report.getHospitalID() == null ? 0 : report.getHospitalID();
        data.HospitalName = report.getHospitalName();
        data.CheckTick = report.getCheckTick();
        data.CheckTickString = report.getCheckTickString();
        data.IsPregnant = report.getIsPregnant() != null && report.getIsPregnant();
        data.Attachments = strings(report.getAttachments());
        data.Items = new ArrayList<>();
        if (items != null) {
            for (HealthReportData item : items) {
                HealthDataEntity entity = new HealthDataEntity();
                entity.setUserID(item.getUserID() == null ? 0 : item.getUserID());
                entity.setHeathReportID(item.getHeathReportID() == null ? 0 : item.getHeathReportID());
                entity.setHealthItemID(item.getHealthItemID() == null ? 0 : item.getHealthItemID());
                entity.setItemValue(item.getItemValue());
                entity.setItemResult(item.getItemResult());
                entity.setItemDesc(item.getItemDesc());
                entity.setCreateTick(item.getCreateTick());
                entity.setUnit(item.getUnit());
                entity.setName(item.getName());
                data.Items.add(entity);
            }
        }
        return data;
    }

    public static HealthPlan entityConvert(HealthPlanListResponse.Data data) {
        return new HealthPlan(String.valueOf(data.WorkflowId), data.OwnerUserId, data.Content, data.FoodOrSport,
                data.AuxiliaryExaminations, data.Medicine, data.CarePlan, data.CreateTick, data.CreateTickString,
                JSON.toJSONString(data.Attachments), data.HospitalName, data.CheckDateTime, data.CreateTickString, data.CreateTick);
    }

    public static HealthPlanListResponse.Data entityConvert(HealthPlan plan) {
        HealthPlanListResponse.Data data = new HealthPlanListResponse.Data();
        data.WorkflowId = toInt(plan.getWorkflowId());
        data.OwnerUserId = plan.getOwnerUserId() == null ? 0 : plan.getOwnerUserId();
        data.Content = plan.getContent();
        data.FoodOrSport = plan.getFoodOrSport();
        data.AuxiliaryExaminations = plan.getAuxiliaryExaminations();
        data.Medicine = plan.getMedicine();
        data.CarePlan = plan.getCarePlan();
        data.CreateTick = plan.getCreateTick();
        data.CreateTickString = plan.getCreateTickString();
        data.Attachments = strings(plan.getAttachments());
        data.HospitalName = plan.getHospitalName();
        data.CheckDateTime = plan.getCheckDateTime();
        return data;
    }

    public static FamilyInfo entityConvert(FriendListResponse.Data data) {
        return new FamilyInfo(String.valueOf(data.FamilyUserId), data.OwnerUserId, data.FamilyUserName, data.FamilyName,
                data.Relation, data.AllowUpdateHealthData, data.AllowUpdateHealthReport, data.CreateTick, data.HasHealthDataWarn,
                data.ReciveHealthDataWarn, data.Image, data.BirthDay, data.AllowMeUpdateFamilyHealthData, data.AllowMeUpdateFamilyHealthReport);
    }

    public static FriendListResponse.Data entityConvert(FamilyInfo info) {
        FriendListResponse.Data data = new FriendListResponse.Data();
        data.FamilyUserId = toInt(info.getFamilyUserId());
        data.OwnerUserId = info.getOwnerUserId() == null ? 0 : info.getOwnerUserId();
        data.FamilyUserName = info.getFamilyUserName();
        data.FamilyName = info.getFamilyName();
        data.Relation = info.getRelation();
        data.AllowUpdateHealthData = info.getAllowUpdateHealthData();
        data.AllowUpdateHealthReport = info.getAllowUpdateHealthReport();
        data.CreateTick = info.getCreateTick();
        data.HasHealthDataWarn = info.getHasHealthDataWarn();
        data.ReciveHealthDataWarn = info.getReciveHealthDataWarn();
        data.Image = info.getImage();
        data.BirthDay = info.getBirthDay();
        data.AllowMeUpdateFamilyHealthData = info.getAllowMeUpdateFamilyHealthData();
        data.AllowMeUpdateFamilyHealthReport = info.getAllowMeUpdateFamilyHealthReport();
        return data;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    private static ArrayList<String> strings(String json) {
        ArrayList<String> list = new ArrayList<>();
        if (json != null && json.startsWith("[")) {
            list.addAll(JSON.parseArray(json, String.class));
        }
        return list;
    }
}

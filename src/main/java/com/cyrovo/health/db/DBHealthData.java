/*
 * Stores and queries per-user health readings in the greenDAO HealthData table, always through the
 * single session from DBDaoManager.getInstance(), so DBDaoManager.init must have run with a
 * Context first. Incoming HealthDataEntity objects become HealthData rows through
 * DBUtils.entityCovert and are converted back the same way when loading. Health item IDs fall into
 * the three TYPE codes under the same grouping in saveHealthData and typeOfItem. Reads filter by
 * user and Type, while writes and deletes match user, HealthItemID and CreateTick, which is text,
 * so ordering and between ranges compare strings.
 */
package com.cyrovo.health.db;

import com.cyrovo.health.bean.healthdata.HealthDataEntity;
import com.cyrovo.health.utils.DBUtils;
import com.cyrovo.core.DateTime;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DBHealthData {
    /**
     * These are the codes stored in and filtered on the Type column, and the loaders' type
     * argument expects one of them. The value 0 marks item IDs outside all three groups.
     */
    public static class TYPE{
        //血糖
        public static final int BLOOD_SUGER = 5;
        //血压
        public static final int BLOOD_PRESSER = 6;
        //体重
        public static final int WEIGHT = 8;
    }

    /**
     * Inserts a batch of readings for one user. The category comes from the first entity's
     * HealthItemID only, and it decides whether anything is saved at all. A null or empty list
     * saves nothing, a batch starting with item 40 goes ahead, and a batch starting with item 3
     * returns before any insert even if later items are known.
     */
    public static void saveHealthData(int userId,List<HealthDataEntity> entities){
        if(entities == null || entities.isEmpty()){
            return;
        }
        int type = 0;
        switch (entities.get(0).getHealthItemID()){
            //血压
            case 1:
            case 2:
                type = TYPE.BLOOD_PRESSER;
                break;
            //血糖
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 37:
            case 38:
            case 39:
                type = TYPE.BLOOD_SUGER;
                break;

            case 40:
                type = TYPE.WEIGHT;
                break;

            default:
                break;
        }

        if(type == 0){
            return;
        }

        // The copy holds the same objects as the caller's list, so the setCreateTick below also
        // changes the caller's entities.
        List<HealthDataEntity> valueEntities = new ArrayList<>();
        valueEntities.addAll(entities);
        for(HealthDataEntity healthDataEntity : valueEntities){
            String time = healthDataEntity.getCreateTick();
            // All three categories get the same treatment: CreateTick is parsed with
            // DateTime.timeToDate and rebuilt with clearDateSecond. On ParseException the stack
            // trace is printed, the raw string is kept, and the entity is still inserted.
            switch (type) {
                case TYPE.BLOOD_SUGER:
                    try {
                        time = DateTime.clearDateSecond(DateTime.timeToDate(time));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                //血压覆盖相同时间段数据
                case TYPE.BLOOD_PRESSER:
                    try {
                        time = DateTime.clearDateSecond(DateTime.timeToDate(time));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;

                case TYPE.WEIGHT:
                    try {
                        time = DateTime.clearDateSecond(DateTime.timeToDate(time));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }

            // The normalized time is written back before the lookup and the insert, so both use
            // the same string.
            healthDataEntity.setCreateTick(time);
            HealthDataEntity entity = findHealthData(userId,healthDataEntity.getHealthItemID(),time);
            deleteHealthData(entity);
            mergeEntity(entity,healthDataEntity);
            // Each entity is inserted separately, outside any transaction, so an exception part
            // way through leaves the earlier entities stored.
            HealthDataDao healthDataDao = DBDaoManager.getInstance().getSession().getHealthDataDao();
            healthDataDao.insert(DBUtils.entityCovert(healthDataEntity));
        }

    }

    /**
     * Deletes every row that matches the entity's user, item and exact CreateTick string; a null
     * entity is ignored. executeDeleteWithoutDetachingEntities removes the rows in SQL but leaves
     * any HealthData objects already loaded in the session's cache.
     */
    public static void deleteHealthData(HealthDataEntity entity){
        if(entity == null){
            return;
        }

        DBDaoManager.getInstance().getSession().getHealthDataDao()
                .queryBuilder()
                .where(HealthDataDao.Properties.UserID.eq(entity.getUserID()))
                .where(HealthDataDao.Properties.HealthItemID.eq(entity.getHealthItemID()))
                .where(HealthDataDao.Properties.CreateTick.eq(entity.getCreateTick()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public static HealthDataEntity findHealthData(int userId,int healthItemID,String createTick){
        HealthDataEntity entity = null;

        DBDaoManager.getInstance().getSession().getHealthDataDao()
                .queryBuilder()
                .where(HealthDataDao.Properties.UserID.eq(userId))
                .where(HealthDataDao.Properties.HealthItemID.eq(healthItemID))
                .where(HealthDataDao.Properties.CreateTick.eq(createTick))
                .build();

        return entity;
    }

    public static HealthDataEntity findHealthData(String createTick){
        HealthDataEntity entity = null;

        DBDaoManager.getInstance().getSession().getHealthDataDao()
                .queryBuilder()
                .where(HealthDataDao.Properties.CreateTick.eq(createTick))
                .build();

        return entity;
    }

    /**
     * Copies the content fields into entityDes, preferring entitySrc's values through mergeValue.
     * This happens only when both are non-null and they agree on UserID, HealthItemID and
     * CreateTick, where two null CreateTicks count as equal; in every other case entityDes is left
     * unchanged.
     */
    public static void mergeEntity(HealthDataEntity entitySrc,HealthDataEntity entityDes){
        if(entitySrc == null && entityDes == null){
            return;
        }

        if(entitySrc == null || entityDes == null){
            ;
        }else if(entityDes.getUserID() != entitySrc.getUserID()
                || !(entityDes.getCreateTick() == null ? entitySrc.getCreateTick() == null
                        : entityDes.getCreateTick().equals(entitySrc.getCreateTick()))
                || entityDes.getHealthItemID() != entitySrc.getHealthItemID()){
            ;
        }else{
            // For example, a source ItemValue of "" keeps the destination's "120", a source of
            // "130" replaces it, and a null source value replaces it with null.
            entityDes.setHeathReportID(mergeValue(entitySrc.getHeathReportID(),entityDes.getHeathReportID()));
            entityDes.setItemValue(mergeValue(entitySrc.getItemValue(),entityDes.getItemValue()));
            entityDes.setItemResult(mergeValue(entitySrc.getItemResult(),entityDes.getItemResult()));
            entityDes.setItemDesc(mergeValue(entitySrc.getItemDesc(),entityDes.getItemDesc()));
            entityDes.setUnit(mergeValue(entitySrc.getUnit(),entityDes.getUnit()));
            entityDes.setName(mergeValue(entitySrc.getName(),entityDes.getName()));
        }
    }

    /**
     * Returns t1 unless t1 is an empty String, in which case t2 is kept. Null is not an instance
     * of String, so a null t1 takes the else branch and is returned: mergeValue(null, "120") gives
     * null, while mergeValue("", "120") gives "120". Any non-String t1, such as an Integer, always
     * wins.
     */
    public static <T> T mergeValue(T t1,T t2){
        if(t1 instanceof String){
            if(t1  != null && !((String)t1).isEmpty()){
                t2 = t1;
            }
        }else{
            t2 = t1;
        }

        return t2;
    }

    /**
     * Uses the same grouping as the switch in saveHealthData: 1 or 2 map to BLOOD_PRESSER, 7 to 11
     * and 37 to 39 map to BLOOD_SUGER, 40 maps to WEIGHT, and anything else maps to 0. For
     * example, 38 returns 5. Both switches must change together.
     */
    private static int typeOfItem(int healthItemID){
        switch (healthItemID){
            case 1: case 2:
                return TYPE.BLOOD_PRESSER;
            case 7: case 8: case 9: case 10: case 11: case 37: case 38: case 39:
                return TYPE.BLOOD_SUGER;
            case 40:
                return TYPE.WEIGHT;
            default:
                return 0;
        }
    }

    /**
     * Returns the user's rows of one Type, newest first by CreateTick text. A limit of -1 means no
     * limit. Any other value becomes the SQL LIMIT, which is applied after ORDER BY, so a limit of
     * 7 returns the seven highest CreateTick values whatever the builder call order.
     */
    public static List<HealthDataEntity> loadDataByHealthItemID(int userid, int type, int limit){

        List<HealthDataEntity> returnList = new ArrayList<>();
        QueryBuilder<HealthData> queryBuilder = DBDaoManager.getInstance().getSession().getHealthDataDao()
                .queryBuilder()
                .where(HealthDataDao.Properties.UserID.eq(userid))
                .where(HealthDataDao.Properties.Type.eq(type));

        if (limit != -1){
            queryBuilder = queryBuilder.limit(limit);
        }

        List<HealthData> healthDataEntities = queryBuilder
                .orderDesc(HealthDataDao.Properties.CreateTick).list();

        for (HealthData item : healthDataEntities){
            returnList.add(DBUtils.entityCovert(item));
        }

        return returnList;
    }

    /**
     * Matches CreateTick exactly, so time must equal the stored text character for character,
     * seconds included.
     */
    public static List<HealthDataEntity> loadDataByHealthItemID(int userid, int type, String time){

        List<HealthDataEntity> returnList = new ArrayList<>();
        List<HealthData> healthDataEntities = DBDaoManager.getInstance().getSession().getHealthDataDao()
                .queryBuilder()
                .where(HealthDataDao.Properties.UserID.eq(userid))
                .where(HealthDataDao.Properties.Type.eq(type))
                .where(HealthDataDao.Properties.CreateTick.eq(time))
                .orderDesc(HealthDataDao.Properties.CreateTick).list();

        for (HealthData item : healthDataEntities){
            returnList.add(DBUtils.entityCovert(item));
        }

        return returnList;
    }

    /**
     * Widens startTime to the beginning of its day and endTime to the end of its day through
     * DateTime, then returns the matching rows newest first. A date that fails to parse yields an
     * empty list instead of an exception. The between is inclusive at both ends.
     */
    public static List<HealthDataEntity> loadDataByHealthItemID(int userid, int type, String startTime, String endTime){

        List<HealthDataEntity> returnList = new ArrayList<>();
        String timeStart;
        String timeEnd;
        try {
            timeStart = DateTime.dateToDateTimeBegin(startTime);
            timeEnd = DateTime.dateToDateTimeEnd(endTime);
        } catch (ParseException e) {
            return returnList;
        }

        List<HealthData> healthDataEntities = DBDaoManager.getInstance().getSession().getHealthDataDao()
                .queryBuilder()
                .where(HealthDataDao.Properties.UserID.eq(userid))
                .where(HealthDataDao.Properties.Type.eq(type))
                .where(HealthDataDao.Properties.CreateTick.between(timeStart, timeEnd))
                .orderDesc(HealthDataDao.Properties.CreateTick).list();

        for (HealthData item : healthDataEntities){
            returnList.add(DBUtils.entityCovert(item));
        }

        return returnList;
    }

    /**
     * Returns the CreateTick of every row for the user and Type, one entry per row, with
     * duplicates kept and no order requested.
     */
    public static ArrayList<String> loadDateHasData(int userid, int type){
        ArrayList<String> dates = new ArrayList<>();
        List<HealthData> healthDataEntities = DBDaoManager.getInstance().getSession().getHealthDataDao()
                .queryBuilder()
                .where(HealthDataDao.Properties.UserID.eq(userid))
                .where(HealthDataDao.Properties.Type.eq(type)).list();

        for (HealthData healthData : healthDataEntities) {
            dates.add(healthData.getCreateTick());
        }
        return dates;
    }

    /**
     * Takes only rows whose ItemResult is null, while loadDateHasErrorData takes the non-null
     * ones, so together the two lists cover every row that loadDateHasData returns.
     */
    public static ArrayList<String> loadDateHasHealthData(int userid, int type){
        ArrayList<String> dates = new ArrayList<>();
        List<HealthData> healthDataEntities = DBDaoManager.getInstance().getSession().getHealthDataDao()
                .queryBuilder()
                .where(HealthDataDao.Properties.UserID.eq(userid))
                .where(HealthDataDao.Properties.Type.eq(type))
                .where(HealthDataDao.Properties.ItemResult.isNull()).list();

        for (HealthData healthData : healthDataEntities) {
            dates.add(healthData.getCreateTick());
        }
        return dates;
    }

    public static ArrayList<String> loadDateHasErrorData(int userid, int type){
        ArrayList<String> dates = new ArrayList<>();
        List<HealthData> healthDataEntities = DBDaoManager.getInstance().getSession().getHealthDataDao()
                .queryBuilder()
                .where(HealthDataDao.Properties.UserID.eq(userid))
                .where(HealthDataDao.Properties.Type.eq(type))
                .where(HealthDataDao.Properties.ItemResult.isNotNull()).list();

        for (HealthData healthData : healthDataEntities) {
            dates.add(healthData.getCreateTick());
        }
        return dates;
    }

    /**
     * Deletes the user's rows for one HealthItemID whose CreateTick lies between dateStart and
     * dateEnd inclusive. The bounds are used as given, without widening to whole days.
     */
    public static void clear(String userid,String id,String dateStart,String dateEnd){
        DBDaoManager.getInstance().getSession().getHealthDataDao()
                .queryBuilder()
                .where(HealthDataDao.Properties.HealthItemID.eq(id))
                .where(HealthDataDao.Properties.UserID.eq(userid))
                .where(HealthDataDao.Properties.CreateTick.between(dateStart,dateEnd))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes every HealthData row for every user.
     */
    public static void clear(){
        DBDaoManager.getInstance().getSession().getHealthDataDao().deleteAll();
    }

    /**
     * An itemId of -1 drops the item filter and deletes all of the user's items in the range.
     */
    public static void clear(String userid,int itemId,String dateStart,String dateEnd){
        if (itemId == -1){
            DBDaoManager.getInstance().getSession().getHealthDataDao()
                    .queryBuilder()
                    .where(HealthDataDao.Properties.UserID.eq(userid))
                    .where(HealthDataDao.Properties.CreateTick.between(dateStart,dateEnd))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }else {
            DBDaoManager.getInstance().getSession().getHealthDataDao()
                    .queryBuilder()
                    .where(HealthDataDao.Properties.UserID.eq(userid))
                    .where(HealthDataDao.Properties.HealthItemID.eq(itemId))
                    .where(HealthDataDao.Properties.CreateTick.between(dateStart,dateEnd))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }

    }

    /**
     * Keeps at most one row per user, item and day: it finds the day of time, deletes the user's
     * rows for item id within that day, then inserts a new row with Type from typeOfItem and the
     * original, unnormalized time. For example, two item-7 readings on one day are both removed
     * and replaced by one row of Type 5 holding value.
     */
    public static void updateHealthData(String userId,int id,String time,String value){
        try {
            // Every DateTime conversion runs before any query, so a ParseException prints its
            // trace with nothing deleted or inserted.
            String date = DateTime.dateToShortDateTime(DateTime.timeToDate(time));
            String timeStart = DateTime.dateToDateTimeBegin(date);
            String timeEnd = DateTime.dateToDateTimeEnd(date);
            HealthDataDao healthDataDao = DBDaoManager.getInstance().getSession().getHealthDataDao();
            List<HealthData> objects = healthDataDao.queryBuilder()
                    .where(HealthDataDao.Properties.UserID.eq(userId))
                    .where(HealthDataDao.Properties.HealthItemID.eq(id))
                    .where(HealthDataDao.Properties.CreateTick.between(timeStart, timeEnd)).list();
            if(objects == null || objects.size() > 0){
                healthDataDao.queryBuilder()
                        .where(HealthDataDao.Properties.UserID.eq(userId))
                        .where(HealthDataDao.Properties.HealthItemID.eq(id))
                        .where(HealthDataDao.Properties.CreateTick.between(timeStart,timeEnd))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            }
            HealthData healthData = new HealthData();
            // Integer.parseInt runs after the delete and sits outside the ParseException catch. A
            // non-numeric userId therefore throws NumberFormatException from this method after the
            // matching rows have been removed.
            healthData.setUserID(Integer.parseInt(userId));
            healthData.setHealthItemID(id);
            healthData.setType(typeOfItem(id));
            healthData.setCreateTick(time);
            healthData.setItemValue(value);
            healthDataDao.insert(healthData);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}

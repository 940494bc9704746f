package com.cyrovo.eventtracker.event;

import com.cyrovo.eventtracker.bean.EventNewMessage;
import com.cyrovo.realm.db.BuriedPointData;
import com.cyrovo.realm.db.DbManagerTracker;

/**
 * Turns tracking messages into BuriedPointData rows for EventLoader to upload later.
 */
public class EventSaver {

    /**
     * The callback reaches the database layer only when a row is written. For null messages and
     * events 99 and 88 it is never called.
     */
    public void saveEvent(EventNewMessage message, EventSaveCallback callback) {
        saveMessageToDB(message, callback);
    }

    public interface EventSaveCallback {
        void onEventSaved();
    }

    /**
     * 持久化消息
     */
    private void saveMessageToDB(final EventNewMessage message, EventSaveCallback callback) {
        // 事件 99 和 88 不入库
        if (message == null || message.getEventId() == 99 || message.getEventId() == 88) {
            return;
        }
        // Every field is copied one by one, so a field added to EventNewMessage and
        // BuriedPointData must also be copied here or it will be stored empty.
        BuriedPointData mBuriedPointData = new BuriedPointData();
        mBuriedPointData.setEventId(message.getEventId());
        mBuriedPointData.setUserId(message.getUserId());
        mBuriedPointData.setDeviceId(message.getDeviceId());
        mBuriedPointData.setProject(message.getProject());
        mBuriedPointData.setOs(message.getOs());
        // time sets the upload order, because EventLoader sends the oldest rows first.
        mBuriedPointData.setTime(message.getTime());

        mBuriedPointData.setChannel(message.getChannel());
        mBuriedPointData.setManufacturer(message.getManufacturer());
        mBuriedPointData.setModel(message.getModel());

        mBuriedPointData.setOsVersion(message.getOsVersion());
        mBuriedPointData.setAppVersion(message.getAppVersion());

        mBuriedPointData.setScreenHeight(message.getScreenHeight());
        mBuriedPointData.setScreenWidth(message.getScreenWidth());
        mBuriedPointData.setNetStatus(message.getNetStatus());

        mBuriedPointData.setLongitude(message.getLongitude());
        mBuriedPointData.setLatitude(message.getLatitude());
        mBuriedPointData.setProvince(message.getProvince());
        mBuriedPointData.setCity(message.getCity());
        mBuriedPointData.setResumeFromBackground(message.isResumeFromBackground());
        mBuriedPointData.setEventDuration(message.getEventDuration());
        mBuriedPointData.setIs_push_lanuch(message.getIs_push_lanuch());
        mBuriedPointData.setIs_url_lanuch(message.getIs_url_lanuch());
        mBuriedPointData.setUrl(message.getUrl());
        mBuriedPointData.setMsg_id(message.getMsg_id());
        mBuriedPointData.setPage_name(message.getPage_name());
        mBuriedPointData.setShare_to(message.getShare_to());
        mBuriedPointData.setCamp_id(message.getCamp_id());
        mBuriedPointData.setPageContent(message.getPageContent());
        mBuriedPointData.setPageType(message.getPageType());
        mBuriedPointData.setReferrer(message.getReferrer());
        mBuriedPointData.setReferrerHost(message.getReferrerHost());


        mBuriedPointData.setC_session_id(message.getC_session_id());
        mBuriedPointData.setIs_enabled(message.getIs_enabled());
        mBuriedPointData.setLocation_state(message.getLocation_state());
        mBuriedPointData.setPush_msg_state(message.getPush_msg_state());

        // app_env decides whether a row is uploaded at all. EventLoader sends only rows whose
        // app_env matches the configured endpoint, but still deletes the others with their batch.
        mBuriedPointData.setApp_env(message.getApp_env());

        mBuriedPointData.setCustom_title(message.getCustom_title());
        mBuriedPointData.setScreen_title(message.getScreen_title());
        mBuriedPointData.setScreen_name(message.getScreen_name());
        mBuriedPointData.setEvent_duration(message.getEvent_duration());
        mBuriedPointData.setElement_type(message.getElement_type());
        mBuriedPointData.setElement_content(message.getElement_content());
        mBuriedPointData.setPage_visit_id(message.getPage_visit_id());
        mBuriedPointData.setAct_obj(message.getAct_obj());


        mBuriedPointData.setSearch_type(message.getSearch_type());
        mBuriedPointData.setKeyword(message.getKeyword());
        mBuriedPointData.setIs_history(message.getIs_history());
        mBuriedPointData.setIs_recommend(message.getIs_recommend());
        mBuriedPointData.setIf_has_result(message.getIf_has_result());
        mBuriedPointData.setResult_amount(message.getResult_amount());

        mBuriedPointData.setBuild(message.getBuild());
        mBuriedPointData.setVersion(message.getVersion());
        mBuriedPointData.setPrevious_build(message.getPrevious_build());
        mBuriedPointData.setPrevious_version(message.getPrevious_version());

        mBuriedPointData.setBusiness_type(message.getBusiness_type());


        DbManagerTracker.getInstance().add(mBuriedPointData, callback);
    }
}

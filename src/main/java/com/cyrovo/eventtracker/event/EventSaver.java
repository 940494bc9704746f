/*
 * Turns an incoming event message into a database record by copying its fields into a new
 * BuriedPointData and handing that record, with the caller's callback, to DbManagerTracker. Null
 * messages and event ids 99 and 88 are dropped before any record is built.
 */
package com.cyrovo.eventtracker.event;

import com.cyrovo.eventtracker.bean.EventNewMessage;
import com.cyrovo.realm.db.BuriedPointData;
import com.cyrovo.realm.db.DbManagerTracker;

public class EventSaver {

    /**
     * Only entry point; the callback travels on to DbManagerTracker.add and is never reached when
     * the message is dropped.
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
            // A dropped message never reaches the callback; event 99 is never stored, yet it still
            // switches EventLoader.sendToServer into continuous sending.
            return;
        }
        // Fields are copied one by one into a new record, so a field added to the message is not
        // persisted until a matching setter call is added here.
        BuriedPointData buriedPointData = new BuriedPointData();
        buriedPointData.setEventId(message.getEventId());
        buriedPointData.setUserId(message.getUserId());
        buriedPointData.setDeviceId(message.getDeviceId());
        buriedPointData.setProject(message.getProject());
        buriedPointData.setOs(message.getOs());
        // EventLoader.loadMessages sorts on this time to send the oldest records first.
        buriedPointData.setTime(message.getTime());

        buriedPointData.setChannel(message.getChannel());
        buriedPointData.setManufacturer(message.getManufacturer());
        buriedPointData.setModel(message.getModel());

        buriedPointData.setOsVersion(message.getOsVersion());
        buriedPointData.setAppVersion(message.getAppVersion());

        buriedPointData.setScreenHeight(message.getScreenHeight());
        buriedPointData.setScreenWidth(message.getScreenWidth());
        buriedPointData.setNetStatus(message.getNetStatus());

        buriedPointData.setLongitude(message.getLongitude());
        buriedPointData.setLatitude(message.getLatitude());
        buriedPointData.setProvince(message.getProvince());
        buriedPointData.setCity(message.getCity());
        buriedPointData.setResumeFromBackground(message.isResumeFromBackground());
        buriedPointData.setEventDuration(message.getEventDuration());
        buriedPointData.setIs_push_lanuch(message.getIs_push_lanuch());
        buriedPointData.setIs_url_lanuch(message.getIs_url_lanuch());
        buriedPointData.setUrl(message.getUrl());
        buriedPointData.setMsg_id(message.getMsg_id());
        buriedPointData.setPage_name(message.getPage_name());
        buriedPointData.setShare_to(message.getShare_to());
        buriedPointData.setCamp_id(message.getCamp_id());
        buriedPointData.setPageContent(message.getPageContent());
        buriedPointData.setPageType(message.getPageType());
        buriedPointData.setReferrer(message.getReferrer());
        buriedPointData.setReferrerHost(message.getReferrerHost());


        buriedPointData.setC_session_id(message.getC_session_id());
        buriedPointData.setIs_enabled(message.getIs_enabled());
        buriedPointData.setLocation_state(message.getLocation_state());
        buriedPointData.setPush_msg_state(message.getPush_msg_state());

        // app_env decides which upload target accepts the record: EventLoader.parseMessage drops
        // records whose tag does not match the environment of the configured event URL, and they
        // stay stored.
        buriedPointData.setApp_env(message.getApp_env());

        buriedPointData.setCustom_title(message.getCustom_title());
        buriedPointData.setScreen_title(message.getScreen_title());
        buriedPointData.setScreen_name(message.getScreen_name());
        buriedPointData.setEvent_duration(message.getEvent_duration());
        buriedPointData.setElement_type(message.getElement_type());
        buriedPointData.setElement_content(message.getElement_content());
        buriedPointData.setPage_visit_id(message.getPage_visit_id());
        buriedPointData.setAct_obj(message.getAct_obj());


        buriedPointData.setSearch_type(message.getSearch_type());
        buriedPointData.setKeyword(message.getKeyword());
        buriedPointData.setIs_history(message.getIs_history());
        buriedPointData.setIs_recommend(message.getIs_recommend());
        buriedPointData.setIf_has_result(message.getIf_has_result());
        buriedPointData.setResult_amount(message.getResult_amount());

        buriedPointData.setBuild(message.getBuild());
        buriedPointData.setVersion(message.getVersion());
        buriedPointData.setPrevious_build(message.getPrevious_build());
        buriedPointData.setPrevious_version(message.getPrevious_version());

        buriedPointData.setBusiness_type(message.getBusiness_type());


        // The record is written through DbManagerTracker together with the caller's callback;
        // EventLoader later reads it back in batches and deletes it after the server reports
        // success.
        DbManagerTracker.getInstance().add(buriedPointData, callback);
    }
}

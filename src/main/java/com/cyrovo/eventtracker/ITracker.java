package com.cyrovo.eventtracker;

/**
 * Event ids of the tracking records (EventNewMessage.eventId). EventLoader starts continuous
 * sending on APP_START (1) and APP_END (2); 88 and 99 are the heartbeat ids, which are never stored.
 */
public interface ITracker {

    interface EVENT {
        long APP_START = 1;
        long APP_END = 2;
        long APP_CLICK = 3;
        long VIEW_SHOW = 4;
        long VIEW_HIDE = 5;
        long SEARCH = 6;
        long SIGN_UP = 7;
        long PUSH_CLICK = 8;
        long PUSH_RECEIVED = 9;
        long ENABLE_LOC = 10;
        long ENABLE_PUSH = 11;
        long AUZ_STATE = 12;
        long CLIENT_SHARE = 13;
        long VERSION_UPDATED = 14;
    }
}

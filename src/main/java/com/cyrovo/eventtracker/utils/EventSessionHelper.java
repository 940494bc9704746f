/*
 * Keeps one lazily created helper and one static session id string, shared by every caller.
 * getInstance fills the id from idWorker on first use, retrying while it yields 0.
 * setEndTimeIsStart stores the end time and then checks it against timeout. After a timeout, a
 * start call gets a fresh id and any other call empties it.
 */
package com.cyrovo.eventtracker.utils;

public class EventSessionHelper {

    private static EventSessionHelper sessionHelper;
    private long endTime;
    /**
     * 1000 * 90 = 90,000 ms, i.e. 90 seconds; it is public and non-final, so callers can change
     * the window.
     */
    public int timeout = 1000 * 90;
    /**
     * Static, so it survives across calls; it stays empty until getInstance first succeeds, and a
     * non-start call after a timeout empties it again.
     */
    private static String session_id = "";

    static IdWorker idWorker = new IdWorker(0, 0);

    private EventSessionHelper(){}

    /**
     * If nextId throws, it returns null without storing a helper, so the next call tries again.
     */
    public static EventSessionHelper getInstance(){
        if (null == sessionHelper) {
            long random = 0;
            while (random == 0){
                try {
                    random = idWorker.nextId();
                }catch (Exception e){
                    return null;
                }
            }

            session_id = String.valueOf(random);
            sessionHelper = new EventSessionHelper();
        }
        return sessionHelper;
    }

    public void setEndTimeIsStart(long endTime,boolean isStart){
        // endTime is stored before the check, so the timeout is measured from the value just
        // passed: a value 100,000 ms old with timeout 90,000 counts as timed out.
        this.endTime = endTime;
        resetSessionId(isStart);
    }


    public boolean isTimeOut(){
        // An endTime of 0 means unset and never counts as timed out.
        return 0 != endTime && System.currentTimeMillis()-endTime>timeout;
    }

    private void resetSessionId(){
        long random =0;
        while (random==0){
            try {
                random = idWorker.nextId();
            }catch (Exception e){
                // Falling back to the current time gives a nonzero value, so the loop ends.
                random = System.currentTimeMillis();
            }
        }
        session_id = String.valueOf(random);
    }

    /*
    超时后：开始时生成新的sessionId，否则清空sessionId
     */
    private void resetSessionId(boolean isStart){
        // Within the timeout window the id is left as is.
        if (isTimeOut()){
            if (isStart){
                long random =0;
                while (random==0){
                    try {
                        random = idWorker.nextId();
                    }catch (Exception e){
                        random = System.currentTimeMillis();
                    }
                }
                session_id = String.valueOf(random);
            }else {
                session_id ="";
            }
        }
    }

    public String getSessionId(){
        return session_id;
    }
}

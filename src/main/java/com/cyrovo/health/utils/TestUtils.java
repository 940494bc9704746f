/*
 * Measures wall-clock time: startTimer records one shared start stamp, and each logger call logs
 * the milliseconds elapsed since then.
 */
package com.cyrovo.health.utils;

public class TestUtils {
    static long mStartTime;
    public static void startTimer(){
        mStartTime = System.currentTimeMillis();
        THLog.d("T Begin");
    }
    public static void logger(){
        THLog.d("T:"+(System.currentTimeMillis()-mStartTime));
    }
    public static void logger(String tag){
        THLog.d("T "+tag+":"+(System.currentTimeMillis()-mStartTime));
    }
}

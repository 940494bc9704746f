/*
 * Holds one public, mutable static account string that starts empty.
 */
package com.cyrovo.healthbase.utils;

public class Constants {
    public static String DOCTOR_CHAT_ACCOUNT = "";

}

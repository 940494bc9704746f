/*
 * Holds two shared integer request codes; neither is final, so any code may reassign them.
 */
package com.cyrovo.childcare.utils;

public class Constants {
    public static  int CODE_REQUEST= 0x120;
    public static  int CAMERA_PER_REQ= 0x100;
}

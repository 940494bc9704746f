package com.cyrovo.consult.im;

/**
 * 工具类
 */
public class SmileUtils {
}

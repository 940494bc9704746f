/*
 * Holds the data-binding id constants; only _all, set to 0, is declared.
 */
package com.cyrovo.vip;

/**
 * DataBinder映射文件
 */

public class BR {
  public static final int _all = 0;
}

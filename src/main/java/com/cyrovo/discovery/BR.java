/*
 * Holds the binding field id table, with _all as id 0.
 */
package com.cyrovo.discovery;

public class BR {
  public static final int _all = 0;
}

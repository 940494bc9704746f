/*
 * Holds a single constant, _all, whose value is 0.
 */
package com.cyrovo.health;

public class BR {
  public static final int _all = 0;
}

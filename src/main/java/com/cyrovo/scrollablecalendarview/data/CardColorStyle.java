/*
 * Names the three preset colour schemes accepted by CalendarCardStyle.setColorStyle.
 */
package com.cyrovo.scrollablecalendarview.data;

import java.io.Serializable;

public enum CardColorStyle implements Serializable {
    STYLE_GREEN, STYLE_BLUE, STYLE_RED
}

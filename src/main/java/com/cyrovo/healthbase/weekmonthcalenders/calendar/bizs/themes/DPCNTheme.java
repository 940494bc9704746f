/*
 * Extends DPBaseTheme with two fixed colors, each returned as a packed ARGB int.
 */
package com.cyrovo.healthbase.weekmonthcalenders.calendar.bizs.themes;

public class DPCNTheme extends DPBaseTheme {
    public int colorL() {
        return 0xEE888888;
    }

    public int colorDeferred() {
        return 0x50B48172;
    }
}

/*
 * Lazily creates one shared language provider and exposes the abstract titles that every subclass
 * supplies.
 */
package com.cyrovo.healthbase.weekmonthcalenders.calendar.bizs.languages;

import java.util.Locale;

public abstract class DPLManager {
    private static DPLManager sLanguage;

    public static DPLManager getInstance() {
        if (null == sLanguage) {
            // The default locale is read only on the first call: "zh" yields CN and any other
            // language yields EN. That choice is then kept for the life of the process.
            if (Locale.getDefault().getLanguage().toLowerCase().equals("zh")) {
                sLanguage = new CN();
            } else {
                sLanguage = new EN();
            }
        }
        return sLanguage;
    }

    public abstract String[] titleWeek();

    public abstract String[] titleMonth();

    public abstract String titleBC();

    public abstract String titleEnsure();
}

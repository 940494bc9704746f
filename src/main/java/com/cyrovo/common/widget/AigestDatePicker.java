/*
 * Supplies app colors to the cn.aigestudio date picker library. ColorTheme overrides DPCNTheme's
 * color getters, and each getter looks up a color resource through the stored Context on every
 * call. initColorManager wraps a Context in a new ColorTheme and registers it with DPTManager's
 * shared instance.
 */
package com.cyrovo.common.widget;

import android.content.Context;

import cn.aigestudio.datepicker.bizs.themes.DPCNTheme;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;

import com.cyrovo.common.R;

public class AigestDatePicker {

    public static class ColorTheme extends DPCNTheme {

        /**
         * Used only to resolve color resources. It stays referenced for as long as the theme
         * object lives.
         */
        Context mContext;

        public ColorTheme(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int colorTitleBG() {
            return mContext.getResources().getColor(R.color.colorPrimary);
        }

        @Override
        public int colorToday() {
            return mContext.getResources().getColor(R.color.colorPrimary);
        }

        @Override
        public int colorBGCircle() {
            return mContext.getResources().getColor(R.color.colorPrimary_80);
        }

        @Override
        public int colorWeekend() {
            return mContext.getResources().getColor(R.color.black);
        }

        @Override
        public int colorHoliday() {
            return mContext.getResources().getColor(R.color.black);
        }

        @Override
        public int colorErrorDay() {
            return mContext.getResources().getColor(R.color.red);
        }

        @Override
        public int colorHasDataDay() {
            return mContext.getResources().getColor(R.color.colorPrimary);
        }
    }

    /**
     * Builds a fresh ColorTheme around the given Context and passes it to
     * DPTManager.getInstance().initCalendar.
     */
    public static void initColorManager(Context context) {
        DPTManager.getInstance().initCalendar(new ColorTheme(context));
    }
}

package com.cyrovo.health.echars;

public interface IEChartsReceiver {
    /**
     * Generic dispatch by function name. Dates and day counts arrive as strings.
     */
    void callFunction(String functionName, String id);
    /**
     * 回调，日历滑动更换时间
     * @param date
     * @param days
     */
    void loadRangeData(String date, String days);

    /**
     * 回调，修改数据
     * @param date
     */
    void showEditDialog(ChartsEntity date);
}

package com.cyrovo.health.echars;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * Commands to the chart view. currentSelectDay answers asynchronously through the callback, not by
 * return value.
 */
public interface IECharts {

    /**
     * 获取当前选中的某天的数据项
     * @param callback
     */
    void currentSelectDay(ValueCallback<String> callback);

    /**
     * 跳转指定日期
     * @param day
     */
    void gotoDay(String day);

    /**
     * 取消日历加载效果
     */
    void disableLoading();

    /**
     * 合并数据
     * @param response
     * @param day
     * @param val
     */
    void mergeData(Object response, String day, String val);
}

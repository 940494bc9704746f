/*
 * Navigation callbacks, each taking a string id: open a dynamic's detail, open doctor info, or
 * share a dynamic.
 */
package com.cyrovo.discovery.navigator;

public interface DynamicNavigator {

    void openDynamicDetail(String id);

    void openDoctorInfo(String id);

    void shareDynamic(String id);

}

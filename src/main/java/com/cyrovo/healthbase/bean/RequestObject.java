/*
 * Wraps any data object together with client details fixed at construction: device type 2, the app
 * version name and code from AppInfo, and the environment from Config.JAVA_ENV.
 */
package com.cyrovo.healthbase.bean;

import com.cyrovo.common.utils.AppInfo;
import com.cyrovo.core.Config;

import java.io.Serializable;

public class RequestObject implements Serializable {

  final int dev_type; // 1 IOS 2 Android
  final String version; //  应用程序的版本
  final int version_code;
  final String app_env; // 当前应用程序环境

  /**
   * The four client fields are final and read once, so a later change in AppInfo or Config does
   * not reach an existing object; only data can be replaced.
   */
  public RequestObject(Object data) {
    dev_type = 2;
    version = AppInfo.getVersion();
    version_code = AppInfo.getCodeWithString();
    app_env = Config.JAVA_ENV;
    this.data = data;
  }

  Object data;

  public Object getData() {
    return data;
  }

  public void setData(Object data) {
    this.data = data;
  }

  public int getDev_type() {
    return dev_type;
  }

  public String getApp_env() {
    return app_env;
  }

  public String getVersion() {
    return version;
  }

  public int getVersion_code() {
    return version_code;
  }
}

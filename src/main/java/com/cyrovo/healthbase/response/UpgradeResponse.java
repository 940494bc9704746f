package com.cyrovo.healthbase.response;

import java.io.Serializable;

/**
 * The update config (defaultConfig.txt): the newest build (version code and name), the oldest
 * version still allowed (minVersion: older ones must upgrade) and the newest one offered
 * (targetVersion), the apk's file name and MD5 (hashCode), and the release note (URL-encoded).
 */
public class UpgradeResponse implements Serializable {
    private int version;
    private String versionName = "";
    private String minVersion = "";
    private String targetVersion = "";
    private String packageName = "";
    private String hashCode = "";
    private String note = "";

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getHashCode() {
        return hashCode;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}

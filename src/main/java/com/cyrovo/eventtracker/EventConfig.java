/*
 * Exposes only getters; the fields are written solely by the nested ConfigBuilder, whose setters
 * each assign one field and return the builder for chaining. EventTracker copies the device, app
 * and screen values into each message. APIUserEvent posts to getIp() and refuses to send when it
 * is null or empty.
 */
package com.cyrovo.eventtracker;

/**
 * What EventTracker adds to every event (device, app and screen) and where batches are sent:
 * ip is the full event API URL.
 */
public class EventConfig {
    /**
     * Read as the complete URL the batch is posted to, and compared with the known event URLs to
     * pick the environment sent with each event.
     */
    private String ip;
    private String deviceID;
    private String osName;
    private String projectName;
    private String manufacturer;
    private String model;
    private String appVersion;
    private String osVersion;
    private int screenWidth;
    private int screenHeight;

    /**
     * Private, so a config can only come from ConfigBuilder.
     */
    private EventConfig() {
    }

    public String getIp() {
        return ip;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getOSName() {
        return osName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public static class ConfigBuilder {
        /**
         * There is one instance per builder: every build call returns this same object, so setters
         * called after build change a config already in use.
         */
        private final EventConfig config = new EventConfig();

        public ConfigBuilder setIp(String ip) {
            config.ip = ip;
            return this;
        }

        public ConfigBuilder setDeviceID(String deviceID) {
            config.deviceID = deviceID;
            return this;
        }

        public ConfigBuilder setOSName(String osName) {
            config.osName = osName;
            return this;
        }

        public ConfigBuilder setProjectName(String projectName) {
            config.projectName = projectName;
            return this;
        }

        /**
         * Sets the manufacturer. String fields left unset stay null, and the screen sizes stay 0.
         */
        public ConfigBuilder setManuacturer(String manufacturer) {
            config.manufacturer = manufacturer;
            return this;
        }

        public ConfigBuilder setModel(String model) {
            config.model = model;
            return this;
        }

        public ConfigBuilder setAppVersion(String appVersion) {
            config.appVersion = appVersion;
            return this;
        }

        public ConfigBuilder setOsVersion(String osVersion) {
            config.osVersion = osVersion;
            return this;
        }

        public ConfigBuilder setScreenWidth(int screenWidth) {
            config.screenWidth = screenWidth;
            return this;
        }

        public ConfigBuilder setScreenHeight(int screenHeight) {
            config.screenHeight = screenHeight;
            return this;
        }

        public EventConfig build() {
            return config;
        }
    }
}

/*
 * Serializable holder of profile fields with no accessors; only same-package code or reflection
 * reads these package-private fields.
 */
package com.cyrovo.discovery.bean;

import java.io.Serializable;

public class FollowResponse implements Serializable {
    String avatarIcon;
    long department;
    String departmentName;
    long doctorLevel;
    String doctorLevelLabel;
    long follower;
    long hospitalId;
    String hospitalName;
    String name;
    long sourceUser;
}

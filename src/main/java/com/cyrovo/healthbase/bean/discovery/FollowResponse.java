/*
 * Ten package-private fields with no accessors, so outside this package they can be read or set
 * only by reflection.
 */
package com.cyrovo.healthbase.bean.discovery;

import java.io.Serializable;

public class FollowResponse implements Serializable {

    long department;
    String name;
    long sourceUser;
    String hospitalName;
    long doctorLevel;
    long hospitalId;
    long follower;
    String doctorLevelLabel;
    String avatarIcon;
    String departmentName;

}

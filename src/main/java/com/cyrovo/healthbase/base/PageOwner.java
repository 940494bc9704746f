/*
 * Describes whose data a page shows, the signed-in user or a friend, and carries that id and type
 * between activities as Intent extras.
 */
package com.cyrovo.healthbase.base;

import android.content.Intent;

import com.cyrovo.healthbase.model.UserProfile;

public class PageOwner {

    public static final String PAGEOWNER_ID = "PAGEOWNER_ID";
    public static final String PAGEOWNER_TYPE = "PAGEOWNER_TYPE";

    public class TYPE {
        public static final int SELF = 1;
        public static final int FRIEND = 2;
    }

    private int mType = TYPE.SELF;
    /**
     * Null means the current profile id, looked up on every getId call.
     */
    private Integer mId = null;

    public int getType() {
        return mType;
    }

    public boolean isFriend() {
        return mType == TYPE.FRIEND;
    }

    public boolean isSelf() {
        return mType == TYPE.SELF;
    }

    public int getId() {
        return (mId == null) ? UserProfile.INSTANCE.getId() : mId.intValue();
    }

    public void setType(int type) {
        mType = type;
    }

    public void setId(Integer id) {
        mId = id;
    }

    public void setMyId() {
        mId = UserProfile.INSTANCE.getId();
    }

    public void parser(Intent intent) {
        if (null != intent) {
            // A missing extra fixes mId to the profile id at parse time; a null intent leaves both
            // fields unchanged.
            mId = intent.getIntExtra(PAGEOWNER_ID, UserProfile.INSTANCE.getId());
            mType = intent.getIntExtra(PAGEOWNER_TYPE, TYPE.SELF);
        }
    }

    public Intent obtainIntent(Intent intent, int id) {
        intent.putExtra(PAGEOWNER_ID, id);
        // The type is derived from the id: passing the profile id gives SELF (1), and any other id
        // gives FRIEND (2).
        intent.putExtra(PAGEOWNER_TYPE, (id == UserProfile.INSTANCE.getId()) ? TYPE.SELF : TYPE.FRIEND);
        return intent;
    }

    public Intent obtainIntent(Intent intent) {
        // Writes mId rather than getId(), so an unset id is not replaced by the profile id here.
        intent.putExtra(PAGEOWNER_ID, mId);
        intent.putExtra(PAGEOWNER_TYPE, mType);
        return intent;
    }
}

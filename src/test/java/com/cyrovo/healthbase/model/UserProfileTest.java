package com.cyrovo.healthbase.model;

import static org.junit.Assert.assertEquals;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.mine.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile the server holds is loaded into UserProfile, which the whole app reads.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Test
    public void loadsTheSignedInUsersProfile() {
        SignedIn user = SignedIn.as("13900000001", "张三");
        user.profile.put("residenceArea", "深圳市南山区");
        user.profile.put("gender", 0);
        UserProfile.INSTANCE.getMyPersonalInformation();
        Replies.await(() -> "深圳市南山区".equals(UserProfile.INSTANCE.getPersonInfoResponse().getAddress()));
        assertEquals("张三", UserProfile.INSTANCE.getPersonInfoResponse().getName());
        assertEquals("FAMALE", UserProfile.INSTANCE.getPersonInfoResponse().getSex());
        assertEquals(user.id, UserProfile.INSTANCE.getId());
    }
}

package com.cyrovo.healthbase.model;

import static org.junit.Assert.assertEquals;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.mine.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile the server holds is loaded into UserProfile, which the whole app reads: a new user's
 * has the phone signed up with and an empty name.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @Test
    public void loadsTheSignedInUsersProfile() {
        SignedIn user = SignedIn.as("13900000001");
        final boolean[] loaded = new boolean[1];
        UserProfile.INSTANCE.getMyPersonalInformation(new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                loaded[0] = true;
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
        Replies.await(() -> loaded[0]);
        assertEquals("13900000001", UserProfile.INSTANCE.getPersonInfoResponse().getPhone());
        assertEquals("", UserProfile.INSTANCE.getLoginResponse().getName());
        assertEquals(user.id, UserProfile.INSTANCE.getId());
    }
}

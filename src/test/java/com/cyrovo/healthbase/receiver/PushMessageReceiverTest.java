/*
 * Hands push messages to the cloud push service, drains the main looper, and then reads every
 * notification that the shadow NotificationManager holds. An invite that carries the signed-up
 * user's own OpenID must post exactly one notification. Its content intent opens the main URI with
 * "to" and "MESSAGEID" extras. An invite with any other OpenID must post none.
 */
package com.cyrovo.healthbase.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.health.testing.SignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A push message (handed in through the push stand-in) posts its notification, whose tap opens the
 * main screen with the page to go to; one addressed to someone else posts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper runs the work that the delivery posted before the notifications are
     * read. The returned list holds every notification posted so far.
     */
    private List<Notification> push(String content) {
        PushServiceFactory.getCloudPushService().deliverMessage(app, "悦康", content);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * The openId is concatenated into the JSON unescaped, so it must not contain quotes. The "m-1"
     * message id comes back as the MESSAGEID extra.
     */
    private static String invite(String openId) {
        return "{\"Type\":\"FamilyInvite\",\"Content\":\"张三邀请您成为家人\",\"OpenID\":\"" + openId
                + "\",\"THMessageID\":\"m-1\"}";
    }

    @Test
    public void familyInvitePostsANotificationThatOpensMainOnTheFamilyMessages() {
        SignUp.as("13800000001");
        // The OpenID stored by sign-up addresses the invite to the current user.
        List<Notification> shown = push(invite(TempStorage.getOpenID()));
        assertEquals(1, shown.size());
        assertEquals("张三邀请您成为家人", shadowOf(shown.get(0)).getContentText().toString());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(Config.INTENT_URI_APP_MAIN, tap.getData());
        assertEquals("com.cyrovo.health.friend.message", tap.getStringExtra("to"));
        assertEquals("m-1", tap.getStringExtra("MESSAGEID"));
    }

    @Test
    public void anInviteForSomeoneElsePostsNothing() {
        SignUp.as("13800000002");
        assertTrue(push(invite("open-someone-else")).isEmpty());
    }
}

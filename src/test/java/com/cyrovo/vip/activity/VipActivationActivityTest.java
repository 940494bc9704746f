/*
 * Exercises the membership-card screen. enter builds a fresh activation screen, types the card
 * number and password, taps verify and returns the screen so a test can watch what follows. The
 * first test uses one card twice: the first use must start BecomeVIPActivity and store an expiry
 * time, and the second must show a wrong card-or-password notice. The second test checks that a
 * space typed into the card field is dropped.
 */
package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.vip.VipUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Server;

/**
 * Activating a membership card: its number and password are checked and used on the server, which
 * gives the card's months of membership; the card cannot be used twice.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivationActivityTest {

    private static VipActivationActivity enter(String card, String password) {
        VipActivationActivity activation = Robolectric.buildActivity(VipActivationActivity.class).setup().get();
        ((EditText) activation.findViewById(R.id.activationCard)).setText(card);
        ((EditText) activation.findViewById(R.id.activationCode)).setText(password);
        activation.findViewById(R.id.verifyActivation).performClick();
        return activation;
    }

    @Test
    public void aCardMakesTheUserAMemberOnce() {
        VipUser user = VipUser.signIn("13900000081");
        UserProfile.INSTANCE.setVip(false);
        VipActivationActivity activation = enter("88000001", "11223344");
        final Intent[] next = new Intent[1];
        Replies.await(() -> (next[0] = shadowOf(activation).getNextStartedActivity()) != null);
        assertEquals(BecomeVIPActivity.class.getName(), next[0].getComponent().getClassName());
        // Only the stored expiry string's length is checked, which shows that more than a short
        // placeholder was written.
        assertTrue(((String) Server.store().user(user.id).get("vipExpiresTime")).length() > 10);

        // A new screen instance is built for the second attempt, so no state carries over from the
        // first screen.
        VipActivationActivity again = enter("88000001", "11223344");
        // The second attempt is judged once the register view is shown, and the screen's notice is
        // read only after that.
        Replies.await(() -> again.findViewById(R.id.register) != null && again.findViewById(R.id.register).isShown());
        assertEquals("卡号或密码错误", again.getNotice());
    }

    @Test
    public void aSpaceTypedInTheCardNumberIsLeftOut() {
        VipUser.signIn("13900000082");
        VipActivationActivity activation = Robolectric.buildActivity(VipActivationActivity.class).setup().get();
        EditText card = activation.findViewById(R.id.activationCard);
        card.setText("12");
        // append changes the text through the field's listeners and filters as typing does, so the
        // trailing space is gone by the time getText is read.
        card.append(" ");
        assertEquals("12", card.getText().toString());
    }
}

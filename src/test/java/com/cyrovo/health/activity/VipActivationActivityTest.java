package com.cyrovo.health.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.health.LegacySignedIn;
import com.cyrovo.health.R;
import com.cyrovo.health.fragment.activation.ActivationNoCardFragment;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.vip.activity.BecomeVIPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.Server;

/**
 * The older VIP activation: a wrong code is refused; a new member first completes the profile it
 * asks for (CompleteInfoActivity), then the card is validated and used, and the member becomes VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivationActivityTest {

    private static void enter(VipActivationActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.activationCard)).setText("88000001");
        ((EditText) screen.findViewById(R.id.activationCode)).setText(code);
        screen.findViewById(R.id.verifyActivation).performClick();
    }

    @Test
    public void refusesAWrongCodeThenCompletesTheProfileAndUsesTheCard() {
        long user = LegacySignedIn.as("13900002103");
        // the older login holds the member the server gives: the phone the card is used for
        assertEquals("13900002103", NetworkRequest.getInstance().getmLoginResponse().Data.Phone);
        VipActivationActivity screen = Robolectric.buildActivity(VipActivationActivity.class).setup().get();
        enter(screen, "00000000");
        Replies.await(() -> screen.mModel.getmCurrentFragment() instanceof ActivationNoCardFragment);
        assertEquals("卡号或密码错误", screen.getNotice());

        screen.findViewById(R.id.toolBarImageView).performClick();
        enter(screen, "11223344");
        CompleteInfoActivity info = Robolectric.buildActivity(CompleteInfoActivity.class, Replies.started(CompleteInfoActivity.class)).setup().get();
        ((EditText) info.findViewById(R.id.updata_username)).setText("张三");
        ((TextView) info.findViewById(R.id.updata_userbirthday)).setText("1980-02-03");
        ((TextView) info.findViewById(R.id.updata_usersex)).setText("男");
        info.findViewById(R.id.confirmsave).performClick();
        Replies.await(info::isFinishing);
        Map<String, Object> profile = Server.store().user(user);
        assertEquals("张三", profile.get("name"));
        assertEquals(1, profile.get("gender"));
        assertEquals("1980-02-03", profile.get("birthday"));

        enter(screen, "11223344");
        Replies.started(BecomeVIPActivity.class);
        assertEquals(user, ((Number) Server.store().value("vip/used/88000001")).longValue());
        // the older stack answers on its own thread: the screen closes just after it opens the next
        Replies.await(screen::isFinishing);
    }
}

package com.cyrovo.health.fragment.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.cyrovo.discovery.activity.NewDoctorInfoActivity;
import com.cyrovo.health.LegacySignedIn;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.utils.IMUtils;
import com.cyrovo.health.utils.NetworkRequest;
import com.netease.nimlib.NimCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

import server.Server;

/**
 * The older health centre's consultation card, signed in through the app: the older IM logs in with
 * the member's IM account and the list of the member's doctors (one followed on its page) fills from
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HCIMPlusFragmentTest {

    @Test
    public void logsInToTheImAndListsTheMembersDoctors() {
        long user = LegacySignedIn.as("13900002106");
        // the member follows the doctor on its page
        ActivityController<NewDoctorInfoActivity> doctor = Robolectric.buildActivity(NewDoctorInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewDoctorInfoActivity.class).putExtra("id", 2001L)).setup();
        TextView name = doctor.get().findViewById(com.cyrovo.discovery.R.id.tv_name);
        Replies.await(() -> "王建国".contentEquals(name.getText()));
        doctor.get().findViewById(com.cyrovo.discovery.R.id.cb_follow_state).performClick();
        // the follow gets no answer the page shows: it has reached the server before the card asks
        Replies.await(() -> ((Set<?>) Server.store().value("discovery.followers/2001")).contains(user));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HCIMPlusFragment card = new HCIMPlusFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();

        Replies.await(() -> IMUtils.getInstance().checkLogin() && ("u" + user).equals(IMUtils.getInstance().loadLoginInfo().Data.Username));
        Replies.await(() -> card.diagnosisModel.getDoctorList().size() == 1);
        assertEquals("王建国", card.diagnosisModel.getDoctorList().get(0).getName());
        assertEquals("doc2001", card.diagnosisModel.getDoctorList().get(0).getChatAccount());
        // the doctor's page listens to the IM service until it is destroyed
        doctor.destroy();
    }

    @Test
    public void theImLoginTheCardReportsIsMadeWithTheMembersAccount() {
        // a new process: the older IM holds no login (its singleton outlives a test)
        IMUtils.getInstance().loginOut();
        long user = SignUp.as("13900002107");
        // the member's IM session ends (without a kick-out, which would sign the app out)
        shadowOf(Looper.getMainLooper()).idle();
        NimCloud.get().logout();
        // the older stack signs in as the app's next start makes it, and logs in to the IM again
        NetworkRequest.getInstance().init();
        Replies.await(() -> NetworkRequest.getInstance().isLogin());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HCIMPlusFragment()).commitNow();
        Replies.await(() -> IMUtils.getInstance().checkLogin());
        assertEquals("u" + user, NimCloud.get().getAccount());
    }
}

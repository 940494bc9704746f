package com.cyrovo.health.fragment.health;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.cyrovo.health.LegacySignedIn;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.utils.IMUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.Server;

/**
 * The older health centre's consultation card, signed in through the app: the older IM logs in with
 * the member's IM account and the list of the member's doctors fills from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HCIMPlusFragmentTest {

    @Test
    public void logsInToTheImAndListsTheMembersDoctors() {
        long user = LegacySignedIn.as("13900002106");
        Map<String, Object> doctor = new LinkedHashMap<>();
        doctor.put("doctorId", 2001);
        doctor.put("doctorName", "王医生");
        doctor.put("status", 1);
        Server.store().list(user, "im.doctors").add(doctor);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HCIMPlusFragment card = new HCIMPlusFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();

        Replies.await(() -> IMUtils.getInstance().checkLogin() && ("u" + user).equals(IMUtils.getInstance().loadLoginInfo().Data.Username));
        Replies.await(() -> card.diagnosisModel.getDoctorList().size() == 1);
        assertEquals("王医生", card.diagnosisModel.getDoctorList().get(0).getName());
        assertEquals("doc2001", card.diagnosisModel.getDoctorList().get(0).getChatAccount());
    }
}

package com.cyrovo.health.fragment.consult;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.core.Config;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.consult.SessionMainActivity;
import com.cyrovo.health.testing.Replies;
import com.netease.nim.demo.thchange.ImUser;
import com.netease.nim.demo.thchange.im.NIMUtils;
import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * The consult screen: the text sessions with each doctor's last message and unread count, the
 * doctors, and deleting a doctor whose service has ended.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionListFragmentTest {

    @Test
    public void listsSessionsWithUnreadMessagesAndDeletesADoctor() {
        ImUser user = ImUser.signIn();
        NIMUtils.getInstance().loginNIM(user.chatAccount, user.chatToken);
        Map<String, Object> service = new LinkedHashMap<>();
        service.put("doctorId", 2001);
        service.put("doctorName", "王医生");
        service.put("doctorImAccId", "doc2001");
        service.put("serviceType", 0);
        service.put("expire", false);
        Server.store().list(user.id, "im.services").add(service);
        Map<String, Object> doctor = new LinkedHashMap<>();
        doctor.put("doctorId", 2002);
        doctor.put("doctorName", "李医生");
        doctor.put("status", 0);
        List<Map<String, Object>> doctors = Server.store().list(user.id, "im.doctors");
        doctors.add(doctor);
        NimCloud.get().deliver(user.chatAccount, MessageBuilder.createTextMessage("doc2001", SessionTypeEnum.P2P, "明天上午来复诊"));

        Intent open = new Intent(Intent.ACTION_VIEW, Config.INTENT_SESSION_LIST_MAIN).putExtra("chat_type", 0)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), SessionMainActivity.class);
        SessionMainActivity screen = Robolectric.buildActivity(SessionMainActivity.class, open).setup().get();
        SessionListFragment sessions = null;
        DoctorListFragment doctorList = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof SessionListFragment) {
                sessions = (SessionListFragment) f;
            } else if (f instanceof DoctorListFragment) {
                doctorList = (DoctorListFragment) f;
            }
        }
        SessionListFragment list = sessions;
        Replies.await(() -> list.adapter.getItemCount() == 1 && list.adapter.getData().get(0).getDoctorName() != null);
        assertEquals("王医生", list.adapter.getData().get(0).getDoctorName());
        Replies.await(() -> list.adapter.getItemCount() == 1);
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 480, 800);
        View row = list.recyclerView.getChildAt(0);
        assertEquals("明天上午来复诊", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_un_read)).getText().toString());

        DoctorListFragment followed = doctorList;
        Replies.await(() -> followed.adapter.getAdapterItemCount() == 1);
        followed.sessionViewModel.deleteMyDoctor(2002);
        Replies.await(() -> doctors.isEmpty() && followed.adapter.getAdapterItemCount() == 0);
    }
}

package com.cyrovo.healthbase.activity.advisory;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.advisory.MyAdvisoryAdapter;
import com.cyrovo.healthbase.bean.advisory.MyAdvisoryItem;
import com.cyrovo.healthbase.bean.advisory.PHRListResponse;
import com.cyrovo.healthbase.viewmodel.MyAdvisoryViewModel;
import com.netease.nim.demo.thchange.ImUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Asking a doctor: a health record to ask for, the question, the list of one's questions and
 * deleting one; the free questions run out.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAdvisoryActivityTest {

    private static AddAdvisoryActivity ask(ImUser user, String question) {
        PHRListResponse.PHR own = new PHRListResponse.PHR();
        own.setUserId((int) user.id);
        Intent chosen = new Intent(RuntimeEnvironment.getApplication(), AddAdvisoryActivity.class)
                .putExtra("CONTENT", JSON.toJSONString(own));
        AddAdvisoryActivity screen = Robolectric.buildActivity(AddAdvisoryActivity.class, chosen).setup().get();
        ((EditText) screen.findViewById(R.id.et_add_advisory_content)).setText(question);
        screen.findViewById(R.id.tv_common_other).performClick();
        return screen;
    }

    @Test
    public void addsAHealthRecordAsksForItListsAndDeletes() {
        ImUser user = ImUser.signIn();
        EditHealthArchiveActivity archive = Robolectric.buildActivity(EditHealthArchiveActivity.class).setup().get();
        archive.binding.tvName.setTextValue("小明");
        archive.binding.tvSex.setTextValue("男");
        archive.binding.tvBirthday.setTextValue("2010-01-01");
        archive.binding.llPmhNo.performClick();
        archive.binding.btnSave.performClick();
        List<Map<String, Object>> records = Server.store().list(user.id, "im.phrs");
        Replies.await(() -> records.size() == 2);
        assertEquals("小明", records.get(1).get("name"));
        assertEquals(1, records.get(1).get("sex"));

        ask(user, "孩子最近咳嗽一周了，需要去医院吗？");
        List<Map<String, Object>> asked = Server.store().list(user.id, "im.consults");
        Replies.await(() -> asked.size() == 1);
        assertEquals("孩子最近咳嗽一周了，需要去医院吗？", asked.get(0).get("consultContent"));

        MyAdvisoryActivity mine = Robolectric.buildActivity(MyAdvisoryActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_my_advisory_list);
        Replies.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        MyAdvisoryItem item = ((MyAdvisoryAdapter) list.getAdapter()).getMyAdvisoryItems().get(0);
        new MyAdvisoryViewModel(mine).deleteMyAdvisory(item);
        Replies.await(asked::isEmpty);
    }

    @Test
    public void aThirdQuestionNeedsCredits() {
        ImUser user = ImUser.signIn();
        List<Map<String, Object>> asked = Server.store().list(user.id, "im.consults");
        ask(user, "第一个问题：血压140/90需要吃药吗？");
        Replies.await(() -> asked.size() == 1);
        ask(user, "第二个问题：血糖偏高平时要注意什么？");
        Replies.await(() -> asked.size() == 2);
        AddAdvisoryActivity third = ask(user, "第三个问题：晚上总是睡不着怎么办？");
        Replies.await(() -> third.findViewById(R.id.tv_common_other).isEnabled());
        assertEquals(2, asked.size());
    }
}

/*
 * Follows a booked pre-diagnosis whose stored record is edited to look finished. Each test books
 * item 2 through a POST sent as the user, then rewrites the first record in vip.records. It
 * fetches the member group so the second item can be passed as VIPITEMDATA, then builds the list.
 * The single row's healPlan_text decides between uploading a report and viewing one. The first
 * test also opens the related examinations and the item's assessment from the same row. The second
 * inserts a report first so the row can open it by its ID.
 */
package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.AddExamReportActivity;
import com.cyrovo.healthbase.activity.ExamReportActivity;
import com.cyrovo.healthbase.response.AccptInfoResponse;
import com.cyrovo.healthbase.response.HealthReportResponse;
import com.cyrovo.vip.VipUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.Server;

/**
 * A member's pre-diagnosis that the doctor finished: the list offers uploading its examinations'
 * report, its item shows the assessment and its related examinations come from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PreDiagnosisActivityTest {

    @Test
    public void aFinishedPreDiagnosisShowsItsExaminationsAndAsksForTheReport() {
        VipUser user = VipUser.signIn("13900000111");
        VipUser.activateCard();
        // Booking creates the record that is read back next; without it the get(0) below would
        // find no record to edit.
        user.send("POST", "common/MemberService/BookService?memberServiceItemID=2&isForFamily=false&contactIsOwner=false&fid=0", null);
        Map<String, Object> record = Server.store().list(user.id, "vip.records").get(0);
        // the doctor ends the pre-diagnosis with examinations to be done
        record.put("CurrentNode", "End");
        record.put("Ended", true);
        record.put("Finished", true);
        // The record allows upload and has no report. The second test differs by setting HasReport
        // and ReportID instead, which changes the row's action.
        record.put("EnAbleUpload", true);
        AccptInfoResponse.Data member = JSON.parseObject(user.send("GET", "common/ServiceGroup/GetDataByGroupId", null), AccptInfoResponse.class).getData();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PreDiagnosisActivity.class)
                .putExtra("VIPITEMDATA", member.getItems().get(1)).putExtra("OrderServiceType", "vip");
        PreDiagnosisActivity list = Robolectric.buildActivity(PreDiagnosisActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.orderservice_recyclerView);
        // Layout is redone inside the awaited condition on every check, because an unlaid
        // RecyclerView reports no children even after its data arrives.
        Replies.await(() -> {
            VipUser.layOut(rows);
            return rows.getChildCount() == 1;
        });
        TextView upload = rows.getChildAt(0).findViewById(R.id.healPlan_text);
        assertEquals("上传检查结果", upload.getText().toString());
        upload.performClick();
        // Idling the main looper runs anything the click posted to it, so the started activity can
        // be read at once.
        shadowOf(Looper.getMainLooper()).idle();
        Intent report = shadowOf(list).getNextStartedActivity();
        assertEquals(AddExamReportActivity.class.getName(), report.getComponent().getClassName());
        // The workflow id passed on must equal the stored record's ID, which ties the upload to
        // this pre-diagnosis.
        assertEquals(record.get("ID"), report.getIntExtra("workflowId", 0));

        // The same row's check view opens the examinations screen, which is then built from that
        // started intent.
        rows.getChildAt(0).findViewById(R.id.check).performClick();
        Intent checks = shadowOf(list).getNextStartedActivity();
        CorrespondingCheckActivity check = Robolectric.buildActivity(CorrespondingCheckActivity.class, checks).setup().get();
        RecyclerView examinations = check.findViewById(R.id.Examinations);
        // Only the adapter's presence is awaited; its count is asserted right after, so the
        // adapter must already hold both examinations when it is attached.
        Replies.await(() -> examinations.getAdapter() != null);
        assertEquals(2, examinations.getAdapter().getItemCount());
        assertEquals("请空腹检查", ((TextView) check.findViewById(R.id.checkremarks)).getText().toString());

        rows.getChildAt(0).performClick();
        // Clicking the row itself, rather than one of its child views, opens the item screen.
        PreDiagnosisItemActivity item = Robolectric.buildActivity(PreDiagnosisItemActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView assessment = item.findViewById(R.id.recycleView);
        // Waiting for a non-empty adapter before the visibility check shows that the assessment
        // list is displayed with content.
        Replies.await(() -> assessment.getAdapter() != null && assessment.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, assessment.getVisibility());
    }

    @Test
    public void theUsersOwnReportOfAFinishedPreDiagnosisOpens() {
        VipUser user = VipUser.signIn("13900000112");
        VipUser.activateCard();
        user.send("POST", "common/MemberService/BookService?memberServiceItemID=2&isForFamily=false&contactIsOwner=false&fid=0", null);
        // The report is inserted through the server, and its ID is read from the first element of
        // data, so the record below can point to it.
        int reportId = JSON.parseObject(user.send("POST", "common/HealthReport/Insert",
                "{\"userId\":" + user.id + ",\"title\":\"体检中心\",\"checkTick\":\"2024-01-02\",\"attachments\":[]}"))
                .getJSONArray("data").getJSONObject(0).getIntValue("ID");
        // the doctor ends the pre-diagnosis and the user's report of its examinations is on record
        Map<String, Object> record = Server.store().list(user.id, "vip.records").get(0);
        record.put("CurrentNode", "End");
        record.put("Ended", true);
        record.put("Finished", true);
        record.put("HasReport", true);
        // HasReport with ReportID, in place of EnAbleUpload, turns the row's action from uploading
        // into viewing the existing report.
        record.put("ReportID", reportId);
        AccptInfoResponse.Data member = JSON.parseObject(user.send("GET", "common/ServiceGroup/GetDataByGroupId", null), AccptInfoResponse.class).getData();
        PreDiagnosisActivity list = Robolectric.buildActivity(PreDiagnosisActivity.class, new Intent(RuntimeEnvironment.getApplication(), PreDiagnosisActivity.class)
                .putExtra("VIPITEMDATA", member.getItems().get(1)).putExtra("OrderServiceType", "vip")).setup().get();
        RecyclerView rows = list.findViewById(R.id.orderservice_recyclerView);
        Replies.await(() -> {
            VipUser.layOut(rows);
            return rows.getChildCount() == 1;
        });
        TextView view = rows.getChildAt(0).findViewById(R.id.healPlan_text);
        assertEquals("查看检查结果", view.getText().toString());
        view.performClick();
        final Intent[] report = new Intent[1];
        // Unlike the upload case, the started intent is awaited here and is expected to carry the
        // report under "data".
        Replies.await(() -> (report[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(ExamReportActivity.class.getName(), report[0].getComponent().getClassName());
        // A matching ID shows that the screen opens this user's own report.
        assertEquals(reportId, ((HealthReportResponse.Data) report[0].getSerializableExtra("data")).ID);
    }
}

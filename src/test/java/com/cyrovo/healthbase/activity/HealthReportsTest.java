/*
 * Runs the health-report screens against the test server. One test stores reports in two sessions,
 * opens the newest from HealthReportListActivity, and checks that HealthReportActivity shows it
 * and records the viewer in seenBy. Another goes through AddExamReportActivity and
 * TakePhotoActivity with a real PNG file and checks the stored fields and the served image. A
 * third edits and then deletes a report through ModifyExamReportActivity. The last opens the
 * report list from FriendCenterActivity for a link whose permission is withheld, and checks that
 * upload is hidden and refused.
 */
package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.friend.activity.FriendCenterActivity;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.H5HealthReportResponse;
import com.cyrovo.healthbase.widget.ImageList;
import com.cyrovo.mine.SignedIn;
import com.jph.takephoto.app.TakePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import server.Server;

/**
 * Health reports: the list (newest first) and a report's page, adding one with a picture taken
 * from the gallery, changing and deleting one; a member who has not allowed it cannot be given
 * reports.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthReportsTest {

    @Test
    public void listsTheReportsNewestFirstAndShowsOne() throws Exception {
        SignedIn.as("13900000035");
        SignedIn me = SignedIn.as("13900000030");
        // the mother, whom the user lets add its reports, adds the latest: the user has not seen it
        me.link("13900000035", "妈妈", true, "儿子", true);
        Map<String, Object> latest = SignedIn.report(me.id, "市人民医院", "2023-09-15", "血脂偏高");
        // Signing back in as the user means the older report and the list below come from the
        // user's own session.
        SignedIn.logIn("13900000030");
        // Dated 2022, this report should come second, so position 0 must be the mother's 2023
        // report.
        SignedIn.report(me.id, "社区医院", "2022-04-01", "");

        HealthReportListActivity list = Robolectric.buildActivity(HealthReportListActivity.class).setup().get();
        RecyclerView reports = list.findViewById(R.id.recycleView);
        Replies.await(() -> reports.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list binds its rows so that findViewByPosition(0) returns a
        // view.
        reports.measure(0, 0);
        reports.layout(0, 0, 480, 2000);
        View first = reports.getLayoutManager().findViewByPosition(0);
        first.performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        // The list hands the report id to the next screen as a long extra; the default of -1 makes
        // a missing extra fail this check.
        assertEquals(((Number) latest.get("id")).longValue(), open.getLongExtra("KEY_HEALTH_REPORT_ID", -1));
        HealthReportActivity page = Robolectric.buildActivity(HealthReportActivity.class, open).setup().get();
        TextView remark = page.findViewById(R.id.remark);
        // The remark arrives with the server's reply, so it is awaited before the name and time
        // are read.
        Replies.await(() -> "血脂偏高".equals(remark.getText().toString()));
        assertEquals("市人民医院", ((TextView) page.findViewById(R.id.name)).getText().toString());
        assertEquals("2023-09-15", ((TextView) page.findViewById(R.id.time)).getText().toString());
        // Opening the report adds the user's id to the stored report's seenBy list; this happens
        // asynchronously, so it is awaited.
        Replies.await(() -> ((List<?>) latest.get("seenBy")).contains(me.id));
    }

    @Test
    public void addsAReportWithAPictureFromTheGallery() throws Exception {
        SignedIn me = SignedIn.as("13900000031");
        // Storage and camera permissions are granted before the picker is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<AddExamReportActivity> screen = Robolectric.buildActivity(AddExamReportActivity.class).setup();
        AddExamReportActivity add = screen.get();
        ImageList pictures = add.findViewById(R.id.imageList);
        // ImageList handles its own click. Calling onClick on it starts TakePhotoActivity, whose
        // intent is taken in the next step.
        pictures.onClick(pictures);

        TakePhotoActivity picker = Robolectric.buildActivity(TakePhotoActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        // The album button starts the gallery request. Its result is delivered below with a file
        // URI instead of a real gallery.
        picker.findViewById(R.id.from_album_btn).performClick();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 60 PNG is written so the upload is a decodable image; its height of 60 is
            // checked after the server serves it back.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // Pausing, resuming and giving focus runs the lifecycle of returning from the picker. Only
        // afterwards is ImageList awaited to hold one picture.
        screen.pause().resume().windowFocusChanged(true);
        Replies.await(() -> pictures.images().size() == 1);

        ((EditText) add.findViewById(R.id.name)).setText("市人民医院");
        ((TextView) add.findViewById(R.id.time)).setText("2024-03-01");
        ((EditText) add.findViewById(R.id.remark)).setText("复查");
        add.findViewById(R.id.add_btn).performClick();
        List<Map<String, Object>> reports = Server.store().list(me.id, "mine.reports");
        // The store's list is read once and then awaited to reach one entry, which means the save
        // has reached the server.
        Replies.await(() -> reports.size() == 1);
        assertEquals("市人民医院", reports.get(0).get("organization"));
        // The date typed as 2024-03-01 is stored with a midnight time appended.
        assertEquals("2024-03-01 00:00:00", reports.get(0).get("checkTick"));
        String picture = (String) ((List<?>) reports.get(0).get("attachments")).get(0);
        // the server gives back the picture itself
        HttpURLConnection served = (HttpURLConnection) new URL(Server.url() + "media/file/" + picture).openConnection();
        assertTrue(served.getContentType().startsWith("image/"));
        BufferedImage image = ImageIO.read(served.getInputStream());
        assertEquals(60, image.getHeight());
        // A successful save finishes the add screen, and that happens after the upload, so it is
        // awaited last.
        Replies.await(add::isFinishing);
    }

    @Test
    public void changesAndDeletesAReport() throws Exception {
        SignedIn me = SignedIn.as("13900000032");
        Map<String, Object> report = SignedIn.report(me.id, "市人民医院", "2023-09-15", "");
        // The edit screen takes its report from the "data" extra. It is filled from the stored
        // report's id, organization, date and first attachment.
        H5HealthReportResponse data = new H5HealthReportResponse();
        data.setId(((Number) report.get("id")).longValue());
        data.setOrganization("市人民医院");
        data.setCheckTick("2023-09-15 00:00:00");
        data.getAttachments().add((String) ((List<?>) report.get("attachments")).get(0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyExamReportActivity.class).putExtra("data", data);

        ModifyExamReportActivity edit = Robolectric.buildActivity(ModifyExamReportActivity.class, intent).setup()
                .windowFocusChanged(true).get();
        ((TextView) edit.findViewById(R.id.remark)).setText("血糖正常");
        edit.findViewById(R.id.modify_confirm).performClick();
        Replies.await(edit::isFinishing);
        // report is the map held by the store, so the saved remark can be read from it directly
        // once the screen finishes.
        assertEquals("血糖正常", report.get("remark"));
        // The result intent tells the caller which action happened: ACTION_MODIFY for a change.
        assertEquals("ACTION_MODIFY", shadowOf(edit).getResultIntent().getStringExtra("ACTION"));

        // A fresh screen built from the same intent deletes the report through the toolbar's
        // right-hand text.
        ModifyExamReportActivity delete = Robolectric.buildActivity(ModifyExamReportActivity.class, intent).setup()
                .windowFocusChanged(true).get();
        delete.findViewById(R.id.toolBarRightTextView).performClick();
        Replies.await(delete::isFinishing);
        assertTrue(Server.store().list(me.id, "mine.reports").isEmpty());
    }

    @Test
    public void aMemberWhoHasNotAllowedItCannotBeGivenReports() {
        SignedIn me = SignedIn.as("13900000034");
        SignedIn mother = SignedIn.as("13900000033");
        // The false flag in this link is the permission the upload checks below. With it withheld,
        // the list hides its add button and refuses uploads.
        mother.link("13900000034", "儿子", false, "妈妈", true);
        FriendCenterActivity centre = Robolectric.buildActivity(FriendCenterActivity.class, new Intent()
                .putExtra("ownerUserId", (int) me.id).putExtra("familyUserId", (int) mother.id)).setup().get();
        // centre.data is set by the server's reply; the report entry is clicked only after it
        // arrives.
        Replies.await(() -> centre.data != null);
        centre.findViewById(R.id.friendcenter_examReport).performClick();

        HealthReportListActivity list = Robolectric.buildActivity(HealthReportListActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        assertFalse(list.findViewById(R.id.add_btn).isShown());
        // Tapping the upload entry must show the refusal message and store nothing for the mother.
        list.findViewById(R.id.uploadReport).performClick();
        assertEquals("对方未允许您上传体检报告", SignedIn.shownMessage());
        assertTrue(Server.store().list(mother.id, "mine.reports").isEmpty());
    }
}

package com.cyrovo.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.friend.activity.AddFamilyActivity;
import com.cyrovo.friend.dialog.AcceptFriendDialog;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.AddExamReportActivity;
import com.cyrovo.healthbase.activity.LoginNavigationActivity;
import com.cyrovo.healthbase.activity.PersonInfoActivity;
import com.cyrovo.healthbase.base.PageOwner;
import com.cyrovo.healthbase.model.ExamReportModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * A new user signed up on the app's own register page (SignUp), so the app and the server hold
 * what registration leaves; a name, where a test needs one, is given on the app's own
 * personal-information screen. profile is what the server holds of the user. Family links and
 * reports come from the app's own screens too.
 */
public final class SignedIn {
    public final long id;
    public final Map<String, Object> profile;

    private SignedIn(long id) {
        this.id = id;
        this.profile = Server.store().user(id);
    }

    /** Signs up with this phone; the app is then signed in as the new user. */
    public static SignedIn as(String phone) {
        return new SignedIn(SignUp.as(phone));
    }

    /** Signs up with this phone and gives the name on the personal-information screen. */
    public static SignedIn as(String phone, String name) {
        SignedIn user = as(phone);
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        info.findViewById(R.id.personName).performClick();
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("input", name));
        Replies.await(() -> name.equals(user.profile.get("name")));
        return user;
    }

    /** The text of the last message the app showed (its toasts carry it in toast_text). */
    public static String shownMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.cyrovo.common.R.id.toast_text)).getText().toString();
    }

    /** The signed-in user invites the one with this phone on the add-family screen (allowReport: lets it add the user's reports). */
    public static AddFamilyActivity invite(String phone, String relation, boolean allowReport) {
        AddFamilyActivity screen = Robolectric.buildActivity(AddFamilyActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.addfriend_dialog_edit_num)).setText(phone);
        ((EditText) screen.findViewById(R.id.addfriend_dialog_edit_relation)).setText(relation);
        ((ToggleButton) screen.findViewById(R.id.addfriend_dialog_toggleButton2)).setChecked(allowReport);
        screen.findViewById(R.id.dialog_comfirm_btn).performClick();
        return screen;
    }

    /** The user signed up earlier signs in again on the app's login screen (SignUp's password). */
    public static void logIn(String phone) {
        LoginNavigationActivity login = Robolectric.buildActivity(LoginNavigationActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txt_account)).setText(phone);
        ((EditText) login.findViewById(R.id.txt_password)).setText("pass1234");
        login.findViewById(R.id.img_login_next).performClick();
        Replies.await(login::isFinishing);
    }

    /**
     * This user, signed in, invites the one with this phone as relation (invite); that one signs
     * in again and accepts on AcceptFriendDialog, opened as the invitation's row opens it, as back
     * to this user (backReport: lets this user add its reports). The app is then signed in as that one.
     */
    public void link(String phone, String relation, boolean allowReport, String back, boolean backReport) {
        Replies.await(invite(phone, relation, allowReport)::isFinishing);
        logIn(phone);
        Activity row = Robolectric.buildActivity(Activity.class).setup().get();
        AcceptFriendDialog.startActivity(row, (int) id, (String) profile.get("name"), null);
        AcceptFriendDialog accept = Robolectric.buildActivity(AcceptFriendDialog.class, shadowOf(row).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) accept.findViewById(R.id.aceeptfriend_dialog_edit_relation)).setText(back);
        ((ToggleButton) accept.findViewById(R.id.aceeptfriend_dialog_toggleButton2)).setChecked(backReport);
        accept.findViewById(R.id.dialog_comfirm_btn).performClick();
        Replies.await(accept::isFinishing);
        // the screens a test opens next are its own
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * The signed-in user adds a report of owner's (its own or a member's who lets it) on the
     * add-report screen, with a picture as the gallery hands it over; the report as the server keeps it.
     */
    public static Map<String, Object> report(long owner, String organization, String checkTick, String remark) throws IOException {
        Intent open = new PageOwner().obtainIntent(new Intent(RuntimeEnvironment.getApplication(), AddExamReportActivity.class), (int) owner);
        ActivityController<AddExamReportActivity> screen = Robolectric.buildActivity(AddExamReportActivity.class, open).setup();
        AddExamReportActivity add = screen.get();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), checkTick + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((ExamReportModel) ModelManager.getInstance().get(ExamReportModel.class)).setPath(Collections.singletonList(photo.getPath()));
        // back from the gallery
        screen.pause().resume().windowFocusChanged(true);
        ((TextView) add.findViewById(R.id.time)).setText(checkTick);
        ((EditText) add.findViewById(R.id.name)).setText(organization);
        ((EditText) add.findViewById(R.id.remark)).setText(remark);
        add.findViewById(R.id.add_btn).performClick();
        Replies.await(add::isFinishing);
        List<Map<String, Object>> reports = Server.store().list(owner, "mine.reports");
        return reports.get(reports.size() - 1);
    }
}

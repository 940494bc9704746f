/*
 * Drives the account screen under Robolectric against the test server. backgroundService creates
 * the BackgroundService and registers its binder with the shadow application, so the screen's bind
 * reaches it; the test keeps its controller to deliver start commands later. The avatar test goes
 * from the head-icon row, through the TakePhotoActivity gallery result, to the image stored at the
 * server. The WeChat test plants a code-to-account mapping at the server and feeds that code
 * through the service. Both tests poll with Replies.await because the replies arrive
 * asynchronously.
 */
package com.cyrovo.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.healthbase.service.BackgroundService;
import com.cyrovo.mine.R;
import com.cyrovo.mine.SignedIn;
import com.cyrovo.mine.view.TextArrowView;
import com.jph.takephoto.app.TakePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;

import server.Server;

/**
 * Account information: a new avatar picked from the gallery is uploaded and becomes the profile's,
 * the phone's binding is shown, and the WeChat account whose code WeChat hands back is bound.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {

    /** The background service the screen binds to, as the system hands it over. */
    private static ServiceController<BackgroundService> backgroundService() {
        // One intent object is used to build the service, to call onBind and as the key of the
        // shadow binding, so a bindService with an equal intent is answered with this service's
        // binder.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), BackgroundService.class);
        // create() runs the service's onCreate before onBind is asked for its binder on the next
        // line.
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class, bind).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(RuntimeEnvironment.getApplication(), BackgroundService.class), service.get().onBind(bind));
        return service;
    }

    private static String value(AccountInfoActivity screen, int row) {
        // Reads the right-hand text (tvCustom) of a TextArrowView row, which is where the row
        // shows its value.
        return ((TextArrowView) screen.findViewById(row)).tvCustom.getText().toString();
    }

    @Test
    public void uploadsANewAvatar() throws Exception {
        SignedIn me = SignedIn.as("13900000090");
        // The picker flow asks for storage and camera; granting both up front keeps permission
        // dialogs out of the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Registered before the screen is set up, so a bind made during setup already finds the
        // service.
        backgroundService();
        AccountInfoActivity screen = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        // 已绑定 is the bound label; for a signed-in user the phone row shows it as soon as setup
        // finishes, without waiting.
        assertEquals("已绑定", value(screen, R.id.tav_phone));
        screen.findViewById(R.id.tav_head_icon).performClick();

        // The head-icon click started the picker; its intent is taken from the screen's shadow and
        // used to build the TakePhotoActivity.
        TakePhotoActivity picker = Robolectric.buildActivity(TakePhotoActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        picker.findViewById(R.id.from_album_btn).performClick();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 80 by 60 bitmap compressed as PNG gives a real image file for the gallery result
            // to point at.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the gallery intent that the album button started with RESULT_OK and the file's
        // URI, as a gallery would.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        Replies.await(() -> me.profile.get("avatarIcon") != null);
        // The profile's avatarIcon is the key under which the server stored the upload, so a
        // non-null value there shows the image itself arrived.
        assertNotNull(Server.store().value("mine.image/" + me.profile.get("avatarIcon")));
    }

    @Test
    public void bindsTheWeChatAccountWeChatHandsBack() {
        SignUp.withoutWeChat("13900000091");
        ServiceController<BackgroundService> service = backgroundService();
        AccountInfoActivity screen = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        // Waits for the unbound label first, so the bound label awaited later can only come from
        // the code sent below.
        Replies.await(() -> "去绑定".equals(value(screen, R.id.tav_wechat_account)));
        Server.store().put("wechat/code/c-2", "union-88");
        // WeChat's answer reaches the app (WXEntryActivity), which hands the code to the service
        service.withIntent(new Intent().putExtra("WXCode", "c-2")).startCommand(0, 1);
        Replies.await(() -> "已绑定".equals(value(screen, R.id.tav_wechat_account)));
        // The account's wx field holds the id the server mapped code c-2 to.
        assertEquals("union-88", Server.store().account("13900000091").get("wx"));
    }
}

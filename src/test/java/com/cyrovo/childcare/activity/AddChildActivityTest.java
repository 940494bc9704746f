/*
 * Drives the add-child screen against the in-process server store. The first test fills in the
 * form, with a head photo taken through the photo picker, and checks the stored baby and the home
 * page that opens. The second test has one user register a baby with a vaccination code and a
 * second user scan that code, so the form is filled from the server and saving links the same baby
 * to the second user. The third scans a code the screen rejects. scan drives the real scanner
 * activity by feeding its camera a generated frame.
 */
package com.cyrovo.childcare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.hardware.Camera;
import android.widget.GridView;
import android.widget.TextView;

import com.cyrovo.childcare.R;
import com.cyrovo.childcare.Babies;
import com.cyrovo.childcare.view.MapChildTextView;
import com.cyrovo.childcare.zxing.activity.CaptureActivity;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.mine.SignedIn;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.jph.takephoto.app.TakePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Adding a baby: by the form, or by scanning the code of a baby another user registered.
 */
@RunWith(RobolectricTestRunner.class)
public class AddChildActivityTest {

    /**
     * Sets a field's text directly, so no picker the field would open is involved.
     */
    private static void fill(AddChildActivity screen, int field, String value) {
        ((MapChildTextView) screen.findViewById(field)).setTextValue(value);
    }

    /**
     * Clicks the relation at a grid position; as the tests below assert, position 1 is stored as
     * 妈妈 and position 0 as 爸爸.
     */
    private static void relation(AddChildActivity screen, int position) {
        GridView grid = screen.findViewById(R.id.mgv_childrelation);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void addsABabyByTheFormAndOpensItsHomePage() throws Exception {
        SignedIn me = SignedIn.as("13900000401");
        // Both permissions are granted first so that the head-icon click goes straight to the
        // photo picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AddChildActivity screen = Robolectric.buildActivity(AddChildActivity.class).setup().get();
        screen.findViewById(R.id.miv_child_headicon_add).performClick();
        TakePhotoActivity picker = Robolectric.buildActivity(TakePhotoActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        picker.findViewById(R.id.from_album_btn).performClick();
        // A real 60 by 60 PNG is written to the cache directory so that the album result points at
        // a file that can be decoded.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "baby.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // Waits on the screen's private headIcon field so that the photo is in place before
        // saving; the last assertion checks it through Headimage.
        Replies.await(() -> ReflectionHelpers.getField(screen, "headIcon") != null);
        fill(screen, R.id.mctvchild_name_add, "小米");
        fill(screen, R.id.mctvchild_sex_add, "女");
        // The birthday is typed as yyyy-MM-dd text and must be stored in exactly that form.
        fill(screen, R.id.mctvchild_birthday_add, "2024-03-05");
        relation(screen, 1);
        screen.findViewById(R.id.btn_add_child).performClick();

        Replies.await(screen::isFinishing);
        List<Map<String, Object>> mine = Server.store().list(me.id, "childcare/babies");
        assertEquals("妈妈", mine.get(0).get("Relation"));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChildMainActivity.class.getName(), home.getComponent().getClassName());
        Map<String, Object> baby = com.cyrovo.childcare.Babies.get(home.getIntExtra("BabyID", -1));
        assertEquals("小米", baby.get("Name"));
        // 女 is stored as the string 0.
        assertEquals("0", baby.get("Sex"));
        assertEquals("2024-03-05", baby.get("Birthday"));
        // The head photo was uploaded: the store holds an image under the key named by the baby's
        // Headimage.
        assertNotNull(Server.store().value("mine.image/" + baby.get("Headimage")));
    }

    /** Points the camera at a bar code: the scanner gets the frame and hands the code back. */
    private static void scan(AddChildActivity screen, String code) throws Exception {
        screen.findViewById(R.id.ll_vacid_add).performClick();
        // The request is kept so that the scanner's answer can be returned against the same
        // intent.
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, open).setup().get();
        // The scanner's private camera gives the preview size that the frame must match.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix bars = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, size.width, size.height);
        // An NV21 frame is width times height luma bytes followed by half as many chroma bytes; a
        // 640 by 480 preview gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            // Luma is 0 where the code has a bar and 255 elsewhere, and every chroma byte is 128,
            // the neutral value, so the frame is a grey image of the bar code.
            nv21[i] = i < size.width * size.height && bars.get(i % size.width, i / size.width) ? 0 : (byte) (i < size.width * size.height ? 255 : 128);
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        // Decoding runs inside the preview callback, so the scanner has already finished when the
        // callback returns.
        assertTrue(scanner.isFinishing());
        shadowOf(screen).receiveResult(open, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void bindsTheBabyWhoseCodeIsScanned() throws Exception {
        SignedIn.as("13900000402");
        // A first user registers the baby with the code; a second user then signs in and scans it.
        int baby = Babies.add("豆豆", "男", 10, "3301202400123");
        SignedIn me = SignedIn.as("13900000403");
        AddChildActivity screen = Robolectric.buildActivity(AddChildActivity.class,
                new Intent().putExtra("needFinish", true)).setup().get();
        scan(screen, "3301202400123");
        MapChildTextView name = screen.findViewById(R.id.mctvchild_name_add);
        // Name and sex are filled from the server once the code has been looked up, so the test
        // waits for the name.
        Replies.await(() -> "豆豆".equals(name.getTextValue()));
        assertEquals("男", ((MapChildTextView) screen.findViewById(R.id.mctvchild_sex_add)).getTextValue());
        relation(screen, 0);
        screen.findViewById(R.id.btn_add_child).performClick();

        Replies.await(screen::isFinishing);
        Map<String, Object> link = Server.store().list(me.id, "childcare/babies").get(0);
        // The second user's list holds the first user's baby id, not a newly created baby.
        assertEquals(baby, link.get("ID"));
        assertEquals("爸爸", link.get("Relation"));
    }

    @Test
    public void refusesACodeOfTheWrongLength() throws Exception {
        SignedIn.as("13900000404");
        AddChildActivity screen = Robolectric.buildActivity(AddChildActivity.class).setup().get();
        // A five-character code is refused: an error message is shown and the code field stays
        // empty.
        scan(screen, "12345");
        Replies.await(() -> ((TextView) screen.findViewById(R.id.tv_error_message)).getText().length() > 0);
        assertEquals("接种条码不符合要求", ((TextView) screen.findViewById(R.id.tv_error_message)).getText().toString());
        assertEquals("", ((MapChildTextView) screen.findViewById(R.id.mctvchild_vacid_add)).getTextValue());
    }
}

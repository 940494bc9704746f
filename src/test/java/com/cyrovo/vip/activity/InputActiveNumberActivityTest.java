/*
 * Covers activating a package that must be signed before it is bound. The first test walks the
 * whole chain in order, building each screen from the intent the previous one started: code entry,
 * package detail, personal info with KeySignBeforeBindPack set, and the success screen. It then
 * checks the server store for the bound package and the signing value. The second test opens the
 * personal-info screen directly with the same extras and checks that activation stays disabled
 * until sex and birthday are picked through their own pickers.
 */
package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.vip.VipUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Activating a package that needs signing with its family-doctor team: the code is checked, its
 * package shown, the user (not yet signed) fills in personal info, signs and gets the package.
 */
@RunWith(RobolectricTestRunner.class)
public class InputActiveNumberActivityTest {

    @Test
    public void activatesASignedPackageThroughPersonalInfo() {
        VipUser user = VipUser.signIn("13900000071");
        InputActiveNumberActivity input = Robolectric.buildActivity(InputActiveNumberActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.et_series_number)).setText("TH2024000002");
        ((EditText) input.findViewById(R.id.et_series_password)).setText("654321");
        // The toolbar's right-hand text view submits the code and password typed into the two
        // fields above.
        input.findViewById(R.id.toolBarRightTextView).performClick();
        // A one-element array lets the await lambda store the intent it polls for, since a lambda
        // may only capture effectively final locals. The same slot is reused for every step below.
        final Intent[] next = new Intent[1];
        Replies.await(() -> (next[0] = shadowOf(input).getNextStartedActivity()) != null);

        ActiveServiceDetailActivity detail = Robolectric.buildActivity(ActiveServiceDetailActivity.class, next[0]).setup().get();
        TextView agreement = detail.findViewById(R.id.tv_agreement);
        // Waiting until the agreement text contains the package name shows the detail has loaded
        // the package for this code before activation is tapped.
        Replies.await(() -> agreement.getText().toString().contains("社区家庭医生签约包"));
        detail.findViewById(R.id.tv_will_activate).performClick();
        Replies.await(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(InputPersonalInfoActivity.class.getName(), next[0].getComponent().getClassName());
        // The flag is carried from the detail to the personal-info screen and defaults to false
        // when absent, so the assertion fails if the detail did not set it.
        assertTrue(next[0].getBooleanExtra("KeySignBeforeBindPack", false));

        InputPersonalInfoActivity info = Robolectric.buildActivity(InputPersonalInfoActivity.class, next[0]).setup().get();
        ((TextView) info.findViewById(R.id.tv_name_value)).setText("张三");
        ((TextView) info.findViewById(R.id.layout_sex).findViewById(R.id.tv_value)).setText("男");
        ((TextView) info.findViewById(R.id.layout_birthday).findViewById(R.id.tv_value)).setText("1980-01-01");
        // The three values were written straight into the text views, which skips the pickers that
        // the second test drives.
        info.findViewById(R.id.tv_will_activate).performClick();
        Replies.await(() -> (next[0] = shadowOf(info).getNextStartedActivity()) != null);

        ActivateSuccessfullyActivity done = Robolectric.buildActivity(ActivateSuccessfullyActivity.class, next[0]).setup().get();
        assertEquals("您已成功激活社区家庭医生签约包", ((TextView) done.findViewById(R.id.tv_success)).getText().toString());
        List<Map<String, Object>> packages = Server.store().list(user.id, "vip.packages");
        assertEquals("社区家庭医生签约包", packages.get(0).get("name"));
        // The signing entry is keyed by the user's id and read back as the Long 7, not an Integer,
        // because assertEquals compares boxed types.
        assertEquals(7L, Server.store().value("vip/signed/" + user.id));
    }

    @Test
    public void theSexAndBirthdayPickedAfterTheNameTurnOnActivation() {
        VipUser.signIn("13900000072");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InputPersonalInfoActivity.class)
                .putExtra("KeyActiveNumber", "TH2024000002").putExtra("KeyActivePassword", "654321").putExtra("KeySignBeforeBindPack", true);
        InputPersonalInfoActivity info = Robolectric.buildActivity(InputPersonalInfoActivity.class, open).setup().get();
        View activate = info.findViewById(R.id.tv_will_activate);
        ((TextView) info.findViewById(R.id.tv_name_value)).setText("张三");
        // With only the name filled in, activation stays disabled; this is the starting state that
        // the two picks below must change.
        assertFalse(activate.isEnabled());

        // Tapping the sex row opens a popup window, and the popup content's second child is
        // clicked as the choice.
        info.findViewById(R.id.layout_sex).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        info.findViewById(R.id.layout_birthday).performClick();
        // The birthday row shows a dialog holding a DatePicker. updateDate takes a zero-based
        // month, so month 0 is January and confirming yields 1980-01-01.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date)).updateDate(1980, 0, 1);
        picker.findViewById(R.id.dialog_comfirm_btn).performClick();
        assertEquals("1980-01-01", ((TextView) info.findViewById(R.id.layout_birthday).findViewById(R.id.tv_value)).getText().toString());
        assertTrue(activate.isEnabled());
    }
}

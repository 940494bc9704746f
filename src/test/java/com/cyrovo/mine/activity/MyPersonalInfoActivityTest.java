/*
 * Edits personal information through its screens and checks the server-side profile the SignedIn
 * helper exposes. The address goes through a PopupWindow that the shadow application records. The
 * identity and nickname editors are built directly from intents; each test tries a refused value
 * first, which shows a message and leaves the profile untouched, and then a valid one, after which
 * the screen finishes with its result. One test covers leaving the identity screen with unsaved
 * input.
 */
package com.cyrovo.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.mine.R;
import com.cyrovo.mine.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Editing one's personal information: a field typed in a pop-up, the identity number on its own
 * screen and the nickname; the server keeps each, and wrong input is refused before sending.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPersonalInfoActivityTest {

    @Test
    public void savesTheAddressTypedInThePopUp() {
        SignedIn user = SignedIn.as("13900000002");
        MyPersonalInfoActivity screen = Robolectric.buildActivity(MyPersonalInfoActivity.class).setup().get();
        screen.findViewById(R.id.tav_address).performClick();
        // The pop-up is not in the activity's view tree; the shadow application keeps the latest
        // PopupWindow, whose content view holds the input and its save button.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.text_input_edit)).setText("深圳市南山区科技园");
        popup.findViewById(R.id.text_input_save).performClick();
        // Polls the server profile first and then the row text, because the save reply and the
        // screen's refresh both arrive asynchronously.
        Replies.await(() -> "深圳市南山区科技园".equals(user.profile.get("residenceArea")));
        Replies.await(() -> "深圳市南山区科技园".equals(((TextView) screen.findViewById(R.id.tav_address)
                .findViewById(R.id.tav_custom_text)).getText().toString()));
        // The cached person info in UserProfile.INSTANCE is updated too, so other screens reading
        // it see the new address.
        assertEquals("深圳市南山区科技园", UserProfile.INSTANCE.getPersonInfoResponse().getAddress());
    }

    @Test
    public void savesAValidIdentityNumberAndRefusesAWrongOne() {
        SignedIn user = SignedIn.as("13900000003");
        EditIdentityActivity screen = Robolectric.buildActivity(EditIdentityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditIdentityActivity.class)).setup().get();
        EditText input = screen.findViewById(R.id.et_input);
        // The two numbers in this test differ only in their last character; this one is refused,
        // the one with X accepted.
        input.setText("110105194912310021");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("身份证号不正确", SignedIn.shownMessage());
        // idCardNum is still null right after the message, so the refused number was never sent.
        assertNull(user.profile.get("idCardNum"));

        input.setText("11010519491231002X");
        screen.findViewById(R.id.tv_save).performClick();
        // Finishing is the sign that the save reply was handled; the profile is checked only
        // afterwards.
        Replies.await(screen::isFinishing);
        assertEquals("11010519491231002X", user.profile.get("idCardNum"));
        // The result code EDIT_IDENTITY_RESULT tells the caller a new number was saved.
        assertEquals(EditIdentityActivity.EDIT_IDENTITY_RESULT, shadowOf(screen).getResultCode());
    }

    @Test
    public void backAfterTypingANewIdentityNumberOffersToSaveIt() {
        SignedIn user = SignedIn.as("13900000005");
        EditIdentityActivity screen = Robolectric.buildActivity(EditIdentityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditIdentityActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.et_input)).setText("11010519491231002X");
        // Back with typed but unsaved text shows a pop-up instead of finishing, which the
        // assertFalse below checks.
        screen.onBackPressed();
        Replies.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertFalse(screen.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_comfirm_btn).performClick();
        Replies.await(screen::isFinishing);
        assertEquals("11010519491231002X", user.profile.get("idCardNum"));
    }

    @Test
    public void savesTheNicknameButNotOneWithAnEmoji() {
        SignedIn user = SignedIn.as("13900000004");
        EditNickNameActivity screen = Robolectric.buildActivity(EditNickNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditNickNameActivity.class).putExtra("name_content", "赵六")).setup().get();
        EditText input = screen.findViewById(R.id.et_input);
        // The escape is a surrogate pair, a single character outside the basic plane, which the
        // emoji check refuses.
        input.setText("小赵\uD83D\uDE00");
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("不能包含表情", SignedIn.shownMessage());

        input.setText("小赵");
        screen.findViewById(R.id.tv_save).performClick();
        Replies.await(screen::isFinishing);
        assertEquals("小赵", user.profile.get("nickName"));
        // The saved name also goes back to the caller in the result intent under NAME_RESULT.
        assertEquals("小赵", shadowOf(screen).getResultIntent().getStringExtra(EditNickNameActivity.NAME_RESULT));
    }
}

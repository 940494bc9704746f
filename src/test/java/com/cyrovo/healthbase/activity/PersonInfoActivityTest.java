/*
 * Drives the personal-information and lifestyle screens: each test signs a user in, taps a row so
 * the screen starts its editor, and hands that editor's result back through answer. It then checks
 * both the row's shown value and what reached the signed-in profile. Saving is asynchronous, so
 * the profile is polled with Replies.await before the view is read. The refused name is instead
 * checked at once, through the shown message and the absent profile field.
 */
package com.cyrovo.healthbase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyrovo.common.widget.MapTextView;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.mine.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The personal-information and lifestyle editors: an answer picked in the editor dialog is shown
 * and kept on the server; a name with symbols is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    /** The editor dialog the row opened answers. */
    private static void answer(Activity screen, Intent answer) {
        // Takes the intent the row click just started, which is the next one queued on the shadow,
        // and returns it as an OK result; it must run right after the click, before anything else
        // starts an activity.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, answer);
    }

    @Test
    public void savesAnAddressAndRefusesANameWithSymbols() {
        SignedIn me = SignedIn.as("13900000070");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        info.findViewById(R.id.address).performClick();
        answer(info, new Intent().putExtra("input", "深圳市福田区"));
        // The write reaches the server off the test thread, so the profile is polled until
        // residenceArea matches; only then is the row's text asserted.
        Replies.await(() -> "深圳市福田区".equals(me.profile.get("residenceArea")));
        assertEquals("深圳市福田区", ((MapTextView) info.findViewById(R.id.address)).getTextValue());

        info.findViewById(R.id.personName).performClick();
        answer(info, new Intent().putExtra("input", "李明!"));
        // The name with a trailing symbol is rejected before anything is saved: the validation
        // message is shown and the profile's name stays null.
        assertEquals("请输入中文或者英文字符", SignedIn.shownMessage());
        assertNull(me.profile.get("name"));
    }

    @Test
    public void savesALifestyleAnswer() {
        SignedIn me = SignedIn.as("13900000071");
        LifeStyleActivity lifestyle = Robolectric.buildActivity(LifeStyleActivity.class).setup().get();
        lifestyle.findViewById(R.id.SportFrequency).performClick();
        answer(lifestyle, new Intent().putExtra("select", "每周3-5次"));
        // Lifestyle answers are kept as a nested map under lifestyle, keyed by the row's id name;
        // the null check guards the cast until the first save arrives.
        Replies.await(() -> me.profile.get("lifestyle") != null
                && "每周3-5次".equals(((Map<?, ?>) me.profile.get("lifestyle")).get("SportFrequency")));
        assertEquals("每周3-5次", ((MapTextView) lifestyle.findViewById(R.id.SportFrequency)).getTextValue());
    }
}

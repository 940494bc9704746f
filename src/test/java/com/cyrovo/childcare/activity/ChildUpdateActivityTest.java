/*
 * Reaches the baby edit screen the way a user does, through the home page's head icon, and checks
 * that its changes reach the server store. Renaming goes through an input screen whose result
 * carries the new name in an input extra. Deleting goes through a confirmation screen whose result
 * carries RESULT true; after that the baby is gone and the app's main screen is opened.
 */
package com.cyrovo.childcare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyrovo.childcare.Babies;
import com.cyrovo.childcare.R;
import com.cyrovo.common.widget.MapTextView;
import com.cyrovo.core.Config;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.mine.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing a baby from its home page: a new name is saved; a confirmed delete drops the baby.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildUpdateActivityTest {

    private static ChildUpdateActivity edit(int baby) {
        ChildMainActivity home = ChildMainActivityTest.open(baby);
        home.findViewById(R.id.riv_child_icon_show).performClick();
        // The edit screen is built from the intent the icon click started, so it receives the baby
        // id the home page passed.
        return Robolectric.buildActivity(ChildUpdateActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void savesANewName() {
        SignedIn.as("13900000431");
        int baby = Babies.add("小米", "女", 7, null);
        ChildUpdateActivity screen = edit(baby);
        MapTextView name = screen.findViewById(R.id.mtv_child_name);
        assertEquals("小米", name.getTextValue());
        name.performClick();
        // The name field opens an input screen, and its answer comes back as input.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("input", "米粒"));
        screen.findViewById(R.id.btn_save_child).performClick();
        Replies.await(screen::isFinishing);
        assertEquals("米粒", Babies.get(baby).get("Name"));
    }

    @Test
    public void deletesTheBabyOnceConfirmed() {
        SignedIn.as("13900000432");
        int baby = Babies.add("豆豆", "男", 7, null);
        ChildUpdateActivity screen = edit(baby);
        screen.findViewById(R.id.btn_delete_child).performClick();
        // The delete button opens a confirmation screen, and RESULT true confirms the delete.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("RESULT", true));
        Replies.await(screen::isFinishing);
        assertNull(Babies.get(baby));
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(Config.INTENT_URI_APP_MAIN, main.getData());
        // The main screen is opened with child set to true.
        assertTrue(main.getBooleanExtra("child", false));
    }
}

/*
 * Drives the older FriendSetActivity, opened with FamilyId and Relation extras, through its
 * relation edit dialog and its warning toggle, and polls the son's link on the server after each
 * change.
 */
package com.cyrovo.health.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyrovo.health.LegacySignedIn;
import com.cyrovo.health.R;
import com.cyrovo.health.dialog.FriendSetEditDialog;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.mine.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.Server;

/**
 * The older family centre's settings of a member: the relation edited in its dialog and the warning
 * switch reach the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendSetActivityTest {

    @Test
    public void theEditedRelationAndWarningsReachTheServer() {
        // The son is signed in on the older request stack, which the settings screen uses; the
        // mother is then created only to link the pair, and the changes are expected on the son's
        // link.
        long son = LegacySignedIn.as("13900002109");
        SignedIn mother = SignedIn.as("13900002108");
        mother.link("13900002109", "儿子", true, "妈妈", true);
        Map<String, Object> link = Server.store().list(son, "mine.family").get(0);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), FriendSetActivity.class)
                .putExtra("FamilyId", (int) mother.id).putExtra("Relation", "妈妈");
        FriendSetActivity settings = Robolectric.buildActivity(FriendSetActivity.class, open).setup().get();
        settings.findViewById(R.id.friendset_rl).performClick();
        // The edit dialog is started for a result. It is built from that intent, and its result
        // intent is delivered back with RESULT_OK through receiveResult.
        Intent edit = shadowOf(settings).getNextStartedActivityForResult().intent;
        FriendSetEditDialog dialog = Robolectric.buildActivity(FriendSetEditDialog.class, edit).setup().get();
        ((TextView) dialog.findViewById(R.id.dialog_edittext)).setText("母亲");
        dialog.findViewById(R.id.dialog_comfirm_btn).performClick();
        shadowOf(settings).receiveResult(edit, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        Replies.await(() -> "母亲".equals(link.get("Relation")));

        ((ToggleButton) settings.findViewById(R.id.friendset_tb)).setChecked(true);
        Replies.await(() -> Boolean.TRUE.equals(link.get("ReciveHealthDataWarn")));
        assertEquals("母亲", ((TextView) settings.findViewById(R.id.friendset_tv)).getText().toString());
    }
}

/*
 * Checks that the evaluate bridge, given only a doctor id, looks the doctor up and starts
 * EvaluateActivity for a new review that carries the doctor's details.
 */
package com.cyrovo.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyrovo.familydr.activity.EvaluateActivity;
import com.cyrovo.familydr.response.MyEvaluationsResponse;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.testing.Replies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The evaluate-doctor bridge: it looks the doctor and the user's review up, then opens the review page. */
@RunWith(RobolectricTestRunner.class)
public class BridgeEvaluateActivityTest {

    @Test
    public void opensANewReviewOfTheDoctor() {
        // A newly signed-up user has no review of doctor 2001 yet, so the review page is expected
        // to open with IsNew true.
        SignUp.as("13600000043");
        BridgeEvaluateActivity bridge = Robolectric.buildActivity(BridgeEvaluateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BridgeEvaluateActivity.class).putExtra("docid", 2001L)).setup().get();
        // The bridge starts the next screen only after its lookups return, so the test polls with
        // peek before it takes the intent.
        Replies.await(() -> shadowOf(bridge).peekNextStartedActivity() != null);
        Intent next = shadowOf(bridge).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IsNew", false));
        // The Serializable EvaluationContent already names the doctor the server holds for that
        // id.
        assertEquals("王建国", ((MyEvaluationsResponse.Response) next.getSerializableExtra("EvaluationContent")).getDoctorName());
    }
}

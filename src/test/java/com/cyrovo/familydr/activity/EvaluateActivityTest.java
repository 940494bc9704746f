/*
 * Builds the review screen with a serializable review object and an IsNew flag, fills stars, tags
 * and text through its bound views, and presses submit. It then polls the server store through
 * Patient.reviewOf to see what was saved. The first test writes a review and then edits it,
 * starting the edit from an object that carries the saved values; the second checks that empty
 * text stops the send and shows a toast.
 */
package com.cyrovo.familydr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.cyrovo.familydr.Patient;
import com.cyrovo.familydr.response.MyEvaluationsResponse;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/**
 * Writing a doctor review with stars, tags and text, and editing it.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    /**
     * Returns a review object for doctor 2001 of type 3 with no star, tags or text, which is how a
     * new review starts.
     */
    static MyEvaluationsResponse.Response doctor2001() {
        MyEvaluationsResponse.Response doctor = new MyEvaluationsResponse.Response();
        doctor.setDoctorId(2001);
        doctor.setDoctorType(3);
        doctor.setDoctorName("王医生");
        return doctor;
    }

    /**
     * tagRows are child positions in the tag list. The method waits for all six tags before
     * tapping, because the tags arrive asynchronously and an earlier tap would find no child at
     * that row.
     */
    private static EvaluateActivity write(MyEvaluationsResponse.Response evaluation, boolean isNew, int stars, String text, int... tagRows) {
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, new Intent()
                .putExtra("EvaluationContent", evaluation).putExtra("IsNew", isNew)).setup().windowFocusChanged(true).get();
        Replies.await(() -> evaluate.binding.evaluationTagView.getChildCount() == 6);
        for (int row : tagRows) {
            evaluate.binding.evaluationTagView.getChildAt(row).findViewById(com.cyrovo.familydr.R.id.tv_e_tag).performClick();
        }
        evaluate.binding.ratingBar.setRating(stars);
        evaluate.binding.etEvaluation.setText(text);
        evaluate.binding.btnAddChild.performClick();
        return evaluate;
    }

    @Test
    public void writesAReviewThenEditsIt() {
        long user = SignUp.as("13922100001");
        // Rows 0 and 2 are tapped, and the server stores them as tag ids 1 and 3.
        write(doctor2001(), true, 4, "看得很仔细", 0, 2);
        Replies.await(() -> Patient.reviewOf(user, 2001) != null);
        Map<String, Object> review = Patient.reviewOf(user, 2001);
        assertEquals(4, review.get("star"));
        assertEquals(Arrays.asList(1L, 3L), review.get("tags"));
        assertEquals("看得很仔细", review.get("content"));

        MyEvaluationsResponse.Response mine = doctor2001();
        mine.setStar(4);
        mine.setTagId(Arrays.asList(1L, 3L));
        mine.setContent("看得很仔细");
        // The edit passes IsNew false and taps no tags; the saved review then has the new star and
        // text and an empty tag list, even though the starting object carried tags 1 and 3.
        write(mine, false, 2, "复诊时等了很久");
        Replies.await(() -> "复诊时等了很久".equals(Patient.reviewOf(user, 2001).get("content")));
        assertEquals(2, Patient.reviewOf(user, 2001).get("star"));
        assertEquals(Arrays.asList(), Patient.reviewOf(user, 2001).get("tags"));
    }

    @Test
    public void anEmptyReviewIsNotSent() {
        long user = SignUp.as("13922100002");
        // Five stars with empty text must not reach the server.
        write(doctor2001(), true, 5, "");
        // The message is read from the custom toast layout's text view, so the wait makes sure a
        // toast exists first.
        Replies.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("需要您填写对医生的评价",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.cyrovo.common.R.id.toast_text)).getText().toString());
        assertNull(Patient.reviewOf(user, 2001));
    }
}

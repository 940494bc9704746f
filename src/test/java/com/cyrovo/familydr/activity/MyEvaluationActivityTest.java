/*
 * Stores one review through EvaluationAPI, opens the my-reviews list, and checks the row's doctor,
 * text and tag, then the edit and delete actions the row offers. The review has to be stored
 * before the list is built, which the first await ensures. The delete runs last because confirming
 * it finishes the screen.
 */
package com.cyrovo.familydr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.familydr.Patient;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.api.EvaluationAPI;
import com.cyrovo.familydr.response.MyEvaluationsResponse;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * My reviews: the list with each review's doctor and tags, editing one, and deleting the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyEvaluationActivityTest {

    @Test
    public void listsMyReviewAndDeletesIt() {
        long user = SignUp.as("13922100008");
        EvaluationAPI review = new EvaluationAPI();
        review.setDoctorId(2001);
        review.setDoctorType(3);
        review.setStar(5);
        review.setEvaluationTagIds(Arrays.asList(2L));
        review.setContent("很专业");
        // The flag only records that the callback ran; the list check below shows whether the add
        // worked.
        final boolean[] added = new boolean[1];
        EvaluationAPI.addEvaluation(review, (url, body, e) -> added[0] = true);
        Replies.await(() -> added[0]);

        MyEvaluationActivity mine = Robolectric.buildActivity(MyEvaluationActivity.class).setup().windowFocusChanged(true).get();
        RecyclerView list = mine.binding.evaluationList;
        // Waits until the first row exists and its nested tag list has one child, the single tag
        // id 2 given above, before any view is read.
        Replies.await(() -> {
            View tagView = list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.evaluationTagView) : null;
            return tagView != null && ((RecyclerView) tagView).getChildCount() == 1;
        });
        View row = list.getChildAt(0);
        assertEquals("王建国", ((TextView) row.findViewById(R.id.doctor_name)).getText().toString());
        assertEquals("很专业", ((TextView) row.findViewById(R.id.evaluationDetail)).getText().toString());
        RecyclerView tags = row.findViewById(R.id.evaluationTagView);
        assertEquals("专业", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_e_tag)).getText().toString());

        // Edit starts the review screen with the review object itself as the EvaluationContent
        // extra.
        row.findViewById(R.id.editEvaluationLayout).performClick();
        Intent edit = shadowOf(mine).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("很专业", ((MyEvaluationsResponse.Response) edit.getSerializableExtra("EvaluationContent")).getContent());

        // Delete asks first; confirming removes the only review, after which the screen finishes
        // and the store holds none for doctor 2001.
        row.findViewById(R.id.deleteEvaluationLayout).performClick();
        Patient.dialogView(com.cyrovo.common.R.id.dialog_comfirm_btn).performClick();
        Replies.await(mine::isFinishing);
        assertNull(Patient.reviewOf(user, 2001));
    }
}

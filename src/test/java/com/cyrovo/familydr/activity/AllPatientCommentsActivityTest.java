/*
 * Tests the list of patients' reviews for doctor 2001, with users made by SignUp.as and the
 * server's reviews read back through Patient. open() builds the page with the doctor id and type,
 * gives it window focus, and waits for three rows plus the stored TIPOFFTAG object. After that,
 * one test reports a review from a popup, one starts a new review, and one posts six long reviews
 * to see that an expanded review stays expanded after scrolling.
 */
package com.cyrovo.familydr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.core.SharedStorage;
import com.cyrovo.familydr.Patient;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.adapter.PatientCommentsAdapter;
import com.cyrovo.familydr.response.MyEvaluationsResponse;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A doctor's reviews as patients see them: the tags given, each review, reporting one, and
 * starting one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class AllPatientCommentsActivityTest {

    private static AllPatientCommentsActivity open() {
        AllPatientCommentsActivity comments = Robolectric.buildActivity(AllPatientCommentsActivity.class,
                new Intent().putExtra("docID", 2001L).putExtra("doctorType", 3L)).setup().windowFocusChanged(true).get();
        RecyclerView list = comments.findViewById(R.id.rcl_all_comments);
        // The open() helper also waits for the TIPOFFTAG object in SharedStorage, so it is present
        // before any test taps a report button.
        Replies.await(() -> list.getChildCount() == 3 && SharedStorage.getInstance().readObject("TIPOFFTAG") != null);
        return comments;
    }

    @Test
    public void showsTheReviewsAndReportsOne() {
        long user = SignUp.as("13922100003");
        AllPatientCommentsActivity comments = open();
        RecyclerView list = comments.findViewById(R.id.rcl_all_comments);
        // Row 0 holds the tags and rows 1 and 2 are reviews, so the first review is shown under
        // the anonymous label.
        assertEquals("匿名患者", ((TextView) list.getChildAt(1).findViewById(R.id.tv_p_name)).getText().toString());
        assertEquals("刘先生", ((TextView) list.getChildAt(2).findViewById(R.id.tv_p_name)).getText().toString());
        RecyclerView tags = list.getChildAt(0).findViewById(R.id.etv);
        // the tags come with a reply of their own
        Replies.await(() -> "态度好(2)".equals(((TextView) tags.getChildAt(0).findViewById(R.id.tv_e_tag)).getText().toString()));

        list.getChildAt(2).findViewById(R.id.report).performClick();
        // The reasons list in the dialog reuses the report id; dialogView searches the newest
        // window first, so it finds the dialog's list rather than the row's button.
        RecyclerView reasons = (RecyclerView) Patient.dialogView(R.id.report);
        Replies.await(() -> reasons.getChildCount() == 4);
        reasons.getChildAt(0).performClick();
        // The server's review 5001 must list the reporting user's id in its reportedBy value.
        Replies.await(() -> Patient.review(5001).get("reportedBy").toString().contains(String.valueOf(user)));
        // After the report, the adapter's own item count is two.
        assertEquals(2, ((PatientCommentsAdapter) list.getAdapter()).getAdapterItemCount());
    }

    @Test
    public void evaluatingADoctorNotYetEvaluatedOpensANewReview() {
        SignUp.as("13922100004");
        AllPatientCommentsActivity comments = open();
        comments.findViewById(R.id.bindButton).performClick();
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in the
        // array for the asserts below.
        Replies.await(() -> (next[0] = shadowOf(comments).getNextStartedActivity()) != null);
        assertEquals(EvaluateActivity.class.getName(), next[0].getComponent().getClassName());
        // IsNew true marks that this user has not yet reviewed the doctor.
        assertTrue(next[0].getBooleanExtra("IsNew", false));
        assertEquals("王建国", ((MyEvaluationsResponse.Response) next[0].getSerializableExtra("EvaluationContent")).getDoctorName());
    }

    @Test
    public void anExpandedReviewStaysExpandedWhenScrolledBackTo() {
        // Twelve copies of the sentence make the text long enough that a review first shows
        // folded, with the "全文" control.
        String text = "";
        for (int i = 0; i < 12; i++) {
            text += "医生讲解很耐心，复诊安排合理。";
        }
        for (int i = 1; i <= 6; i++) {
            // Each pass signs up a different phone, from 13922100031 to 13922100036, so the six
            // reviews come from six users.
            long user = SignUp.as("1392210003" + i);
            MyEvaluationsResponse.Response doctor = new MyEvaluationsResponse.Response();
            // The id and type match the extras the review list is opened with below, so the new
            // reviews show up there.
            doctor.setDoctorId(2001);
            doctor.setDoctorType(3);
            EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, new Intent()
                    .putExtra("EvaluationContent", doctor).putExtra("IsNew", true)).setup().windowFocusChanged(true).get();
            // The six tags must be present before rating, so the form is fully loaded.
            Replies.await(() -> evaluate.binding.evaluationTagView.getChildCount() == 6);
            evaluate.binding.ratingBar.setRating(5);
            evaluate.binding.etEvaluation.setText(text);
            evaluate.binding.btnAddChild.performClick();
            Replies.await(() -> Patient.reviewOf(user, 2001) != null);
        }
        // A fresh page is built here rather than through open(), since open() waits for exactly
        // three rows.
        AllPatientCommentsActivity comments = Robolectric.buildActivity(AllPatientCommentsActivity.class,
                new Intent().putExtra("docID", 2001L).putExtra("doctorType", 3L)).setup().windowFocusChanged(true).get();
        RecyclerView list = comments.findViewById(R.id.rcl_all_comments);
        // After the six new reviews, the adapter holds nine items.
        Replies.await(() -> ((PatientCommentsAdapter) list.getAdapter()).getAdapterItemCount() == 9);
        // Adapter position 1 is the first review, below the tag row.
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("全文", ((TextView) first.findViewById(R.id.fold)).getText().toString());
        first.findViewById(R.id.fold).performClick();
        assertEquals("收起", ((TextView) first.findViewById(R.id.fold)).getText().toString());

        // down to the last review and back up to the first
        for (int step = 0; step < 12; step++) {
            list.scrollBy(0, 150);
            // Idling after each step of 150 pixels lets the RecyclerView lay out and rebind rows
            // between scrolls; in all, the list moves 1800 pixels each way.
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int step = 0; step < 12; step++) {
            list.scrollBy(0, -150);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The view holder is looked up again, because the one from before the scroll may have been
        // recycled.
        View back = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("收起", ((TextView) back.findViewById(R.id.fold)).getText().toString());
        // A max-lines value of Integer.MAX_VALUE means no line limit, which is what the expanded
        // review must keep.
        assertEquals(Integer.MAX_VALUE, ((TextView) back.findViewById(R.id.tv_p_comment)).getMaxLines());
    }
}

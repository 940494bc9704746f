/*
 * Opens a feed's detail through DynamicDetailActivity.open and replays the recorded intent to
 * build the page. It waits for the author's name, checks the three photos, then goes through the
 * title bar's more sheet to the report dialog and picks a reason. The report is then checked in
 * the server store, which the page fills through its own request.
 */
package com.cyrovo.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.common.view.THTitleBar;
import com.cyrovo.discovery.R;
import com.cyrovo.discovery.fragment.FindFragmentTest;
import com.cyrovo.discovery.fragment.SimpleBottomDialog;
import com.cyrovo.discovery.fragment.TipOffDialog;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.testing.Replies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.Server;

/**
 * A feed's detail, opened by its id as a tapped push opens it, and reporting it.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {

    @Test
    public void opensAFeedByIdAndReportsIt() {
        long user = SignUp.as("13600000002");
        FindFragmentTest.Host main = Robolectric.buildActivity(FindFragmentTest.Host.class).setup().get();
        // open only records the start intent under Robolectric; the next line fetches it, so the
        // detail page gets the same extras.
        DynamicDetailActivity.open(main, 303);
        Intent opened = shadowOf(main).getNextStartedActivity();
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, opened).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        Replies.await(() -> "王建国".equals(name.getText().toString()));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_photo)).getAdapter().getItemCount());

        ((THTitleBar) detail.findViewById(R.id.title_bar)).getRightView().performClick();
        // Runs the pending transaction that shows the more sheet.
        shadowOf(Looper.getMainLooper()).idle();
        SimpleBottomDialog more = (SimpleBottomDialog) detail.getSupportFragmentManager().findFragmentByTag("dialog");
        // The sheet's content is the first child of the design bottom sheet frame; its own first
        // child is the first option, the report entry.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) more.getDialog().findViewById(R.id.design_bottom_sheet)).getChildAt(0);
        sheet.getChildAt(0).performClick();
        // The report dialog replaces the sheet under the same tag, so the await holds until that
        // tag finds a TipOffDialog.
        Replies.await(() -> detail.getSupportFragmentManager().findFragmentByTag("dialog") instanceof TipOffDialog);
        TipOffDialog tipOff = (TipOffDialog) detail.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView reasons = tipOff.getDialog().findViewById(R.id.recycler_view);
        // Measured with unspecified specs and laid out to 1080 by 1000, so the reasons get view
        // holders.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 1000);
        // The reason at position 2 is the one whose label is checked below.
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();

        List<Map<String, Object>> reports = Server.store().list(user, "discovery.reports");
        // The report is written only when the server handles it, so the list is watched until the
        // entry appears.
        Replies.await(() -> !reports.isEmpty());
        // The feed id is stored as a long, hence 303L.
        assertEquals(303L, reports.get(0).get("feedId"));
        assertEquals("违法违规", reports.get(0).get("label"));
    }
}

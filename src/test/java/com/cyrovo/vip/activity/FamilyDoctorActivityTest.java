/*
 * Drives one non-member through four screens in a fixed order, each built by Robolectric from the
 * intent the previous screen started. The hub's second tab starts the package list with
 * PackageType "tab_2". The list's only row opens the care detail. The detail's buy button opens
 * the membership notice dialog for a result. The dialog's confirm result is then handed back to
 * the detail, which must go on to start a screen with PackageType "tab_1".
 */
package com.cyrovo.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.vip.VipUser;
import com.cyrovo.vip.dialog.PackageNoticeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The family-doctor hub's care tab lists the care packages the server offers; a package's detail
 * keeps its purchase behind the membership gate.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyDoctorActivityTest {

    @Test
    public void careTabListsPackagesWhoseDetailAsksANonMemberToJoinFirst() {
        // The VIP flag on the shared UserProfile singleton is cleared before the hub is built, so
        // the detail's buy button takes the non-member path checked at the end.
        VipUser.signIn("13900000031");
        UserProfile.INSTANCE.setVip(false);
        FamilyDoctorActivity hub = Robolectric.buildActivity(FamilyDoctorActivity.class).setup().get();
        hub.findViewById(R.id.tab_2).performClick();
        Intent tab = shadowOf(hub).getNextStartedActivity();
        assertEquals("tab_2", tab.getStringExtra("PackageType"));

        VipServiceGroupComboListActivity list = Robolectric.buildActivity(VipServiceGroupComboListActivity.class, tab).setup().get();
        RecyclerView packages = list.findViewById(R.id.recycleView);
        // The package count is awaited rather than asserted at once. The layout step after it is
        // needed because getChildAt(0) returns a row only once the RecyclerView has laid out its
        // children.
        Replies.await(() -> ((BaseRecyclerAdapter) packages.getAdapter()).getAdapterItemCount() == 1);
        VipUser.layOut(packages);
        View row = packages.getChildAt(0);
        assertEquals("慢病关怀服务包", ((TextView) row.findViewById(R.id.vipServiceName)).getText().toString());
        assertEquals("慢病", ((TextView) row.findViewById(R.id.vipServiceTag)).getText().toString());
        row.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(VipServiceDetailCareActivity.class.getName(), open.getComponent().getClassName());

        VipServiceDetailCareActivity detail = Robolectric.buildActivity(VipServiceDetailCareActivity.class, open).setup().get();
        View buy = detail.findViewById(R.id.comfirm_btn);
        // Waiting for the button to be visible keeps the click from landing on a button that is
        // not yet shown.
        Replies.await(() -> buy.getVisibility() == View.VISIBLE);
        buy.performClick();
        Intent ask = shadowOf(detail).getNextStartedActivityForResult().intent;
        PackageNoticeDialog notice = Robolectric.buildActivity(PackageNoticeDialog.class, ask).setup().get();
        assertEquals("成为会员", ((TextView) notice.findViewById(R.id.dialog_title)).getText().toString());
        notice.findViewById(R.id.dialog_comfirm_btn).performClick();
        // Robolectric does not pass the dialog's result back on its own. receiveResult hands the
        // detail the dialog's result code and intent, and only after that does the detail start
        // the tab_1 screen checked next.
        shadowOf(detail).receiveResult(ask, shadowOf(notice).getResultCode(), shadowOf(notice).getResultIntent());
        assertEquals("tab_1", shadowOf(detail).getNextStartedActivity().getStringExtra("PackageType"));
    }
}

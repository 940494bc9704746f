/*
 * Shows the doctor feed fragment in Host and drives it against the test server and ShareSDK, whose
 * recorded shares are read through getSentShares. The first test lists five feeds and likes the
 * first, with the count updated at once and the like awaited in the store. It then shares that
 * feed through the ll_moments option and checks the share params, the server's share list and the
 * new count. The second test shares through ll_wechat and waits for the share to be stored. The
 * third waits for the load failure text in the footer. Host and shown are used by other tests in
 * the package as well.
 */
package com.cyrovo.discovery.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.discovery.R;
import com.cyrovo.discovery.adapter.DynamicAdapter;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.base.HealthBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import server.Server;

/**
 * The doctor feed tab (MainActivity's second tab, shown here in a plain host while MainActivity is
 * left out of the build): its page of feeds, liking one and sharing one.
 */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    /**
     * A bare HealthBaseActivity with no view model, enough to host fragments; other tests also use
     * it as the activity that starts pages.
     */
    public static class Host extends HealthBaseActivity {
        @Override
        public BaseViewModel getModel() {
            return null;
        }
    }

    /**
     * Adds a new FindFragment to the host's content view with commitNow, so getView is ready when
     * this returns.
     */
    static FindFragment shown(Host host) {
        FindFragment find = new FindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        return find;
    }

    @Test
    public void listsTheFeedsAndLikesAndSharesOne() {
        long user = SignUp.as("13600000001");
        Host main = Robolectric.buildActivity(Host.class).setup().get();
        FindFragment find = shown(main);
        RecyclerView list = find.getView().findViewById(R.id.recycler_view);
        // The first page from the server holds five feeds.
        Replies.await(() -> list.getAdapter().getItemCount() == 5);
        list.measure(0, 0);
        // A 4000-tall layout creates view holders for the rows read below.
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("王建国", ((TextView) first.itemView.findViewById(R.id.tv_name)).getText().toString());

        first.itemView.findViewById(R.id.ll_like).performClick();
        // The like count changes at once after the tap, before the server has the like.
        assertEquals("13", ((TextView) first.itemView.findViewById(R.id.tv_like)).getText().toString());
        Replies.await(() -> ((Set<?>) Server.store().value("discovery.likes/301")).contains(user));

        first.itemView.findViewById(R.id.ll_share).performClick();
        // The share dialog is added under the tag "dialog", and the await holds until it is there.
        Replies.await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        ShareDialog dialog = (ShareDialog) main.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getDialog().findViewById(R.id.ll_moments).performClick();
        // The last share ShareSDK recorded is the one this tap sent.
        Platform.ShareParams sent = ShareSDK.getSentShares().get(ShareSDK.getSentShares().size() - 1);
        assertEquals("WechatMoments", sent.get("platform"));
        assertEquals("王建国医生的动态", sent.get("title"));
        Replies.await(() -> Server.store().value("discovery.shares/301") != null
                && !((java.util.List<?>) Server.store().value("discovery.shares/301")).isEmpty());
        // Checked only after the stored share is seen, so the count has had its reply to update
        // from.
        assertEquals("4", ((TextView) first.itemView.findViewById(R.id.tv_share)).getText().toString());
        // The shared link must point at the feed's own page, id 301.
        assertTrue(sent.get("url").toString().endsWith("dynamics.html?id=301"));
    }

    @Test
    public void sharingAFeedToFriendsCountsTheShare() {
        SignUp.as("13600000021");
        Host main = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = shown(main).getView().findViewById(R.id.recycler_view);
        Replies.await(() -> list.getAdapter().getItemCount() == 5);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_share).performClick();
        Replies.await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        ShareDialog dialog = (ShareDialog) main.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getDialog().findViewById(R.id.ll_wechat).performClick();
        assertEquals("Wechat", ShareSDK.getSentShares().get(ShareSDK.getSentShares().size() - 1).get("platform"));
        // Null is checked before the cast, since the list appears only with the first stored
        // share.
        Replies.await(() -> Server.store().value("discovery.shares/301") != null
                && !((java.util.List<?>) Server.store().value("discovery.shares/301")).isEmpty());
    }

    @Test
    public void aFailedLoadShowsInTheFooter() {
        // The only test here that signs no one up before opening the host.
        Host main = Robolectric.buildActivity(Host.class).setup().get();
        FindFragment find = shown(main);
        RecyclerView list = find.getView().findViewById(R.id.recycler_view);
        // The load-more footer is a TextView, and its text reports the failure.
        TextView footer = (TextView) ((DynamicAdapter) list.getAdapter()).getCustomLoadMoreView();
        Replies.await(() -> "加载失败，请上拉重试".equals(footer.getText().toString()));
        // The failed load leaves the adapter with no feeds.
        assertEquals(0, ((DynamicAdapter) list.getAdapter()).getAdapterItemCount());
    }
}

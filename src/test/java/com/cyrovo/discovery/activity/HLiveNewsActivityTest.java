/*
 * Opens the news columns screen on column 13 and checks that there are three tabs with the pager
 * on the third. It then reads the third page's list and waits for its two articles. Finally it
 * waits for the server to record column 13 as seen for this user.
 */
package com.cyrovo.discovery.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.discovery.R;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.testing.Replies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import server.Server;

/**
 * The news columns: one tab per column, opened on the column asked for, with that column's
 * articles; opening a new column marks it seen.
 */
@RunWith(RobolectricTestRunner.class)
public class HLiveNewsActivityTest {

    @Test
    public void opensTheColumnAskedForWithItsArticles() {
        long user = SignUp.as("13600000006");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HLiveNewsActivity.class).putExtra("id", 13);
        HLiveNewsActivity news = Robolectric.buildActivity(HLiveNewsActivity.class, intent).setup().get();
        Replies.await(() -> news.binding.hcfhTab.getTabCount() == 3);
        // Column 13 is the third of the three tabs, so the pager starts at index 2.
        assertEquals(2, news.binding.newsPager.getCurrentItem());

        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) news.binding.newsPager.getAdapter();
        // The fragment's view is needed to reach its list, so this relies on the pager having
        // already created page 2.
        RecyclerView list = pages.getItem(2).getView().findViewById(R.id.rv_news_list);
        Replies.await(() -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getAdapterItemCount() == 2);
        // The value stays null until the server stores the first mark, and calling contains on
        // that null would throw, hence the null check first; the id is stored as a long.
        Replies.await(() -> Server.store().value("discovery.seenColumns/" + user) != null
                && ((Set<?>) Server.store().value("discovery.seenColumns/" + user)).contains(13L));
    }
}

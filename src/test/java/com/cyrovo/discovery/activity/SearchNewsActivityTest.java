/*
 * Drives the news search screen. Text goes into the search box, the search button runs the query,
 * and the results fill a refreshable list. The first test opens the one article found for 血压 and
 * checks the web page intent, then searches 感冒, which finds nothing, and checks the empty view and
 * its tip. The second test checks that the delete button empties the results.
 */
package com.cyrovo.discovery.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.discovery.R;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Server;

/**
 * Searching the news: the articles found open their page; a search finding none shows the tip.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchNewsActivityTest {

    @Test
    public void findsArticlesOpensOneAndTellsWhenNoneMatch() {
        SignUp.as("13600000007");
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_search_news_list);
        ((TextView) search.findViewById(R.id.et_search_content)).setText("血压");
        // The query runs on the button and not while typing, so each setText is followed by a
        // click.
        search.findViewById(R.id.tv_search).performClick();
        Replies.await(() -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getAdapterItemCount() == 1);
        // The list is laid out so position 0 has a view holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the started intent instead of starting it, so its target and extras
        // are read from that record.
        Intent article = shadowOf(search).getNextStartedActivity();
        assertEquals(HealthNewsWebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("高血压患者的用药提醒", article.getStringExtra("newsTitle"));
        // The article URL is built on the server base with the article id and IsApp=1.
        assertEquals(Server.url() + "web/news/detail?id=404&IsApp=1", article.getStringExtra("newsUrl"));

        ((TextView) search.findViewById(R.id.et_search_content)).setText("感冒");
        search.findViewById(R.id.tv_search).performClick();
        // When nothing is found, the empty view turns visible once the reply arrives.
        Replies.await(() -> search.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关文章", ((TextView) search.findViewById(R.id.tv_empty_tips)).getText().toString());
    }

    @Test
    public void theClearButtonClearsTheArticlesFound() {
        SignUp.as("13600000027");
        SearchNewsActivity search = Robolectric.buildActivity(SearchNewsActivity.class).setup().get();
        // The adapter is taken before the search, so the test relies on the screen reusing this
        // same adapter for its results.
        BaseRecyclerAdapter<?> found = (BaseRecyclerAdapter<?>) ((RecyclerView) search.findViewById(R.id.rv_search_news_list)).getAdapter();
        ((TextView) search.findViewById(R.id.et_search_content)).setText("血压");
        search.findViewById(R.id.tv_search).performClick();
        Replies.await(() -> found.getAdapterItemCount() == 1);
        search.findViewById(R.id.delete).performClick();
        // Checked at once with no await: the clear must take effect on the tap itself.
        assertEquals(0, found.getAdapterItemCount());
    }
}

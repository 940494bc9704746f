/*
 * Shows the health news home fragment in the plain host activity from FindFragmentTest and waits
 * for its three sources: the recommended articles, the banners and the column titles. A tap on the
 * first article starts the web page, and the server then counts a hit for it. A tap on the first
 * column title starts the columns screen for that column.
 */
package com.cyrovo.discovery.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrovo.discovery.R;
import com.cyrovo.discovery.activity.HLiveNewsActivity;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Server;

/**
 * The health news home: banners, the column titles and the recommended articles; a tap opens an
 * article (counting the hit) or a column.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    @Test
    public void showsBannersColumnsAndRecommendationsAndOpensThem() {
        SignUp.as("13600000005");
        FindFragmentTest.Host host = Robolectric.buildActivity(FindFragmentTest.Host.class).setup().get();
        DiscoveryFragment home = new DiscoveryFragment();
        // commitNow attaches the fragment synchronously, so its binding and adapters exist on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView articles = home.binding.rvRecommend;
        // Each of the three lists loads from its own reply, so the check waits until every one has
        // its count.
        Replies.await(() -> articles.getAdapter().getItemCount() == 3 && home.bannerAdapter.getCount() == 2
                && home.articleTitlesAdapter.getItemCount() == 3);
        // Layout gives the rows view holders, so the first row can be read and clicked.
        articles.measure(0, 0);
        articles.layout(0, 0, 1080, 3000);
        RecyclerView.ViewHolder first = articles.findViewHolderForAdapterPosition(0);
        assertEquals("冬季进补的三个误区", ((TextView) first.itemView.findViewById(R.id.tv_title_item_news)).getText().toString());
        assertEquals("健康饮食", ((TextView) first.itemView.findViewById(R.id.tv_classification)).getText().toString());

        first.itemView.performClick();
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(HealthNewsWebActivity.class.getName(), article.getComponent().getClassName());
        // Unlike the search results, this URL carries only the article id.
        assertEquals(Server.url() + "web/news/detail?id=401", article.getStringExtra("newsUrl"));
        // Integer.valueOf(1).equals is false for a missing value, so a hit not yet stored keeps
        // the await waiting instead of throwing.
        Replies.await(() -> Integer.valueOf(1).equals(Server.store().value("discovery.hits/401")));

        RecyclerView titles = home.binding.rvArticleTitles;
        titles.measure(0, 0);
        titles.layout(0, 0, 1080, 200);
        titles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent column = shadowOf(host).getNextStartedActivity();
        assertEquals(HLiveNewsActivity.class.getName(), column.getComponent().getClassName());
        // getIntExtra returns -1 when the extra is absent, which fails the check; the first column
        // has id 11.
        assertEquals(11, column.getIntExtra("id", -1));
    }
}

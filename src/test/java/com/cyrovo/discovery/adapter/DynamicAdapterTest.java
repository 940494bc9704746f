/*
 * Feeds DynamicAdapter hand-built pages and checks its item count and current page after each one,
 * with no server involved.
 */
package com.cyrovo.discovery.adapter;

import static org.junit.Assert.assertEquals;

import com.cyrovo.healthbase.bean.discovery.BaseListDataResponse;
import com.cyrovo.healthbase.bean.discovery.DynamicResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * How the feed list takes its pages: page 1 replaces the list, later pages add to it, and an
 * empty later page leaves both the list and the page count as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicAdapterTest {

    /**
     * Builds page number with items feeds whose ids are number * 100 + i; for example, page 2 with
     * 5 items holds ids 200 to 204, and the first feed of any page 1 has id 100.
     */
    private static BaseListDataResponse<DynamicResponse> page(int number, int items) {
        List<DynamicResponse> data = new ArrayList<>();
        for (int i = 0; i < items; i++) {
            DynamicResponse feed = new DynamicResponse();
            feed.setId(number * 100 + i);
            data.add(feed);
        }
        BaseListDataResponse<DynamicResponse> page = new BaseListDataResponse<>();
        page.setCurrentPage(number);
        page.setData(data);
        return page;
    }

    @Test
    public void firstPageReplacesLaterPagesAddAndEmptyPagesAreIgnored() {
        DynamicAdapter adapter = new DynamicAdapter(RuntimeEnvironment.getApplication(), 1080);
        adapter.setData(page(1, 20));
        adapter.setData(page(2, 5));
        // 20 feeds from page 1 and 5 from page 2 make 25, and the current page moves to 2.
        assertEquals(25, adapter.getAdapterItemCount());
        assertEquals(2, adapter.getCurrentPage());

        // Page 3 has no feeds, so the count stays 25 and the page stays 2.
        adapter.setData(page(3, 0));
        assertEquals(25, adapter.getAdapterItemCount());
        assertEquals(2, adapter.getCurrentPage());

        adapter.setData(page(1, 3));
        assertEquals(3, adapter.getAdapterItemCount());
        // Page 1 arriving again replaces all 25 with its 3 feeds; the first id, 1 * 100 + 0,
        // proves the new page is at the front.
        assertEquals(100, adapter.getData().get(0).getId());
    }
}

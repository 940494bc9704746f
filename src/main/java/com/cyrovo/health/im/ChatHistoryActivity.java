/*
 * Shows the chat history between two IM accounts, fetching it from the server a page at a time.
 * onCreate reads both account ids from the intent and builds the list through initView. It then
 * calls init, which loads the first page, scrolls to the end and hides the loading overlay.
 * Pulling the list down calls refresh, which hands the next page to the adapter. Both paths go
 * through getChatHistoryList, which sends the shared pageNo and PAGE_SIZE. pageNo is increased on
 * the UI thread after each successful load, so each request asks for the page after the last one
 * loaded.
 */
package com.cyrovo.health.im;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.cyrovo.common.R;
import com.cyrovo.health.api.IM;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.ChatHistoryListResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.widget.PendingView;

import java.io.IOException;

public class ChatHistoryActivity extends BaseActivity {

    /**
     * Holds the message rows; the list itself holds the LRecyclerViewAdapter that wraps this
     * adapter, and all data updates go to this inner adapter.
     */
    private ChatAdapter chatAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LRecyclerView lvChart;
    /**
     * Overwritten by every response that getChatHistoryList parses; its isSuccess decides which
     * listener is called.
     */
    private ChatHistoryListResponse chatHistoryListResponse;
    /**
     * Read from the "openimId" and "toOpenimId" extras; the activity finishes unless both are
     * non-empty.
     */
    private String openIMId, toOpenIMId;
    /**
     * One-based page number sent with each request. init loads page 1 and moves it to 2, so the
     * first pull-to-refresh asks for page 2 and leaves it at 3.
     */
    private int pageNo = 1;
    /**
     * Sent as the string "100" for every request.
     */
    private final static int PAGE_SIZE = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_history);

        // Shows the loading overlay; both init callbacks hide it again.
        PendingView.bindActivity(this);

        Intent data = getIntent();
        if (data == null) {
            finish();
        }

        openIMId = data.getStringExtra("openimId");
        toOpenIMId = data.getStringExtra("toOpenimId");

        if (TextUtils.isEmpty(openIMId) || TextUtils.isEmpty(toOpenIMId)) {
            finish();
            return;
        }

        // the adapter needs the own IM id, so it is set up after the extras are read
        initView();

        // Must run after initView, because its callbacks use chatAdapter and lvChart.
        init();


        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        initActionBar(R.string.chatHistory);
    }

    @Override
    public BaseModel getModel() {
        return null;
    }

    private void initView() {
        chatAdapter = new ChatAdapter(this);
        chatAdapter.setOpenIMId(openIMId);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(this,chatAdapter);
        lvChart = (LRecyclerView) findViewById(R.id.lv_chart);
        lvChart.setAdapter(mLRecyclerViewAdapter);
        lvChart.setLayoutManager(new LinearLayoutManager(this));
        lvChart.addItemDecoration(new ItemDevide());
        lvChart.setRefreshProgressStyle(22);
        lvChart.setArrowImageView(R.drawable.iconfont_downgrey);
        // Only onRefresh does anything, so pulling down is the only way later pages get loaded.
        lvChart.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onBottom() {

            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }
        });
    }

    /**
     * Loads page pageNo and passes its messages to chatAdapter.addData instead of setData, then
     * ends the refresh animation. On failure the animation is still ended, so the user can pull
     * again, and pageNo stays the same, so the next pull retries that page.
     */
    private void refresh() {
        getChatHistoryList(openIMId, toOpenIMId,
                new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        // The raw response string is parsed again here, because getChatHistoryList
                        // passes the original text on rather than its parsed object.
                        final ChatHistoryListResponse result = JSON.parseObject(response, ChatHistoryListResponse.class);
                        ChatHistoryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the response parsed for this request before posting.
                                chatAdapter.addData(result.getData());
                                lvChart.refreshComplete();
                                pageNo ++;
                            }
                        });
                    }
                }, new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        ChatHistoryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                lvChart.refreshComplete();
                            }
                        });
                    }
                });

    }

    /**
     * Loads the first page, replaces the adapter's data with it and hides the overlay. The error
     * path also hides the overlay, so a failed load does not leave the screen covered.
     */
    private void init() {
        getChatHistoryList(openIMId, toOpenIMId,
                new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        final ChatHistoryListResponse result = JSON.parseObject(response, ChatHistoryListResponse.class);
                        ChatHistoryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                chatAdapter.setData(result.getData());
                                // Scrolling to position getItemCount puts the end of the list in
                                // view once the page is shown.
                                lvChart.scrollToPosition(chatAdapter.getItemCount());
                                PendingView.setVisiablity(ChatHistoryActivity.this, View.GONE);
                                pageNo ++;
                            }
                        });
                    }
                }, new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        ChatHistoryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PendingView.setVisiablity(ChatHistoryActivity.this, View.GONE);
                            }
                        });
                    }
                });

    }

    /**
     * Makes a request only when NetworkRequest reports a login; otherwise neither listener is
     * called. A parsed reply whose isSuccess is false goes to errorListener with only its message
     * text. A successful reply goes to listener with the unparsed response, so callers parse it
     * themselves.
     */
    public void getChatHistoryList(final String openimId, final String toOpenimId, final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            IM.GetChatHistoryList(openimId, toOpenimId, String.valueOf(pageNo), String.valueOf(PAGE_SIZE), new IHttpListener() {
                @Override
                public void reponse(String responseOrigin, final IOException e) {
                    chatHistoryListResponse = JSON.parseObject(responseOrigin, ChatHistoryListResponse.class);
                    if (!chatHistoryListResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(chatHistoryListResponse.getMsg(), null);
                        }
                    } else if (listener != null) {
                        listener.reponse(responseOrigin, null);
                    }
                }
            }, errorListener);
        }
    }

    /**
     * Adds no space around items, because getItemOffsets leaves outRect unchanged.
     */
    class ItemDevide extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        }
    }
}

// Stand-in for XRefreshView (pull-to-refresh / load-more container, published only on jcenter, not served
// now). Written from the app's calls: it shows its content child, a header line while pulled or refreshing,
// and an optional empty view. A downward pull past the threshold on content scrolled to the top (or
// startRefresh()) calls onRefresh(); reaching the end of a RecyclerView content with auto load-more, an
// upward pull at the end, or a tap on the adapter's load-more footer calls onLoadMore(false).
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    /** A listener with empty callbacks: override only the ones needed. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onRelease(float direction) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }

    /**
     * A single line of text stands in for the header, unlike XRefreshView, whose header moves with
     * the pull and shows an arrow, a progress indicator and the last refresh time.
     */
    private final TextView header;
    private final int touchSlop;
    private final int pullThreshold;
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean loadComplete;
    private boolean hideFooterWhenComplete = true;
    private boolean moveForHorizontal;
    private boolean disallowIntercept;
    private boolean refreshing;
    private boolean loadingMore;
    private View emptyView;
    private boolean emptyViewEnabled;
    private RecyclerView watchedRecyclerView;
    private float downX;
    private float downY;
    private int dragDirection;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad);
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = pad * 5;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
        watchContent();
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        watchContent();
        updateFooter();
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        watchContent();
    }

    public void setHideFooterWhenComplete(boolean hide) {
        hideFooterWhenComplete = hide;
        updateFooter();
    }

    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    /** While true, drags are left to the content and never start a pull. */
    public void disallowInterceptTouchEvent(boolean disallow) {
        disallowIntercept = disallow;
    }

    /** Marks that no more pages exist (true) or that loading more may resume (false). */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        if (complete) {
            loadingMore = false;
        }
        updateFooter();
    }

    public boolean hasLoadCompleted() {
        return loadComplete;
    }

    /** Starts a refresh as a completed pull would: shows the header and calls onRefresh(). */
    public void startRefresh() {
        if (!pullRefreshEnable || refreshing || listener == null) {
            return;
        }
        refreshing = true;
        header.setText("Refreshing...");
        header.setVisibility(VISIBLE);
        listener.onRefresh();
    }

    public void stopRefresh() {
        stopRefresh(true);
    }

    /**
     * The success flag is ignored in this stub: the header just hides, whereas XRefreshView's
     * header first shows whether the refresh succeeded.
     */
    public void stopRefresh(boolean success) {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    /**
     * The hideFooter argument is ignored in this stub: the footer keeps the visibility
     * updateFooter gives it, while in XRefreshView this argument decides whether the footer hides
     * once loading stops.
     */
    public void stopLoadMore(boolean hideFooter) {
        loadingMore = false;
        updateFooter();
    }

    /** Asks for the next page, as reaching the end of the list does; ignored while that is not allowed. */
    public void notifyLoadMore() {
        if (!pullLoadEnable || loadComplete || loadingMore || refreshing || listener == null) {
            return;
        }
        loadingMore = true;
        updateFooter();
        listener.onLoadMore(false);
    }

    public void setEmptyView(int layoutId) {
        setEmptyView(LayoutInflater.from(getContext()).inflate(layoutId, this, false));
    }

    public void setEmptyView(View view) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = view;
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        enableEmptyView(emptyViewEnabled);
    }

    /** Shows the empty view in place of the content (true) or the content again (false). */
    public void enableEmptyView(boolean enable) {
        emptyViewEnabled = enable;
        if (emptyView == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == emptyView) {
                child.setVisibility(enable ? VISIBLE : GONE);
            } else if (child != header) {
                child.setVisibility(enable ? GONE : VISIBLE);
            }
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != emptyView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchContent();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            watchContent();
        }
    }

    private void watchContent() {
        View content = getContentView();
        if (!(content instanceof RecyclerView) || content == watchedRecyclerView) {
            return;
        }
        watchedRecyclerView = (RecyclerView) content;
        watchedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    notifyLoadMore();
                }
            }
        });
    }

    private void updateFooter() {
        if (watchedRecyclerView == null
                || !(watchedRecyclerView.getAdapter() instanceof BaseRecyclerAdapter)) {
            return;
        }
        View footer = ((BaseRecyclerAdapter<?>) watchedRecyclerView.getAdapter()).getCustomLoadMoreView();
        if (footer == null) {
            return;
        }
        if (footer instanceof XRefreshViewFooter) {
            XRefreshViewFooter f = (XRefreshViewFooter) footer;
            f.setRefreshView(this);
            f.showState(loadComplete ? XRefreshViewFooter.COMPLETE
                    : loadingMore ? XRefreshViewFooter.LOADING : XRefreshViewFooter.READY);
        }
        footer.setVisibility(!pullLoadEnable || (loadComplete && hideFooterWhenComplete) ? GONE : VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disallowIntercept) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) < touchSlop || (moveForHorizontal && Math.abs(dx) > Math.abs(dy))) {
                    return false;
                }
                View content = getContentView();
                if (dy > 0 && pullRefreshEnable && !refreshing
                        && (content == null || !content.canScrollVertically(-1))) {
                    dragDirection = 1;
                } else if (dy < 0 && pullLoadEnable && !loadComplete
                        && (content == null || !content.canScrollVertically(1))) {
                    dragDirection = -1;
                }
                return dragDirection != 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDirection == 0) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only the header's text and visibility change during a drag in this stub; neither
                // it nor the content follows the finger as they do in XRefreshView.
                if (dragDirection > 0 && listener != null) {
                    header.setVisibility(VISIBLE);
                    header.setText(dy >= pullThreshold ? "Release to refresh" : "Pull to refresh");
                    listener.onHeaderMove(Math.min(1d, dy / pullThreshold), (int) dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                dragDirection = 0;
                if (listener != null) {
                    listener.onRelease(dy);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= pullThreshold) {
                    if (direction > 0) {
                        startRefresh();
                        return true;
                    }
                    notifyLoadMore();
                }
                if (!refreshing) {
                    header.setVisibility(GONE);
                }
                return true;
            default:
                return true;
        }
    }
}

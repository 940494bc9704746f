/*
 * Callback contract whose only method, onLoadMore, signals that more items should be loaded.
 */
package com.cyrovo.common.view.RecyclerView;

public interface RecyclerViewOnLoadMoreListener {
    public void onLoadMore();
}

// Stand-in for XRefreshView's load-more footer (published only on jcenter, not served now): one line of text
// at the end of a BaseRecyclerAdapter list telling whether more can be loaded, is loading or is all loaded.
// A tap while more can be loaded asks the XRefreshView for the next page.
package com.andview.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class XRefreshViewFooter extends TextView {
    static final int READY = 0;
    static final int LOADING = 1;
    static final int COMPLETE = 2;

    private XRefreshView refreshView;
    private int state = -1;

    public XRefreshViewFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showState(READY);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == READY && refreshView != null) {
                    refreshView.notifyLoadMore();
                }
            }
        });
    }

    void setRefreshView(XRefreshView refreshView) {
        this.refreshView = refreshView;
    }

    void showState(int state) {
        this.state = state;
        setText(state == LOADING ? "Loading..." : state == COMPLETE ? "No more data" : "Tap to load more");
    }
}

/*
 * Base screen for session lists. initView inflates the list layout, gives the RecyclerView a
 * vertical linear layout manager, and fills the empty-state container with the layout that the
 * subclass names. init then installs the adapter that the subclass supplies. Both hooks default to
 * nothing, so init depends on initView having set recyclerView first.
 */
package com.cyrovo.health.fragment.consult;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyrovo.health.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;

public class SessionBaseFragment extends HealthBaseFragment {
    RecyclerView recyclerView;
    RelativeLayout rlEmpty;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View content = inflater.inflate(R.layout.layout_session_list, container, false);
        recyclerView = (RecyclerView) content.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rlEmpty = (RelativeLayout) content.findViewById(R.id.rl_empty);
        // With the default resource 0, inflating fails, and the catch leaves the empty-state
        // container blank.
        try {
            View emptyView = inflater.inflate(getEmptyViewRes(), rlEmpty, false);
            rlEmpty.addView(emptyView);
        } catch (Exception e) {
            // no usable empty view layout for this list
        }
        return content;
    }

    @Override
    protected void init() {
        RecyclerView.Adapter adapter = getAdapter();
        // A null adapter leaves the list without an adapter instead of failing.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    protected RecyclerView.Adapter getAdapter() {
        return null;
    }

    @LayoutRes
    protected int getEmptyViewRes(){
        return 0;
    }

    @Override
    protected void loadData() {
        super.loadData();
    }
}

/*
 * Shows titled sections, each built as an ExpandLayout that holds a list of views and can expand
 * when allowed. Each view holder gets its own layout, created from the application context,
 * registered with this adapter as its expand listener and kept in mViews. Binding passes the
 * section's views, expandability and title into that layout. addData appends one section and
 * refreshes every row, and clear drops both the layouts and the sections.
 */
package com.cyrovo.healthbase.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.healthbase.widget.ExpandLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExpandListAdapter  extends RecyclerView.Adapter<ExpandListAdapter.ViewHolder> implements ExpandLayout.OnItemExpandListener{
    List<ExpandLayout> mViews = new ArrayList<>();
    List<Data> mDatas = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExpandLayout expandLayout = new ExpandLayout(parent.getContext().getApplicationContext(), parent);
        mViews.add(expandLayout);
        expandLayout.setOnViewExpand(this);
        return new ViewHolder(expandLayout.build(), expandLayout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ExpandLayout layout = holder.mLayout;
        // ITEM sections pass their views as item views, and every other type passes them as custom
        // views.
        switch (mDatas.get(position).mType)
        {
            case ITEM:
                layout.setItemViews(mDatas.get(position).mCustomView);
                break;
            default:
                layout.setCustomViews(mDatas.get(position).mCustomView);
                break;
        }
        layout.setExpandable(mDatas.get(position).mIsCanExpand);
        layout.setTitle(mDatas.get(position).mTitle);
    }

    @Override
    public void onExpand(ExpandLayout layout) {
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    public void addData(Data data)
    {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mViews.clear();
        mDatas.clear();
        notifyDataSetChanged();
    }

    enum TYPE{
        COMMON,
        ITEM
    }
    public static class Data implements Serializable{
        public List<View> mCustomView;
        public String mTitle;
        public TYPE mType = TYPE.COMMON;
        /**
         * New sections default to the COMMON type and are expandable.
         */
        public boolean mIsCanExpand = true;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ExpandLayout mLayout;
        public ViewHolder(View itemView, ExpandLayout layout) {
            super(itemView);
            mLayout = layout;
        }
    }
}

/*
 * Builds each row from its own ExpandLayout and fills it from a Data entry holding a title, a list
 * of views, a type and an expandable flag. COMMON entries go to setCustomViews and ITEM entries to
 * setItemViews. addData appends one entry and redraws all rows, and clear empties both the entries
 * and the record of created layouts.
 */
package com.cyrovo.health.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.health.widget.ExpandLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpandListAdapter extends RecyclerView.Adapter<ExpandListAdapter.ViewHolder>
        implements ExpandLayout.OnItemExpandListener{

    /**
     * Holds every ExpandLayout created in onCreateViewHolder; only clear empties it.
     */
    List<ExpandLayout> mViews=new ArrayList<ExpandLayout>();

    public static class Data{
        /**
         * New entries default to COMMON and to being expandable.
         */
        public TYPE mType=TYPE.COMMON;
        public String mTitle;
        public List<View> mCustomView;
        public boolean mIsCanExpand=true;
    }

    enum TYPE{
        COMMON,ITEM
    }

    List<Data> mDatas=new ArrayList<Data>();

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ExpandLayout mLayout;

        public ViewHolder(View itemView, ExpandLayout layout) {
            super(itemView);
            mLayout=layout;
        }
    }


    @Override
    public ExpandListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The layout is built with the application context, not the parent's own context.
        ExpandLayout expandLayout=new ExpandLayout(parent.getContext().getApplicationContext(),parent);

        mViews.add(expandLayout);
        expandLayout.setOnViewExpand(this);
        // The holder keeps the root view that build returns for RecyclerView, plus the
        // ExpandLayout itself so binding can call its setters.
        return new ExpandListAdapter.ViewHolder(expandLayout.build(),expandLayout);
    }

    @Override
    public void onBindViewHolder(final ExpandListAdapter.ViewHolder holder, final int position) {
        ExpandLayout layout=holder.mLayout;
        switch (mDatas.get(position).mType){
            case COMMON:
                layout.setCustomViews(mDatas.get(position).mCustomView);
                break;
            case ITEM:
                layout.setItemViews(mDatas.get(position).mCustomView);
                break;
        }
        layout.setExpandable(mDatas.get(position).mIsCanExpand);
        layout.setTitle(mDatas.get(position).mTitle);
    }

    @Override
    public void onExpand(ExpandLayout expandLayout) {
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void addData(Data data){
        mDatas.add(data);
        notifyDataSetChanged();
    }



    public void clear(){
        mViews.clear();
        mDatas.clear();
        notifyDataSetChanged();
    }
}

/*
 * Shows a read-only grid of tag names in three columns. setTags copies the given strings into the
 * adapter, which builds one cell per string from the evaluation tag item layout and sets its text.
 * The cells have no click handling and no checked state.
 */
package com.cyrovo.familydr.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.familydr.R;

import java.util.ArrayList;
import java.util.List;

public class EvaluationTagView extends RecyclerView {

    /**
     * Span count of the grid and the divisor for the spacing decoration's edge checks.
     */
    final int COLUMNS = 3;

    private class SpaceItemDecoration extends ItemDecoration {

        private int specH, specV;

        public SpaceItemDecoration(int specH, int specV) {
            this.specH = specH;
            this.specV = specV;
        }

        public SpaceItemDecoration(float specH, float specV) {
            this.specH = (int) specH;
            this.specV = (int) specV;
        }

        /**
         * Uses the same edge rule as the picker, with the last three positions counted from
         * adapter.getItemCount(). For position 5 of 6, the right gap is removed (5 % 3 = 2) and so
         * is the bottom gap (6 - 1 - 5 = 0).
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.top = specV;
            outRect.bottom = specV;
            outRect.right = specH;
            outRect.left = specH;

            int pos = parent.getChildLayoutPosition(view);
            if (pos % COLUMNS == 0) {
                outRect.left = 0;
            }
            if (pos % COLUMNS == COLUMNS - 1) {
                outRect.right = 0;
            }

            if (pos < COLUMNS) {
                outRect.top = 0;
            }
            if (adapter.getItemCount() - 1 - pos < COLUMNS) {
                outRect.bottom = 0;
            }
        }
    }

    /**
     * Extends BaseRecyclerAdapter and fills in its create, bind and count hooks. The number of tag
     * strings is reported through getAdapterItemCount.
     */
    private class Adapter extends BaseRecyclerAdapter<EvaluationTagView.Adapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_e_tag);
            }
        }

        ArrayList<String> tags;

        public Adapter() {
            tags = new ArrayList<>();
        }

        @Override
        public ViewHolder getViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        public EvaluationTagView.Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.evaluation_tag_item, null));
        }

        /**
         * The isItem flag is not consulted. The text comes from the holder's adapter position.
         */
        @Override
        public void onBindViewHolder(EvaluationTagView.Adapter.ViewHolder holder, int position, boolean isItem) {
            int pos = holder.getAdapterPosition();
            holder.textView.setText(tags.get(pos));
        }

        /**
         * The strings are copied, so later changes to the caller's list do not show. Passing null
         * makes addAll throw a NullPointerException.
         */
        public void setTags(List<String> list) {
            tags.clear();
            tags.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getAdapterItemCount() {
            return tags.size();
        }
    }

    EvaluationTagView.Adapter adapter;

    public EvaluationTagView(Context context) {
        this(context, null);
    }

    public EvaluationTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluationTagView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        GridLayoutManager layoutManager = new GridLayoutManager(context, COLUMNS);
        setLayoutManager(layoutManager);

        // The adapter is attached once here and never replaced, so setTags always reaches it.
        adapter = new EvaluationTagView.Adapter();
        setAdapter(adapter);
    }

    public void setTags(List<String> tags) {
        adapter.setTags(tags);
    }


}

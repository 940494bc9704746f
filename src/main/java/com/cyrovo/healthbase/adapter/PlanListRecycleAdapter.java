/*
 * Shows health plans as a vertical timeline, newest first, with each row drawing its year, its
 * "-month-day" date, the hospital name, the content and up to three 64dp attachment thumbnails.
 * setData copies the given list into mDatas and sorts it by parsed publish time before notifying.
 * Binding picks a special start-line drawable and top margin for the first row and an end-line
 * drawable for the last, and gray line segments elsewhere, so the connector looks continuous.
 * Tapping a plan passes its data to HealthPlanViewModel.gotoHealthPlan.
 */
package com.cyrovo.healthbase.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.HealthPlanListResponse;
import com.cyrovo.healthbase.viewmodel.HealthPlanViewModel;
import com.cyrovo.healthbase.widget.ImageList;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PlanListRecycleAdapter extends BaseRecyclerAdapter<PlanListRecycleAdapter.ViewHolder> {

    /**
     * Receives plan taps; set once in the constructor.
     */
    HealthPlanViewModel mModel;
    /**
     * Owned copy of the data, filled and sorted only by setData.
     */
    List<HealthPlanListResponse.Data> mDatas = new ArrayList<>();

    public PlanListRecycleAdapter(HealthPlanViewModel model) {
        mModel = model;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_planlist, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        if (position <= mDatas.size()) {
            Context context = holder.itemView.getContext();
            // Only the first row gets the 16dp top margin and the start-cap line image.
            if (position == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, Utils.dip2px(context, 16), 0, 0);
                holder.layout.setLayoutParams(params);
                holder.mStartLine.setImageResource(R.drawable.line_start);
            } else {
                // Middle rows use a plain gray segment so the timeline runs on between rows.
                holder.mStartLine.setImageDrawable(new ColorDrawable(holder.itemView.getResources().getColor(R.color.lightGrey)));
            }
            // The row whose index is one less than getItemCount gets the end-cap line image.
            if (position + 1 == getItemCount()) {
                holder.mEndLine.setImageResource(R.drawable.line_end);
            } else {
                holder.mEndLine.setImageDrawable(new ColorDrawable(holder.itemView.getResources().getColor(R.color.lightGrey)));
            }
            HealthPlanListResponse.Data data = mDatas.get(position);

            holder.mTitle.setText(data.getHospitalName());
            holder.mContent.setText(data.getContent());
            Date createDate = null;
            try {
                // A tick that fails to parse is logged and leaves createDate null.
                createDate = DateTime.timeToDate(data.getPublishTick());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.mYear.setText(String.valueOf(DateTime.dateToYear(createDate)));
            // Concatenates a dash, the month, a dash and the day, e.g. month 3 and day 7 give
            // "-3-7".
            holder.mMonthDay.setText(TextUtils.concat("-", String.valueOf(DateTime.dateToMonth(createDate)), "-", DateTime.dateToDay(createDate)));
            // Thumbnails are laid out three per row with at most three shown, each sized 64dp
            // square.
            holder.mPics.setCol(3);
            holder.mPics.setLimit(3);
            holder.mPics.setData(data.getAttachments());
            holder.mPics.setImageParameter(Utils.dip2px(holder.mPics.getContext(), 64), Utils.dip2px(holder.mPics.getContext(), 64));
            holder.mPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the adapter position at tap time, so the data passed is the item
                    // currently at this row even after a re-sort.
                    mModel.gotoHealthPlan(mDatas.get(holder.getAdapterPosition()));
                }
            });
            // The state icon shows only for plans whose diagnosis-add flag is set.
            holder.mState.setVisibility(data.isDiagnosisAddFlag() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // Counts only the plan items; the base adapter is asked for this instead of getItemCount.
        return mDatas.size();
    }

    public void setData(List<HealthPlanListResponse.Data> datas) {
        // Null or empty input is ignored, leaving the current plans in place.
        if (datas == null || datas.size() <= 0)
            return;
        mDatas.clear();
        mDatas.addAll(datas);
        // newest first
        Collections.sort(mDatas, new Comparator<HealthPlanListResponse.Data>() {
            @Override
            public int compare(HealthPlanListResponse.Data lhs, HealthPlanListResponse.Data rhs) {
                // Both ticks are parsed on every comparison; a parse failure is logged and leaves
                // that date null.
                Date lhsDate = null, rhsDate = null;
                try {
                    lhsDate = DateTime.timeToDate(lhs.getPublishTick());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    rhsDate = DateTime.timeToDate(rhs.getPublishTick());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Unparsable entries sort after parsable ones, and two unparsable entries compare
                // equal, e.g. (null, Mar) returns 1 so the null item goes later.
                if (lhsDate == null || rhsDate == null)
                    return lhsDate == rhsDate ? 0 : (lhsDate == null ? 1 : -1);
                // Reversed comparison gives descending order: comparing Jan with Mar returns a
                // positive value, so Mar comes first.
                return rhsDate.compareTo(lhsDate);
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Holds every view the bind step writes; layout is the row container whose margins change for
     * the first row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        View mPlan;
        ImageView mStartLine, mEndLine, mState;
        TextView mYear, mMonthDay, mTitle, mContent;
        ImageList mPics;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            mPlan = itemView.findViewById(R.id.plan);
            mYear = (TextView) itemView.findViewById(R.id.year);
            mMonthDay = (TextView) itemView.findViewById(R.id.monthDay);
            mStartLine = (ImageView) itemView.findViewById(R.id.line_start);
            mEndLine = (ImageView) itemView.findViewById(R.id.line_end);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mPics = (ImageList) itemView.findViewById(R.id.pics);
            mState = (ImageView) itemView.findViewById(R.id.iv_new_state);
        }
    }
}

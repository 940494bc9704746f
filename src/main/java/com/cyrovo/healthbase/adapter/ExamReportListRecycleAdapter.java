/*
 * Shows health exam reports as a vertical timeline. Each row has a title, check date, up to three
 * attachment thumbnails and a new-report marker. setData replaces the list, sorts it so later
 * check times come first, and refreshes. Binding draws each row's start and end segments of the
 * timeline from the row's place in the list. Tapping a row's plan view hands the report at the
 * row's current position to the view model given to the constructor.
 */
package com.cyrovo.healthbase.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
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
import com.cyrovo.healthbase.response.HealthReportResponse;
import com.cyrovo.healthbase.viewmodel.ExamReportViewModel;
import com.cyrovo.healthbase.widget.ImageList;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ExamReportListRecycleAdapter extends BaseRecyclerAdapter<ExamReportListRecycleAdapter.ViewHolder> {
    private List<HealthReportResponse.Data> mDatas = new ArrayList<>();
    private ExamReportViewModel mModel;

    public ExamReportListRecycleAdapter(ExamReportViewModel model) {
        mModel = model;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean isItem) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_planlist, viewGroup, false));
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position, boolean isItem) {
        // Only positions within the report list are bound. Any further position the base adapter
        // reports is left untouched.
        if (position < mDatas.size()) {
            Context context = holder.itemView.getContext();
            // The first row gets a 16dp top margin and the start cap of the timeline. Every other
            // row gets a plain grey segment instead.
            if (position == 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, Utils.dip2px(context, 16), 0, 0);
                holder.layout.setLayoutParams(params);
                holder.mStartLine.setImageResource(R.drawable.line_start);
            } else {
                holder.mStartLine.setImageDrawable(new ColorDrawable(holder.itemView.getResources().getColor(R.color.lightGrey)));
            }

            // The last position the adapter reports gets the end cap, and all others continue the
            // grey line.
            if (position + 1 == getItemCount()) {
                holder.mEndLine.setImageResource(R.drawable.line_end);
            } else {
                holder.mEndLine.setImageDrawable(new ColorDrawable(holder.itemView.getResources().getColor(R.color.lightGrey)));
            }
            final HealthReportResponse.Data data = mDatas.get(position);
            holder.mTitle.setText(data.Title);
            Date date = null;
            // If the check time fails to parse, date stays null and is still passed to the date
            // formatters below.
            try {
                date = DateTime.timeToDate(data.CheckTick);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.mYear.setText(String.valueOf(DateTime.dateToYear(date)));
            // The year has its own view, and month and day are joined after it as -month-day.
            holder.mMonthDay.setText("-" + DateTime.dateToMonth(date) + "-" + DateTime.dateToDay(date));
            // Attachments are laid out three per row, with at most three shown, each 64dp square.
            holder.mPics.setCol(3);
            holder.mPics.setLimit(3);
            holder.mPics.setData(data.Attachments);
            holder.mPics.setImageParameter(Utils.dip2px(holder.mPics.getContext(), 64),Utils.dip2px(holder.mPics.getContext(), 64));

            holder.mPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The report is looked up at click time by the holder's current adapter
                    // position, so it follows rows that moved after binding.
                    mModel.gotoExamReport(mDatas.get(holder.getAdapterPosition()));
                }
            });
            // The marker shows only for reports flagged as newly added.
            holder.mState.setVisibility(data.isHealthReportAddFlag()?View.VISIBLE:View.GONE);
        }
    }


    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    public void setData(List<HealthReportResponse.Data> content) {
        // A null or empty list is ignored, and the previous reports stay.
        if (content != null && content.size() > 0) {
            mDatas.clear();
            mDatas.addAll(content);
            // newest check date first
            Collections.sort(mDatas, new Comparator<HealthReportResponse.Data>() {
                @Override
                public int compare(HealthReportResponse.Data lhs, HealthReportResponse.Data rhs) {
                    // Each comparison parses both check times again, and a parse failure leaves
                    // that date null.
                    Date date1 = null;
                    Date date2 = null;
                    try {
                        date1 = DateTime.timeToDate(lhs.CheckTick);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        date2 = DateTime.timeToDate(rhs.CheckTick);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A report whose check time does not parse goes last.
                    if (date1 == null || date2 == null) {
                        return date1 != null ? -1 : date2 != null ? 1 : 0;
                    }
                    // Comparing the right date with the left gives descending order, so a later
                    // check time sorts first.
                    return date2.compareTo(date1);
                }
            });


            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mStartLine;
        ImageView mEndLine;
        TextView mTitle;
        View mPlan;
        TextView mYear;
        TextView mMonthDay;
        TextView mContent;
        ImageView mState;
        ImageList mPics;
        LinearLayout layout;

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
            // The content text is never shown in this list.
            mContent.setVisibility(View.GONE);
            mPics = (ImageList) itemView.findViewById(R.id.pics);
            mState = (ImageView) itemView.findViewById(R.id.iv_new_state);
        }
    }
}

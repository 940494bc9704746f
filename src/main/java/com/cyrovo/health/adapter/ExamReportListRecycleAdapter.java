/*
 * Lists health exam reports through the refresh library's BaseRecyclerAdapter. Each row shows the
 * report title with a fixed suffix, the year and the month/day taken from CheckTick, and the
 * attachments as a three-column image grid. Clicking a row opens ExamReportActivity with the
 * shared ExamReportModel from ModelManager and the clicked report as extras. setData refills the
 * list; null or empty input keeps the current rows.
 */
package com.cyrovo.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.ExamReportActivity;
import com.cyrovo.health.bean.HealthReportResponse;
import com.cyrovo.health.model.ExamReportModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.ModelManager;
import com.cyrovo.health.utils.Utils;
import com.cyrovo.health.widget.ImageList;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExamReportListRecycleAdapter extends BaseRecyclerAdapter<ExamReportListRecycleAdapter.ViewHolder>{
    List<HealthReportResponse.Data> mDatas = new ArrayList<HealthReportResponse.Data>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType,boolean isItem) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_planlist, parent, false));
    }

    /**
     * Row creation goes through the three-argument onCreateViewHolder above; this method only
     * returns null.
     */
    @Override
    public ViewHolder getViewHolder(View convertView) {
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position,boolean isItem) {
        // Positions at or beyond the data size leave the holder exactly as it was inflated.
        if(position<mDatas.size()){
            final HealthReportResponse.Data data=mDatas.get(position);
            holder.mTitle.setText(data.Title+"体检报告");
            Date eTime=null;
            try {
                eTime= DateTime.timeToDate(data.CheckTick);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.mYear.setText(String.valueOf(DateTime.dateToYear(eTime)));
            // The month and day numbers are joined with fixed Chinese characters as their
            // suffixes.
            holder.mMonthDay.setText(DateTime.dateToMonth(eTime)+"月"+ DateTime.dateToDay(eTime)+"日");

            // The grid uses three columns, and each image is 72dp square, converted to pixels for
            // the grid's own context.
            holder.mPics.setCol(3);
            holder.mPics.setData(data.Attachments);
            holder.mPics.setImageParameter(Utils.dip2px(holder.mPics.getContext(), 72), Utils.dip2px(holder.mPics.getContext(), 72));

            holder.mPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Context context = holder.mPlan.getContext();
                    if (context != null) {
                        Intent intent = new Intent(context, ExamReportActivity.class);
                        // The model is fetched from the ModelManager singleton by class, so every
                        // opened report screen receives the same instance.
                        intent.putExtra("MODEL",ModelManager.getInstance().get(ExamReportModel.class));
                        intent.putExtra("REPORT",mDatas.get(position));
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's
                        // context is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });

            // A fade-in animation is set on the row on every bind, including when a recycled row
            // is rebound.
            holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));
        }
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    /**
     * Null or empty input returns early without clearing, so stale reports stay on screen. Other
     * input replaces the list and redraws all rows.
     */
    public void setData(List<HealthReportResponse.Data> datas){
        if(datas==null||datas.size()==0){
            return;
        }
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View mPlan;
        TextView mYear;
        TextView mMonthDay;
        TextView mTitle;
        TextView mContent;
        ImageList mPics;

        public ViewHolder(View itemView) {
            super(itemView);

            mPlan = itemView.findViewById(R.id.plan);
            mYear = (TextView) itemView.findViewById(R.id.year);
            mMonthDay = (TextView) itemView.findViewById(R.id.monthDay);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mContent = (TextView) itemView.findViewById(R.id.content);
            // The content text is hidden as soon as the row is created and is never filled in this
            // adapter.
            mContent.setVisibility(View.GONE);
            mPics = (ImageList) itemView.findViewById(R.id.pics);
        }
    }
}

/*
 * Shows health-plan entries in a refreshable list. Each row has a title made of the hospital name
 * and a fixed suffix, the plan content, the check date split into year and month-day, and a
 * three-column grid of 72dp attachment images. Tapping a plan opens HealthPlanActivity, passing
 * the shared HealthPlanModel from ModelManager and the plan entry as extras. Rows come from
 * mDatas, which only a non-empty setData replaces, and its size is the item count reported to
 * BaseRecyclerAdapter.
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
import com.cyrovo.health.activity.HealthPlanActivity;
import com.cyrovo.health.bean.HealthPlanListResponse;
import com.cyrovo.health.model.HealthPlanModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.ModelManager;
import com.cyrovo.health.utils.Utils;
import com.cyrovo.healthbase.widget.ImageList;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlanListRecycleAdapter extends BaseRecyclerAdapter<PlanListRecycleAdapter.ViewHolder> {
    List<HealthPlanListResponse.Data> mDatas = new ArrayList<>();


    @Override
    public PlanListRecycleAdapter.ViewHolder getViewHolder(View view) {
        return null;
    }

    @Override
    public PlanListRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {

        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_planlist, parent, false));
    }

    @Override
    public void onBindViewHolder(final PlanListRecycleAdapter.ViewHolder holder, final int position, boolean isItem) {
        // Bind calls at or past the end of mDatas return without touching the holder, so the get
        // below never goes out of range.
        if (position >= mDatas.size()) {
            return;
        }
        final HealthPlanListResponse.Data data = mDatas.get(position);
        holder.mTitle.setText(data.getHospitalName() + "诊疗计划");
        holder.mContent.setText(data.getContent());
        Date date = null;
        // A parse failure is only logged, which leaves date null when it is passed to the DateTime
        // helpers below.
        try {
            date = DateTime.timeToDate(data.getCheckDateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.mYear.setText(String.valueOf(DateTime.dateToYear(date)));
        holder.mMonthDay.setText(DateTime.dateToMonth(date) + "月" + DateTime.dateToDay(date) + "日");
        // Column count, images and size are set again on every bind, because the holder may be
        // reused for another plan; each image is 72dp square, converted to pixels for the screen
        // density.
        holder.mPics.setCol(3);
        holder.mPics.setData(data.getAttachments());
        holder.mPics.setImageParameter(Utils.dip2px(holder.mPics.getContext(), 72), Utils.dip2px(holder.mPics.getContext(), 72));
        holder.mPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Context context = holder.mPlan.getContext();
                if (context != null) {
                    Intent intent = new Intent(context, HealthPlanActivity.class);
                    intent.putExtra("MODEL", ModelManager.getInstance().get(HealthPlanModel.class));
                    // The plan is read from mDatas when clicked, at the position captured during
                    // binding.
                    intent.putExtra("PLAN", mDatas.get(position));
                    // NEW_TASK lets startActivity succeed even when the view's context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        // The fade-in is assigned on every bind, so a recycled row fades in again each time it is
        // rebound.
        holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    public void setData(List<HealthPlanListResponse.Data> datas) {
        // Null or empty input keeps the current list and triggers no refresh.
        if (datas != null && datas.size() > 0) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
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
            mPics = (ImageList) itemView.findViewById(R.id.pics);
        }
    }
}

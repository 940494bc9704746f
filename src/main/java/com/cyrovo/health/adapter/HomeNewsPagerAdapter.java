/*
 * Fills a RecyclerView with rows of one layout, each showing either a health news item or a VIP
 * package item. The row count comes from the news list when it has items and from the package list
 * otherwise. Binding writes news content first. Then, for positions inside the package list, it
 * overwrites the image, the texts and the click listener with package content. Clicks go to a
 * single listener, as onItemClick for news and onVIPItemClick for packages.
 */
package com.cyrovo.health.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.response.HealthNewsResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.vip.response.VIPPackageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表Adapter
 */

public class HomeNewsPagerAdapter extends RecyclerView.Adapter<HomeNewsPagerAdapter.ViewHolder>  {
    private Activity activity;

    private List<HealthNewsResponse.Data> healthNewResponses = new ArrayList<>();

    private List<VIPPackageResponse.Data> serviceComboList = new ArrayList<>();

    /**
     * Typed as HealthCenterAdapter's listener; it may stay null, in which case row clicks are only
     * reported to the GrowingIO agent.
     */
    private HealthCenterAdapter.OnItemClickListener onItemClick;


    public HomeNewsPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Null or empty input is ignored, so the previous packages stay and no refresh happens;
     * otherwise the items are copied into the adapter's own list.
     */
    public void setServiceComboList(List<VIPPackageResponse.Data> serviceComboList) {
        if (serviceComboList != null && serviceComboList.size() > 0){
            this.serviceComboList.clear();
            this.serviceComboList.addAll(serviceComboList);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClick(HealthCenterAdapter.OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setHealthNewResponses(List<HealthNewsResponse.Data> healthNewResponses) {
        if (healthNewResponses != null && healthNewResponses.size() > 0) {
            this.healthNewResponses.clear();
            this.healthNewResponses.addAll(healthNewResponses);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the parent's layout params are not applied to the row's
        // root view.
        View view = View.inflate(activity, R.layout.item_viewpager_layout, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the first row shows the gap; the else branch resets recycled holders that
        // previously showed row 0.
        if (position == 0) {
            holder.gap_padding.setVisibility(View.VISIBLE);
        } else {
            holder.gap_padding.setVisibility(View.GONE);
        }
        if (!healthNewResponses.isEmpty()) {
            // The index is in range because getItemCount returns the news size whenever this list
            // is non-empty.
            final HealthNewsResponse.Data healthNew = healthNewResponses.get(position);
            if (healthNew != null) {
                holder.imageView.setBackgroundResource(0);
                holder.titleView.setBackgroundResource(0);
                holder.introView.setBackgroundResource(0);
                String image = healthNew.getImageID();
                String title = healthNew.getTitle();
                String intro = healthNew.getIntro();
                Image.displayImageByApiAdaptive(activity,image, holder.imageView);
                // An empty title or intro leaves the view untouched, so a recycled holder can keep
                // text from an earlier row.
                if (!TextUtils.isEmpty(title))
                    holder.titleView.setText(title);
                if (!TextUtils.isEmpty(intro))
                    holder.introView.setText(intro);
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (onItemClick != null)
                            onItemClick.onItemClick(holder.view, healthNew, position);
                    }
                });
            }
        }
        // Checked independently of the news branch: with 5 news items and 2 packages there are 5
        // rows, where rows 0 and 1 end up showing packages and rows 2 to 4 show news.
        if (position < serviceComboList.size()) {
            final VIPPackageResponse.Data data = serviceComboList.get(position);
            Image.displayImageByApiHightDPI(activity, data.getLogo(), holder.imageView);
            if (!TextUtils.isEmpty(data.getName()))
                holder.titleView.setText(data.getName());
            if (!TextUtils.isEmpty(data.getDescription()))
                holder.introView.setText(data.getDescription());
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (onItemClick != null)
                        onItemClick.onVIPItemClick(v, data, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With no news and 3 packages this returns 3; with both lists filled it returns the news
        // size.
        return !healthNewResponses.isEmpty() ? healthNewResponses.size() : serviceComboList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View gap_padding;
        private RoundImageView imageView;
        private TextView titleView;
        private TextView introView;
        private View view;
        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            gap_padding = itemView.findViewById(R.id.gap_padding);
            imageView = (RoundImageView) itemView.findViewById(R.id.iv_home_vp);
            titleView = (TextView) itemView.findViewById(R.id.tv_home_vp_title);
            introView = (TextView) itemView.findViewById(R.id.tv_home_vp_intro);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, HealthNewsResponse.Data healthNew, int position);

        void onVIPItemClick(View view, VIPPackageResponse.Data data, int position);
    }
}

/*
 * Lists health news items, and before any news arrives it shows three placeholder rows painted
 * with loading backgrounds. setHealthNewResponses swaps in a non-empty list, which makes
 * getItemCount switch from the placeholder count to the real size. onBindViewHolder then clears
 * the placeholder backgrounds and fills in the image, title, tag, intro and date. Taps and long
 * taps go to the OnItemClickListener with the current adapter position.
 */
package com.cyrovo.healthbase.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.databinding.ItemHealthNewsBinding;
import com.cyrovo.healthbase.response.HealthNewsResponse;
import com.cyrovo.healthbase.utils.Image;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 健康新闻适配器，无数据时显示占位条目
 */

public class HealthNewsAdapter extends RecyclerView.Adapter<HealthNewsAdapter.ViewHolder> {
    private Activity activity;
    private List<HealthNewsResponse.Data> healthNewResponses = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public HealthNewsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null or empty list is ignored, so once news is shown this call never brings the
     * placeholders back.
     */
    public void setHealthNewResponses(List<HealthNewsResponse.Data> healthNewResponses) {
        if (healthNewResponses != null && healthNewResponses.size() > 0) {
            this.healthNewResponses.clear();
            this.healthNewResponses.addAll(healthNewResponses);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is inflated without a parent and handed to the holder, which caches its
        // views in setNewsBinding before any bind happens.
        ItemHealthNewsBinding newsBinding = ItemHealthNewsBinding.inflate(LayoutInflater.from(activity));
        ViewHolder holder = new ViewHolder(newsBinding.getRoot());
        holder.setNewsBinding(newsBinding);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (healthNewResponses != null && healthNewResponses.size() > 0) {
            final HealthNewsResponse.Data healthNew = healthNewResponses.get(position);
            if (healthNew != null) {
                // A recycled holder may still carry the loading backgrounds from a placeholder
                // row, so each one is reset. The tag gets its normal rectangle shape instead of
                // none.
                holder.iv_health_news.setBackgroundResource(0);
                holder.tv_news_title.setBackgroundResource(0);
                holder.tv_news_intro.setBackgroundResource(0);
                holder.tv_news_tag.setBackgroundResource(R.drawable.shape_bg_rect);
                holder.tv_news_date.setBackgroundResource(0);

                String image = healthNew.getImageID();
                String title = healthNew.getTitle();
                String tag = healthNew.getTag();
                String intro = healthNew.getIntro();
                String date = healthNew.getDate();

                Image.displayImageByApi(activity, image, holder.iv_health_news);
                if (!TextUtils.isEmpty(title)) holder.tv_news_title.setText(title);
                if (!TextUtils.isEmpty(tag)) holder.tv_news_tag.setText(tag);
                if (!TextUtils.isEmpty(intro)) holder.tv_news_intro.setText(intro);
                // Converts the yyyy-MM-dd text into yyyy.MM.dd. If parsing fails, the stack trace
                // is printed and the date view keeps its previous text.
                if (!TextUtils.isEmpty(date)) {
                    try {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                        String time = format.format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
                        holder.tv_news_date.setText(time);
                    } catch (ParseException pe) {
                        pe.printStackTrace();
                    }
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            // The position is read at tap time, not captured at bind time, so it
                            // reflects any moves since binding.
                            onItemClickListener.onItemClick(holder.itemView, healthNew, holder.getAdapterPosition());
                        }
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemLongClick(holder.itemView, holder.getAdapterPosition());
                        }
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }
        } else {
            // Placeholder rows have no data, so only backgrounds are set and any text stays as
            // inflated.
            holder.iv_health_news.setBackgroundResource(R.color.veryLightGrey);
            holder.tv_news_title.setBackgroundResource(R.drawable.loading_textbg);
            holder.tv_news_tag.setBackgroundResource(R.drawable.loading_textbg);
            holder.tv_news_date.setBackgroundResource(R.drawable.loading_textbg);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 3 placeholder rows, which onBindViewHolder draws through its
        // else branch.
        return healthNewResponses == null || healthNewResponses.size() == 0 ? 3 : healthNewResponses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_health_news;
        TextView tv_news_title;
        TextView tv_news_intro;
        TextView tv_news_tag;
        TextView tv_news_date;

        public ItemHealthNewsBinding getNewsBinding() {
            return newsBinding;
        }

        /**
         * Must run before the holder is bound, because it fills the view fields that
         * onBindViewHolder uses.
         */
        public void setNewsBinding(ItemHealthNewsBinding newsBinding) {
            this.newsBinding = newsBinding;
            iv_health_news = newsBinding.ivHealthNews;
            tv_news_title = newsBinding.tvNewsTitle;
            tv_news_intro = newsBinding.tvNewsIntro;
            tv_news_date = newsBinding.tvNewsDate;
            tv_news_tag = newsBinding.tvNewsTag;
        }

        ItemHealthNewsBinding newsBinding;

        /**
         * Holds the same root view that the inherited RecyclerView.ViewHolder field stores.
         */
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, HealthNewsResponse.Data news, int position);

        public void onItemLongClick(View v, int position);
    }
}

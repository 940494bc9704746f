/*
 * Feeds a refreshable RecyclerView with news items. Each row is inflated from one layout, styled
 * once when its holder is created according to the adapter's style flag, and then filled on bind
 * with title, description, column name and a "阅读" read count. The list can be replaced or appended
 * to, and either change is followed by a full notifyDataSetChanged. Row clicks go to an optional
 * listener along with the row's data. Because style is applied only when a holder is created,
 * calling setStyle after rows exist affects only holders created afterwards.
 */
package com.cyrovo.healthbase.adapter.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.bean.news.NewsListResponse;

import java.util.List;

public class NewsListAdapter extends BaseRecyclerAdapter<NewsListAdapter.ViewHolder> {
    /**
     * The two flags are separate bits, 1 and 2. ViewHolder.setStyle compares with ==, so a
     * combined value such as 3 matches neither branch and leaves the layout's defaults in place.
     */
    public static final int STYLE_RECOMMENDATION = 1;
    public static final int STYLE_LIST = 1 << 1;
    private int style = STYLE_LIST;
    private Context context;
    /**
     * Held by reference, not copied, so addNewList appends into the caller's list; a list that
     * does not support add makes addNewList throw UnsupportedOperationException.
     */
    private List<NewsListResponse.Data> newsListResponses;
    private OnNewsListItemClickListener onNewsListItemClickListener;

    public NewsListAdapter(Context context, List<NewsListResponse.Data> newsListResponses) {
        this.context = context;
        this.newsListResponses = newsListResponses;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setOnNewsListItemClickListener(OnNewsListItemClickListener onNewsListItemClickListener) {
        this.onNewsListItemClickListener = onNewsListItemClickListener;
    }

    public void addNewList(List<NewsListResponse.Data> newsListResponses) {
        // Appends, then redraws every row instead of notifying only the inserted range.
        this.newsListResponses.addAll(newsListResponses);
        notifyDataSetChanged();
    }

    public void setNewsList(List<NewsListResponse.Data> newsListResponses) {
        // Swaps the reference; later addNewList calls append to this new list instead of the old
        // one.
        this.newsListResponses = newsListResponses;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated against the parent without attaching, so the view receives RecyclerView layout
        // params; setStyle casts them to MarginLayoutParams, which RecyclerView.LayoutParams
        // extends.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_news, parent, false);
        return new ViewHolder(view).setStyle(style);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        // Final so the click listener below captures this row's item, not whatever item the holder
        // shows later.
        final NewsListResponse.Data data = newsListResponses.get(position);
        holder.setImageResource(data.getImage());
        holder.tvTitleNewsItem.setText(data.getTitle());
        holder.tvDecsNewsItem.setText(data.getDesc1());
        holder.tvClassification.setText(data.getColumnName());
        // The count is appended straight after the label, so a count of 12 shows as "阅读12".
        holder.tvRead.setText("阅读" + data.getReadCount());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so a listener set after
                // binding still receives clicks; if it is null, the click does nothing.
                if (onNewsListItemClickListener != null) {
                    onNewsListItemClickListener.onNewsListItemClick(data);
                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return newsListResponses.size();
    }

    public interface OnNewsListItemClickListener {
        void onNewsListItemClick(NewsListResponse.Data data);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivNewsItem;
        private TextView tvTitleNewsItem;
        private TextView tvDecsNewsItem;
        private TextView tvClassification;
        private View vSpace;
        private TextView tvRead;
        private RelativeLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ivNewsItem = (ImageView) itemView.findViewById(R.id.iv_item_news);
            tvTitleNewsItem = (TextView) itemView.findViewById(R.id.tv_title_item_news);
            tvDecsNewsItem = (TextView) itemView.findViewById(R.id.tv_desc_item_news);
            tvClassification = (TextView) itemView.findViewById(R.id.tv_classification);
            vSpace = itemView.findViewById(R.id.v_space);
            tvRead = (TextView) itemView.findViewById(R.id.tv_read);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
        }

        public ViewHolder setStyle(int style) {
            // Recommendation look: hides the image, uses the shaded rectangle background, and
            // shows the column name and spacer.
            if (style == STYLE_RECOMMENDATION) {
                ivNewsItem.setVisibility(View.GONE);
                itemView.setBackgroundResource(R.drawable.bg_rectangle_shader);
                tvClassification.setVisibility(View.VISIBLE);
                vSpace.setVisibility(View.VISIBLE);
            } else if (style == STYLE_LIST) {
                ivNewsItem.setVisibility(View.GONE);
                tvClassification.setVisibility(View.GONE);
                vSpace.setVisibility(View.GONE);
                itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.white));
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                // Setting the params again makes the view lay out with the zeroed margins.
                itemView.setLayoutParams(layoutParams);
            }
            // Returns the holder so onCreateViewHolder can create and style it in one expression.
            return this;
        }


        public void setImageResource(String src) {
        }

    }

}

/*
 * Feeds a refreshable RecyclerView with news search results. It reuses the news item layout in a
 * fixed list look: when each holder is built, it hides the image, column name and spacer, turns
 * white and drops its margins. On bind it fills the title, description and a "阅读" read count, and
 * it forwards row clicks to an optional listener. The result list can be replaced or appended to,
 * and either change is followed by a full notifyDataSetChanged.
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
import com.cyrovo.healthbase.bean.news.SearchNewsResponse;

import java.util.List;

public class SearchNewsListAdapter extends BaseRecyclerAdapter<SearchNewsListAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so addNewsList appends into whichever list was passed in most recently,
     * through the constructor or setNewsList.
     */
    private List<SearchNewsResponse.Data> newsList;
    private OnNewsListItemClickListener onNewsListItemClickListener;


    public void setNewsList(List<SearchNewsResponse.Data> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    public void addNewsList(List<SearchNewsResponse.Data> newsList) {
        // Appends, then redraws all rows instead of notifying only the inserted range.
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    public void setOnNewsListItemClickListener(OnNewsListItemClickListener onNewsListItemClickListener) {
        this.onNewsListItemClickListener = onNewsListItemClickListener;
    }

    public SearchNewsListAdapter(Context context, List<SearchNewsResponse.Data> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Returns a holder whose constructor already applies the list look, so this path and
        // onCreateViewHolder produce identically styled rows.
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated against the parent without attaching, so the constructor's cast of the layout
        // params to MarginLayoutParams finds RecyclerView params.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        // Final so the click listener captures this row's item.
        final SearchNewsResponse.Data data = newsList.get(position);
        holder.tvTitleNewsItem.setText(data.getTitle());
        holder.tvDecsNewsItem.setText(data.getDesc1());
        // The column name is not filled because the holder hides it; for example, a count of 7
        // shows as "阅读7".
        holder.tvRead.setText("阅读" + data.getReadCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time; if none is set, the tap is ignored.
                if (onNewsListItemClickListener != null) {
                    onNewsListItemClickListener.onNewsListItemClick(data);
                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return newsList.size();
    }

    public interface OnNewsListItemClickListener {
        void onNewsListItemClick(SearchNewsResponse.Data data);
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
            // Only the image view is null-checked. When it is found, tv_classification and v_space
            // are used without checks, so the layout must contain them as well.
            if (ivNewsItem != null) {
                ivNewsItem.setVisibility(View.GONE);
                tvClassification.setVisibility(View.GONE);
                vSpace.setVisibility(View.GONE);
                itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.white));
                // The cast relies on the view having RecyclerView layout params, which extend
                // MarginLayoutParams; zeroing them makes the rows sit flush.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                itemView.setLayoutParams(layoutParams);
            }
        }

    }

}

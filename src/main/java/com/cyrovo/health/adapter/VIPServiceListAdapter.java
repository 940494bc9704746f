/*
 * Binds a list of Items to service rows showing an icon, name, content text and a usage hint. The
 * user's count is remaining plus shared uses, and the friend count is transfer plus shared uses;
 * the friend label is shown only when that count is positive. Limited items show the count with
 * its digits coloured. Unlimited items show "按需使用" when a workflow is allowed. Clicks go out by
 * layout position to an optional listener.
 */
package com.cyrovo.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.bean.Items;
import com.cyrovo.health.utils.Image;
import com.cyrovo.common.widget.RoundImageView;

import java.util.List;

public class VIPServiceListAdapter extends RecyclerView.Adapter<VIPServiceListAdapter.ViewHolder> {


    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference; removeData removes from this same list, so caller and adapter see the
     * same contents.
     */
    private List<Items> itemses;

    /**
     * Only notifies; the caller must already have inserted the item into the shared list at that
     * position.
     */
    public void addData(int position) {
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        itemses.remove(position);
        notifyItemRemoved(position);
    }

    public VIPServiceListAdapter(Context context,  List<Items> itemses) {
        this.context = context;
        this.itemses = itemses;
        layoutInflater = LayoutInflater.from(context);
    }




    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view;
        view = layoutInflater.inflate(R.layout.vipservice_true_item, parent,false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Image.headDisplayImageByApi((Activity) context,  itemses.get(position).getIcon(), holder.img);
        holder.name.setText(itemses.get(position).getName());
        // For example, remain 2 and share 3 give mytimes 5. A total below 1 is clamped to 0 below.
        int mytimes = itemses.get(position).getRemainTimes()+itemses.get(position).getShareTimes();
        int friendtimes = itemses.get(position).getTransferTimes()+itemses.get(position).getShareTimes();
        if(mytimes<1) {
            mytimes = 0;
        }
        // INVISIBLE keeps the label's space, so the row layout does not shift between rows.
        if(friendtimes>0) {
            holder.friend.setVisibility(View.VISIBLE);
        }else {
            holder.friend.setVisibility(View.INVISIBLE);
        }
        if(itemses.get(position).isLimit()) {
            if(mytimes<1) {
                holder.remind.setText("");
            }else {
                // The span length equals the digit count so only the number is coloured: 5 colours
                // 0..1, 42 colours 0..2, and 150 colours 0..3.
                SpannableStringBuilder builder = new SpannableStringBuilder(mytimes + "次可用");
                if(mytimes>99) {
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), 0, 3, builder.SPAN_EXCLUSIVE_INCLUSIVE);
                }else if(mytimes<100&&mytimes>9) {
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), 0, 2, builder.SPAN_EXCLUSIVE_INCLUSIVE);
                }else if(mytimes<10) {
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), 0, 1, builder.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                holder.remind.setText(builder);
            }
        }else {
            if(!itemses.get(position).isAbleWorkflow()) {
                holder.remind.setText("");
            }else {
                holder.remind.setText("按需使用");
            }
        }
        holder.content.setText(itemses.get(position).getContent());
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the click listener also
                    // fires when the press is released.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return itemses.size();
    }

    /**
     * Caches the five row views found once per inflated layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView img;
        public TextView name;
        public TextView friend;
        public TextView remind;
        public TextView content;

        public ViewHolder(View view) {
            super(view);
            this.img = (RoundImageView)view.findViewById(R.id.vipservice_true_item_img);
            this.name = (TextView)view.findViewById(R.id.vipservice_true_item_text);
            this.friend = (TextView) view.findViewById(R.id.vipservice_true_item_warn);
            this.remind = (TextView) view.findViewById(R.id.vipservice_true_item_remind);
            this.content = (TextView) view.findViewById(R.id.vipservice_true_item_content);
        }
    }

    public interface OnItemClickLitener {

        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int position);
    }
}

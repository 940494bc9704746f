/*
 * Shows the user's VIP service items, each with an icon, a name, a remaining-use line, a note when
 * uses go to friends, and a content text. The adapter renders the caller's own list rather than a
 * copy. addData and removeData therefore only keep the view in step with changes to that list.
 * Clicks report layout positions through OnItemClickLitener.
 */
package com.cyrovo.vip.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.Items;
import com.cyrovo.healthbase.utils.Image;

import java.util.List;

public class VIPServiceListAdapter extends RecyclerView.Adapter<VIPServiceListAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;

    /**
     * This is the same list object the caller passed in, so removals made here are visible to the
     * caller.
     */
    private List<Items> itemses;
    private Context context;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Only notifies the view. The item must already be inserted into the caller's list at this
     * position before the call.
     */
    public void addData(int position) {
        notifyItemInserted(position);
    }

    /**
     * Removes the item from the shared list, then animates the removal. The position must lie
     * within the list, or remove throws.
     */
    public void removeData(int position) {
        itemses.remove(position);
        notifyItemRemoved(position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * context must be an Activity, because onBindViewHolder casts it for image loading.
     */
    public VIPServiceListAdapter(Context context, List<Items> itemses) {
        this.context = context;
        this.itemses = itemses;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.vipservice_true_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Image.headDisplayImageByApi((Activity) context, itemses.get(position).getIcon(), holder.img);
        holder.name.setText(itemses.get(position).getName());
        // Own uses are remaining plus shared, and friend uses are transferred plus shared. For
        // example, remain 2, share 1 and transfer 0 give 3 own uses and 1 friend use, so the
        // friend note shows. A negative own sum is raised to 0 below.
        int mytimes = itemses.get(position).getRemainTimes() + itemses.get(position).getShareTimes();

        int friendtimes = itemses.get(position).getTransferTimes() + itemses.get(position).getShareTimes();
        if (mytimes < 1) {
            mytimes = 0;
        }
        if (friendtimes > 0) {
            holder.friend.setVisibility(View.VISIBLE);
        }else{
            holder.friend.setVisibility(View.GONE);
        }
        // Limited items show a count whose digits are coloured colorPrimary, with the span length
        // following the digit count for one to three digits. For example, 12 gives "12次可用" with
        // characters 0 to 2 coloured, and 150 colours the first three. A count below 1 shows a
        // plain "0次可用". Unlimited items show the on-demand text only when they can start a
        // workflow, and show nothing otherwise.
        if (itemses.get(position).isLimit()) {
            if (mytimes < 1) {
                holder.remind.setText("0次可用");
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder(mytimes + "次可用");
                if (mytimes > 99) {
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (mytimes < 100 && mytimes > 9) {
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (mytimes < 10) {
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                holder.remind.setText(builder);

            }
        } else {
            if (!itemses.get(position).isAbleWorkflow()) {
                holder.remind.setText("");
            } else {
                holder.remind.setText("按需使用");
            }
        }
        holder.content.setText(itemses.get(position).getContent());
        // Handlers are attached only if a listener is set at bind time, and each reports the
        // holder's layout position at the moment of the tap.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return itemses.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView img;
        public TextView name;
        public TextView friend;
        public TextView remind;
        public TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (RoundImageView) itemView.findViewById(R.id.vipservice_true_item_img);
            name = (TextView) itemView.findViewById(R.id.vipservice_true_item_text);
            friend = (TextView) itemView.findViewById(R.id.vipservice_true_item_warn);
            remind = (TextView) itemView.findViewById(R.id.vipservice_true_item_remind);
            content = (TextView) itemView.findViewById(R.id.vipservice_true_item_content);
        }
    }
}

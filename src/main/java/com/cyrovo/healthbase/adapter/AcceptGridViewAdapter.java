/*
 * Binds a list of Items to cells inflated from acceptrecycleriew_item: an icon loaded through
 * Image, the name, and a uses text from timesText, which GridViewAdapter reuses for the same
 * cells. Click and long click go to one optional listener, along with the position the holder has
 * at the moment of the tap.
 */
package com.cyrovo.healthbase.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.Items;
import com.cyrovo.healthbase.utils.Image;

import java.util.List;

/**
 * The service items of a transferred VIP membership: icon, name and the uses left (remaining plus
 * shared ones; "按需使用" for an unlimited item).
 */
public class AcceptGridViewAdapter extends RecyclerView.Adapter<AcceptGridViewAdapter.ViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final Context context;
    private final List<Items> itemses;
    /**
     * Optional; while it is null, taps and long presses on cells do nothing beyond being consumed.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public AcceptGridViewAdapter(Context context, List<Items> itemses) {
        this.context = context;
        this.itemses = itemses;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.acceptrecycleriew_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Items item = itemses.get(position);
        Image.headDisplayImageByApi(context, item.getIcon(), holder.img);
        holder.name.setText(item.getName());
        holder.times.setText(timesText(item));
        // The listener field is read at tap time, so a listener set after binding still works. The
        // position comes from getLayoutPosition at that moment, not from the bound value, so it
        // follows items that have moved.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                }
                // Returning true consumes the long press, so the ordinary click does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * The uses left of a limited item (empty when none), or "按需使用" for an unlimited one.
     */
    static String timesText(Items item) {
        if (!item.isLimit()) {
            return "按需使用";
        }
        // Remaining and shared uses add up: for example, 2 remaining plus 1 shared gives "3次使用次数",
        // while a sum of 0 or below gives empty text.
        int times = item.getRemainTimes() + item.getShareTimes();
        return times < 1 ? "" : times + "次使用次数";
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return itemses == null ? 0 : itemses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView times;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.accept_img);
            name = (TextView) itemView.findViewById(R.id.accept_text_up);
            times = (TextView) itemView.findViewById(R.id.accept_text_down);
        }
    }
}

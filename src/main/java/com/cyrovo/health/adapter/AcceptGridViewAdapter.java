/*
 * Shows a grid of Items, each with an icon, a name and a usage line, and passes taps and long
 * presses to an optional listener. The constructor keeps the caller's list itself, so addData and
 * removeData only keep the RecyclerView in step with changes made to that list. onBindViewHolder
 * reads the list at each position and attaches click handlers only when a listener was set before
 * binding.
 */
package com.cyrovo.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class AcceptGridViewAdapter extends RecyclerView.Adapter<AcceptGridViewAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * The caller's list, held by reference. getItemCount and every bind read it directly, so any
     * outside change must be followed by a notify call.
     */
    private List<Items> itemses;

    /**
     * Only signals an insert. The item must already be in the list at position, or the adapter's
     * count and the list disagree.
     */
    public void addData(int position){
        notifyItemInserted(position);
    }

    public void removeData(int position){
        itemses.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Callback for row taps. The position passed is the holder's layout position at the moment of
     * the event.
     */
    public interface OnItemClickLitener{
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public AcceptGridViewAdapter(Context context, List<Items> itemses) {
        this.context = context;
        this.itemses = itemses;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.acceptrecycleriew_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The context given to the constructor must be an Activity, because it is cast here for
        // image loading.
        Image.headDisplayImageByApi((Activity)context,itemses.get(position).getIcon(), holder.img);
        holder.name.setText(itemses.get(position).getName());
        // Available uses are remaining times plus shared times, and a negative sum is clamped to
        // 0. For example, 2 remaining and 1 shared shows "3" followed by the fixed suffix. With 0
        // and -1 the sum clamps to 0, so a limited item shows empty text.
        int mytimes=itemses.get(position).getRemainTimes()+itemses.get(position).getShareTimes();
        if (mytimes<1){mytimes=0;}
        if (itemses.get(position).isLimit()) {
            if (mytimes < 1) {
                holder.times.setText("");
            } else {
                holder.times.setText(itemses.get(position).getRemainTimes() + itemses.get(position).getShareTimes() + "次使用次数");
            }

        }else {
            holder.times.setText("按需使用");
        }

        // Handlers are attached only if a listener exists at bind time, so a listener set later
        // reaches only rows bound after that.
        if (mOnItemClickLitener!=null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int pos=holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos=holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView,pos);
                    // Returning true reports the long press as consumed.
                    return true;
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
        public TextView times;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (RoundImageView) itemView.findViewById(R.id.accept_img);
            name = (TextView) itemView.findViewById(R.id.accept_text_up);
            times = (TextView) itemView.findViewById(R.id.accept_text_down);
        }

    }
}

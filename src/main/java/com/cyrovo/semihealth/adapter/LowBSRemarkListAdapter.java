/*
 * Shows a grid of remark buttons. The options list passed to the constructor sets how many cells
 * there are, and a separate selected list, replaced through setList, decides which cells use the
 * pressed background. Click and long-click callbacks pass the cell's position to a listener, which
 * can change the selection and call setList again.
 */
package com.cyrovo.semihealth.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.response.SleepAndHypoglycemiaDataResponse;

import java.util.ArrayList;
import java.util.List;

public class LowBSRemarkListAdapter extends RecyclerView.Adapter<LowBSRemarkListAdapter.ViewHolder> {

    private static final int VIEW_TYPE_Date = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private Context context;
    /**
     * Held by reference, not copied, so addData and removeData assume the caller has already
     * changed this list.
     */
    private List<SleepAndHypoglycemiaDataResponse.Data> textList;
    private LayoutInflater layoutInflater;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Selected entries. A cell counts as selected when this list contains the option at its
     * position, compared with the entries' equals.
     */
    private List<SleepAndHypoglycemiaDataResponse.Data> list = new ArrayList<>();
    /**
     * Nine normal and nine pressed backgrounds, indexed by the cell's position, so cell 0 uses the
     * first entry of each array.
     */
    private int[] bg = new int[]{R.drawable.low_bs_item_1, R.drawable.low_bs_item_2, R.drawable.low_bs_item_3, R.drawable.low_bs_item_4, R.drawable.low_bs_item_5, R.drawable.low_bs_item_6, R.drawable.low_bs_item_7, R.drawable.low_bs_item_8, R.drawable.low_bs_item_9};
    private int[] bg_press = new int[]{R.drawable.low_bs_item_press_1, R.drawable.low_bs_item_press_2, R.drawable.low_bs_item_press_3, R.drawable.low_bs_item_press_4, R.drawable.low_bs_item_press_5, R.drawable.low_bs_item_press_6, R.drawable.low_bs_item_press_7, R.drawable.low_bs_item_press_8, R.drawable.low_bs_item_press_9};


    public LowBSRemarkListAdapter(Context context, List<SleepAndHypoglycemiaDataResponse.Data> list) {
        this.context = context;
        this.textList = list;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only notifies the RecyclerView; it inserts nothing, since the options list belongs to the
     * caller.
     */
    public void addData(int position) {
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        notifyItemRemoved(position);
    }


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Copies the entries into the adapter's own selected list, so later changes to the argument do
     * not affect it, and then refreshes every cell.
     */
    public void setList(List<SleepAndHypoglycemiaDataResponse.Data> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public LowBSRemarkListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.low_bs_gridview_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // If option 2 is in the selected list, cell 2 gets the third pressed drawable, and
        // otherwise the third normal one.
        if (list.contains(textList.get(position)))
            holder.btn.setBackgroundResource(bg_press[position]);
        else
            holder.btn.setBackgroundResource(bg[position]);

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // Handlers are attached only when a listener was set before this bind. Cells bound
            // earlier get them only after a later refresh.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at tap time, so the listener receives where the
                    // cell is now, not where it was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view's plain click
                    // can still fire on release.
                    return false;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return textList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView btn;

        public ViewHolder(View itemView) {
            super(itemView);
            btn = (TextView) itemView.findViewById(R.id.btn);

        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}

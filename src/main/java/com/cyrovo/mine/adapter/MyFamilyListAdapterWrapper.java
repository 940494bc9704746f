/*
 * Wraps MyFamilyListAdapter and appends one extra footer item that opens the add-family dialog.
 * Positions below the inner adapter's count are handed to the inner adapter for creation and
 * binding. The position equal to that count is the footer. Data must be set through this class's
 * setFamilyInfos so that the wrapper itself notifies its observers.
 */
package com.cyrovo.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.friend.bean.MyFamily;
import com.cyrovo.mine.R;
import com.cyrovo.mine.dialog.AddFamilyDialog;

import java.util.List;

public class MyFamilyListAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MyFamilyListAdapter mInnerAdapter;

    private static final int VIEW_TYPE_CONTENT = 0;
    private static final int VIEW_TYPE_FOOTER = 1;
    private BaseActivity activity;
    public MyFamilyListAdapterWrapper(MyFamilyListAdapter adapter, BaseActivity activity) {
        mInnerAdapter = adapter;
        this.activity = activity;
    }

    public void setFamilyInfos(List<MyFamily> childInfos) {
        mInnerAdapter.setFamilyInfos(childInfos);
        notifyDataSetChanged();
    }

    //判断当前item是否是FooterView
    private boolean isFooterView(int pos) {
        // With 3 members, positions 0 to 2 are content and position 3 is the footer.
        return pos >= mInnerAdapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The footer reuses the family item layout and is restyled in FooterViewHolder. Content
        // holders come from the inner adapter, which ignores viewType.
        return viewType == VIEW_TYPE_FOOTER ?
            new FooterViewHolder(inflater.inflate(R.layout.item_my_family, parent, false)) :
            mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterView(position) ? VIEW_TYPE_FOOTER : VIEW_TYPE_CONTENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no binding, because FooterViewHolder sets them up once in its
        // constructor.
        if (!isFooterView(position) && (holder instanceof MyFamilyListAdapter.ViewHolder)) {
            mInnerAdapter.onBindViewHolder((MyFamilyListAdapter.ViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the number of members, so an empty or null family list still shows
        // the footer.
        return mInnerAdapter.getItemCount() + 1;
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // Swaps the avatar for the add icon and hides the title, turning the family item
            // layout into the add button.
            imageView = (ImageView) itemView.findViewById(R.id.headIcon);
            imageView.setImageResource(R.drawable.add_family);
            itemView.findViewById(R.id.family_title).setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    AddFamilyDialog.create(activity);
                }
            });
        }
    }
}

/*
 * Lists VIP package entries in a RecyclerView with the view_vip_service_item_3 layout, showing
 * logo, name, description, first tag and a price. The rows live in mDatas; setDatas swaps them
 * wholesale and addData appends a page, each notifying the adapter so onBindViewHolder reads the
 * current rows by position. Binding sets the row's data as the item view tag and this adapter as
 * its click handler, and onClick passes that tagged data to the registered listener. getPage and
 * pageSize let a caller work out how many pages have been loaded.
 */
package com.cyrovo.vip.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.vip.response.VIPPackageResponse;
import com.cyrovo.vip.viewmodel.VIPServiceViewModel;

import java.util.ArrayList;
import java.util.List;

public class VipServiceGroupComboListSimpleAdapter extends BaseRecyclerAdapter<VipServiceGroupComboListSimpleAdapter.ViewHolder> implements View.OnClickListener {

    List<VIPPackageResponse.Data> mDatas = new ArrayList<>();

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private int pageSize = 8;
    private Context context;
    VIPServiceViewModel vipServiceModel;

    public VipServiceGroupComboListSimpleAdapter(Context context) {
        this.context = context;
        // Requires a BaseActivity as context; any other context makes this cast throw
        // ClassCastException, and the Activity cast in onBindViewHolder depends on the same rule.
        vipServiceModel = new VIPServiceViewModel((BaseActivity) context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_vip_service_item_3, parent, false), isItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        VIPPackageResponse.Data data = mDatas.get(position);
        Image.displayImageByApi((Activity) context, data.getLogo(), holder.mVipServiceImage);
        // Name and description views collapse with GONE when their text is null or empty; the
        // setText calls below run only for non-empty text.
        holder.mVipServiceName.setVisibility(TextUtils.isEmpty(data.Name) ? View.GONE : View.VISIBLE);
        holder.mVipServiceDesc.setVisibility(TextUtils.isEmpty(data.Description) ? View.GONE : View.VISIBLE);
        if(!TextUtils.isEmpty(data.getName()))
        {
            holder.mVipServiceName.setText(data.getName());
        }

        if(!TextUtils.isEmpty(data.getDescription()))
        {
            holder.mVipServiceDesc.setText(data.getDescription());
        }

        // Only the first entry of the tag array is displayed, and a null or empty array skips
        // setting the tag text.
        if(data.getTags()!=null && data.getTags().length>0)
        {
            holder.mVipServiceTag.setText(data.getTags()[0]);
        }

        // The price text is rewritten on every bind: the yuan sign followed by whatever
        // Utils.getPrice returns for the package price.
        holder.mVipServicePrice.setText("¥"+ Utils.getPrice((data.getPrice())));
        // The tag is how onClick finds the data for the clicked row.
        holder.itemView.setTag(data);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view,false);
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    public int getPage() {
        // Counts pages rounding up: 20 rows with pageSize 8 is 2 full pages with a remainder of 4,
        // so 3 pages; an empty list gives 0.
        int page = getAdapterItemCount() / pageSize;
        page += getAdapterItemCount() % pageSize == 0 ? 0 : 1;
        return page;
    }

    public void setPageSize(int pageSize) {
        // Non-positive sizes are ignored, keeping the divisor in getPage above zero.
        if (pageSize > 0) {
            this.pageSize = pageSize;
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setDatas(List<VIPPackageResponse.Data> data) {
        // Clears and refills the list, then redraws every row; data must be non-null, as
        // ArrayList.addAll throws NullPointerException on null.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<VIPPackageResponse.Data> data) {
        // Recorded before the append so the inserted range begins at the old end: 3 existing rows
        // plus 8 new ones announces positions 3 to 10.
        int currentPos = mDatas.size();
        mDatas.addAll(data);
        notifyItemRangeInserted(currentPos, data.size());
    }

    // ItemClick的回调接口
    // 若不希望每个子项都回调onClick(View v)可自定义回调类型，如ButtonClick、ImageClick等
    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, T data);
    }

    // ItemClick的注册方法
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    // 点击子项时把绑定的数据回调给监听
    @Override
    public void onClick(View v) {
        // Clicks with no listener registered do nothing.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (VIPPackageResponse.Data) v.getTag());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mVipServiceName;
        TextView mVipServiceDesc;
        ImageView mVipServiceImage;
        TextView mVipServiceTag;
        TextView mVipServicePrice;

        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);

            mVipServiceName = (TextView) itemView.findViewById(R.id.vipServiceName);
            mVipServiceDesc = (TextView) itemView.findViewById(R.id.vipServiceDesc);
            mVipServiceImage = (ImageView) itemView.findViewById(R.id.vipServiceImage);
            mVipServiceTag = (TextView) itemView.findViewById(R.id.vipServiceTag);
            // findViewById returns null for an id missing from the layout, which would make the
            // setText calls in onBindViewHolder fail, so view_vip_service_item_3 must define all
            // five ids.
            mVipServicePrice = (TextView) itemView.findViewById(R.id.vipServicePrice);
        }
    }
}

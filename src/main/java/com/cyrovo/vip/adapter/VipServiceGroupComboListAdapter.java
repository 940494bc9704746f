/*
 * Feeds a RecyclerView list of VIP package entries, each row showing a logo, a name and a
 * description inflated from view_vip_service_item. Callers fill the list with setDatas or append
 * pages with addData; both change mDatas and notify the adapter, so the bind step reads the new
 * rows by position. Binding stores each row's data object as the item view's tag and makes the
 * adapter the click handler, so onClick can hand that object to the registered listener. getPage
 * works out how many pages are loaded from the row count and pageSize.
 */
package com.cyrovo.vip.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.vip.response.VIPPackageResponse;
import com.cyrovo.vip.viewmodel.VIPServiceViewModel;

import java.util.ArrayList;
import java.util.List;

public class VipServiceGroupComboListAdapter extends BaseRecyclerAdapter<VipServiceGroupComboListAdapter.ViewHolder> implements View.OnClickListener {

    List<VIPPackageResponse.Data> mDatas = new ArrayList<>();

    private VipServiceGroupComboListAdapter.OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private int pageSize = 8;
    private Activity activity;
    VIPServiceViewModel vipServiceModel;

    public VipServiceGroupComboListAdapter(Activity activity) {
        this.activity = activity;
        // The activity must be a BaseActivity; any other activity makes this cast throw
        // ClassCastException during construction.
        vipServiceModel = new VIPServiceViewModel((BaseActivity) activity);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every row uses the same layout, so a single view type of 0 is enough.
        return 0;
    }

    @Override
    public VipServiceGroupComboListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new VipServiceGroupComboListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_vip_service_item, parent, false), isItem);

    }

    @Override
    public VipServiceGroupComboListAdapter.ViewHolder getViewHolder(View view) {
        // Holders created here are flagged as non-item views, though ViewHolder accepts the flag
        // without keeping it.
        return new VipServiceGroupComboListAdapter.ViewHolder(view, false);
    }

    @Override
    public void onBindViewHolder(VipServiceGroupComboListAdapter.ViewHolder holder, int position, boolean isItem) {
        VIPPackageResponse.Data data = mDatas.get(position);
        Image.displayImage(activity, data.getLogo(), holder.mVipServiceImage);
        // An empty or null name or description hides its view with GONE, so the row collapses
        // instead of leaving a blank line.
        holder.mVipServiceName.setVisibility(TextUtils.isEmpty(data.Name) ? View.GONE : View.VISIBLE);
        holder.mVipServiceDesc.setVisibility(TextUtils.isEmpty(data.Description) ? View.GONE : View.VISIBLE);
        holder.mVipServiceName.setText(data.Name);
        holder.mVipServiceDesc.setText(data.Description);
        // The tag carries the bound data so onClick can read it back; rebinding a recycled view
        // overwrites it with the new row's data.
        holder.itemView.setTag(data);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    public int getPage() {
        // Rounds the row count up to whole pages: 17 rows with pageSize 8 gives 2 full pages plus
        // 1 partial, so 3; 16 rows gives exactly 2; no rows gives 0.
        int page = getAdapterItemCount() / pageSize;
        page += getAdapterItemCount() % pageSize == 0 ? 0 : 1;
        return page;
    }

    public void setPageSize(int pageSize) {
        // Zero and negative sizes are ignored, which keeps the division in getPage from dividing
        // by zero.
        if (pageSize > 0) {
            this.pageSize = pageSize;
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setDatas(List<VIPPackageResponse.Data> data) {
        // Replaces the whole list and then redraws every row; data must be non-null, as
        // ArrayList.addAll throws NullPointerException on null.
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<VIPPackageResponse.Data> data) {
        // The old size is captured before appending so the insert notice starts at the first new
        // row: with 8 rows present and 5 added, positions 8 to 12 are announced.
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
        // Clicks that arrive before a listener is registered are dropped.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (VIPPackageResponse.Data) v.getTag());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mVipServiceName;
        TextView mVipServiceDesc;
        ImageView mVipServiceImage;

        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);

            mVipServiceName = (TextView) itemView.findViewById(R.id.vipServiceName);
            mVipServiceDesc = (TextView) itemView.findViewById(R.id.vipServiceDesc);
            mVipServiceImage = (ImageView) itemView.findViewById(R.id.vipServiceImage);
        }
    }
}

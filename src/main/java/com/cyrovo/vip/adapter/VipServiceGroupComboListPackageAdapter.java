/*
 * Backs a RecyclerView list of VIP package entries using the view_vip_service_item_2 layout, which
 * adds a tag label to the logo, name and description. setDatas replaces and addData appends to
 * mDatas, each followed by the matching adapter notification, and onBindViewHolder reads that list
 * by position. Each bound row's item view carries its data as a tag and routes clicks to this
 * adapter, which forwards the data to the registered listener. getPage reports how many pages of
 * pageSize rows the list currently holds.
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
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.vip.response.VIPPackageResponse;
import com.cyrovo.vip.viewmodel.VIPServiceViewModel;

import java.util.ArrayList;
import java.util.List;

public class VipServiceGroupComboListPackageAdapter extends BaseRecyclerAdapter<VipServiceGroupComboListPackageAdapter.ViewHolder> implements View.OnClickListener {

    List<VIPPackageResponse.Data> mDatas = new ArrayList<>();

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private int pageSize = 8;
    private Context context;
    VIPServiceViewModel vipServiceModel;

    public VipServiceGroupComboListPackageAdapter(Context context) {
        this.context = context;
        // The context must be a BaseActivity; any other context, such as an application context,
        // makes this cast throw ClassCastException.
        vipServiceModel = new VIPServiceViewModel((BaseActivity) context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_vip_service_item_2, parent, false), isItem);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        VIPPackageResponse.Data data = mDatas.get(position);
        // The stored context is cast to Activity for the image loader, which relies on the same
        // constructor precondition.
        Image.displayImageByApi((Activity) context, data.getLogo(), holder.mVipServiceImage);
        // Null or empty name and description are hidden with GONE, so their text is only set below
        // when there is something to show.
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

        // Only the first tag is shown; a null or empty tag array leaves the tag view's text as it
        // is.
        if(data.getTags()!=null && data.getTags().length>0)
        {
            holder.mVipServiceTag.setText(data.getTags()[0]);
        }
        // Storing the data on the view lets onClick recover the row most recently bound to this
        // recycled view.
        holder.itemView.setTag(data);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    public int getPage() {
        // Ceiling division: 9 rows with pageSize 8 gives 1 full page plus 1 partial, so 2 pages; 8
        // rows gives 1.
        int page = getAdapterItemCount() / pageSize;
        page += getAdapterItemCount() % pageSize == 0 ? 0 : 1;
        return page;
    }

    public void setPageSize(int pageSize) {
        // Only positive sizes are accepted, so getPage never divides by zero.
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
        // Taken before appending so notifyItemRangeInserted starts at the first new row; appending
        // 8 rows to 16 announces positions 16 to 23.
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
        // Without a registered listener the click is ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (VIPPackageResponse.Data) v.getTag());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mVipServiceName;
        TextView mVipServiceDesc;
        TextView mVipServiceTag;
        ImageView mVipServiceImage;

        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);

            mVipServiceName = (TextView) itemView.findViewById(R.id.vipServiceName);
            mVipServiceDesc = (TextView) itemView.findViewById(R.id.vipServiceDesc);
            mVipServiceImage = (ImageView) itemView.findViewById(R.id.vipServiceImage);
            // findViewById returns null for an id absent from view_vip_service_item_2, and the
            // setText calls in onBindViewHolder would then fail, so the layout must define all
            // four ids.
            mVipServiceTag = (TextView) itemView.findViewById(R.id.vipServiceTag);
        }
    }
}

/*
 * Displays ServiceListResponse.Data entries as cards with a name, description and logo. Each card
 * stays invisible until its logo load completes or fails, then fades in. The adapter is itself the
 * click listener of every card and reads the bound item back from the view's tag, so the tag must
 * always hold the current item.
 */
package com.cyrovo.health.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.bean.ServiceListResponse;
import com.cyrovo.health.model.VIPServiceModel;
import com.cyrovo.health.utils.Image;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * VIP服务包 数据适配器
 */
public class VipServiceGroupComboListAdapter extends RecyclerView.Adapter<VipServiceGroupComboListAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument, which is held by reference.
     */
    List<ServiceListResponse.Data> mDatas = new ArrayList<ServiceListResponse.Data>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public VipServiceGroupComboListAdapter(Context context, List<ServiceListResponse.Data> data) {
        this.context = context;
        this.mDatas = data;
        // The context is cast to BaseActivity, so any other Context throws ClassCastException.
        vipServiceModel=new VIPServiceModel((BaseActivity) context);
    }
    VIPServiceModel vipServiceModel;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vip_service_item, parent, false);
        // One listener instance serves all cards; the clicked item is told apart by the view's
        // tag.
        view.setOnClickListener(this);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final ServiceListResponse.Data data = mDatas.get(position);
        // The tag is set before the load starts so the callbacks can tell whether this holder
        // still shows the same item.
        holder.itemView.setTag(data);

        Image.loadImage(data.FullLogPath, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // Hides the card while its logo loads, so a recycled card never shows with a stale
                // image.
                holder.itemView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // If the holder was rebound to another item meanwhile, this late callback is
                // ignored so it cannot reveal or change the new row.
                if (holder.itemView.getTag() != data) return;
                // A failed load still fades the card in, just without a logo set from here.
                holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));
                holder.itemView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (holder.itemView.getTag() != data) return;

                // The loaded URI is displayed into the card's image view, then the card fades in.
                Image.displayImage(data.FullLogPath,holder.mVipServiceImage);

                holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));
                holder.itemView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) { }

        });

        holder.mVipServiceName.setText(data.Name);
        holder.mVipServiceDesc.setText(data.Description);
        holder.itemView.setTag(data);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }




    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Clicks are dropped when no listener is set.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (ServiceListResponse.Data) view.getTag());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mVipServiceName;
        TextView mVipServiceDesc;
        ImageView mVipServiceImage;

        public ViewHolder(View itemView) {
            super(itemView);

            mVipServiceName= (TextView) itemView.findViewById(R.id.vipServiceName);
            mVipServiceDesc= (TextView) itemView.findViewById(R.id.vipServiceDesc);
            mVipServiceImage= (ImageView) itemView.findViewById(R.id.vipServiceImage);

        }
    }
    /**
     * Used raw by the adapter, which passes the tag cast to ServiceListResponse.Data, so
     * implementations receive Data objects.
     */
    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, T data);
    }
}

/*
 * Lists coupons with a background image, name, end time, description and rebate value. In
 * selection mode it lets the user pick one and returns it to the calling Activity. setData copies
 * rows into the adapter's own list and refreshes the model from ModelManager, while the selection
 * setters decide which row shows as selected at bind time. A tap in selection mode marks the row,
 * stores the coupon on the model, sets it as the Activity result under "PICK" and finishes that
 * Activity. Each holder remembers its bound coupon, so a late image callback for a recycled row is
 * ignored.
 */
package com.cyrovo.health.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.cyrovo.health.bean.counpon.CounponListResponse;
import com.cyrovo.health.model.CounponModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.ModelManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.ViewHolder> {
    /**
     * The adapter's own copy of the rows, replaced only by setData.
     */
    List<CounponListResponse.Data> mDatas = new ArrayList<>();
    CounponModel mModel;
    /**
     * Row index shown as selected when no coupon object was given through setCurrentData. It
     * starts at 0, so the first row is preselected.
     */
    int mPosition = 0;
    boolean mIsCanSelect = false;
    /**
     * Coupon shown as selected, matched by object identity rather than by value. When it is
     * non-null it takes priority over mPosition.
     */
    CounponListResponse.Data mCoupon;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_coupon_item, parent, false));
    }

    public void setCounponModel(CounponModel model){
        mModel = model;
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CounponListResponse.Data data = mDatas.get(position);
        // Tags the holder with its coupon so the async image callback can tell whether the holder
        // was rebound to another row in the meantime.
        holder.mBoundData = data;
        Image.loadImageByApi((Activity) holder.itemView.getContext(), data.getPictureLarge(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The whole row stays hidden until the image finishes or fails loading, and then
                // it fades in.
                holder.itemView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A recycled holder that now shows another coupon must not receive this coupon's
                // image.
                if (holder.mBoundData != data) {
                    return;
                }
                Image.displayImageByApi((Activity) holder.itemView.getContext(), data.getPictureLarge(), holder.mImageBg);
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        holder.mName.setText(data.getName());
        // The end tick is converted to a date and then formatted as a short date-time string.
        try {
            // On ParseException the error is logged and the time text is cleared.
            holder.mTime.setText(DateTime.dateToShortDateTime(DateTime.timeToDate(data.getEndTick())));
        } catch (ParseException e) {
            holder.mTime.setText("");
            e.printStackTrace();
        }
        holder.mTip.setText(data.getCouponDesc());
        // A rebateIsPercent of 0 shows a whole amount: rebateValue times 0.01, truncated, so 1250
        // shows "12 ". Any other flag splits the value into tens and units, so 85 shows "8 " and
        // "5 " in the two fields.
        if(data.getRebateIsPercent() == 0){
            holder.mDebateLayout.setVisibility(View.GONE);
            holder.mValueLayout.setVisibility(View.VISIBLE);
            holder.mValue.setText(String.valueOf(new Double(data.getRebateValue() * 0.01).intValue()) + " ");
        }else {
            holder.mDebateLayout.setVisibility(View.VISIBLE);
            holder.mValueLayout.setVisibility(View.GONE);
            holder.mInt.setText(String.valueOf(data.getRebateValue() / 10) + " ");
            holder.mFloat.setText(String.valueOf(data.getRebateValue() % 10) + " ");
        }
        // Each bound row is first cleared and then marked only if it is the chosen coupon, because
        // recycled holders may carry an earlier row's selected state.
        if(mIsCanSelect){
            holder.itemView.setSelected(false);
            holder.mSelect.setVisibility(View.INVISIBLE);
            if(mCoupon != null){
                if(mCoupon == data){
                    holder.itemView.setSelected(true);
                    holder.mSelect.setVisibility(View.VISIBLE);
                }
            }else {
                if(mPosition == position){
                    holder.itemView.setSelected(true);
                    holder.mSelect.setVisibility(View.VISIBLE);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Clears the mark on every row the RecyclerView currently has attached before
                    // marking the tapped one.
                    ViewGroup parent = (ViewGroup) holder.itemView.getParent();
                    for(int i = 0 ;i<parent.getChildCount();i++){
                        View child = parent.getChildAt(i);
                        View select = child.findViewById(R.id.select);
                        if(select != null) {
                            select.setVisibility(View.GONE);
                            child.findViewById(R.id.select).setVisibility(View.INVISIBLE);
                        }
                    }
                    holder.itemView.setSelected(true);
                    holder.mSelect.setVisibility(View.VISIBLE);
                    // The model is updated only if one was set through setCounponModel or fetched
                    // by setData.
                    if(mModel != null){
                        mModel.setmCurrectCoupon(data);
                    }
                    // The item view's context must be the Activity that asked for a coupon. That
                    // Activity receives RESULT_OK with the coupon and is then closed.
                    Activity activity = (Activity) holder.itemView.getContext();
                    Intent intent = new Intent();
                    intent.putExtra("PICK",data);
                    activity.setResult(Activity.RESULT_OK,intent);
                    activity.finish();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setPositon(int positon) {
        mPosition = positon;
    }

    public void setCurrentData(CounponListResponse.Data data){
        mCoupon = data;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageBg;
        public TextView mName, mTime, mTip,mInt,mFloat,mValue;
        public View mValueLayout,mDebateLayout;
        public View mSelect;
        CounponListResponse.Data mBoundData;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageBg = (ImageView) itemView.findViewById(R.id.item_bg);
            mName = (TextView) itemView.findViewById(R.id.name);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mTip = (TextView) itemView.findViewById(R.id.tip);
            mInt  = (TextView) itemView.findViewById(R.id.debate_int);
            mFloat = (TextView) itemView.findViewById(R.id.debate_float);
            mValue = (TextView) itemView.findViewById(R.id.value);
            mValueLayout = itemView.findViewById(R.id.value_layout);
            mDebateLayout = itemView.findViewById(R.id.rebete_layout);
            mSelect = itemView.findViewById(R.id.select);
        }

    }


    /**
     * Selection marks and tap handling are applied only while this is true. Otherwise rows are
     * display-only.
     */
    public void setIsSelect(boolean isCanSelect) {
        mIsCanSelect = isCanSelect;
    }

    public void setData(List<CounponListResponse.Data> datas) {
        // A null or empty list is ignored, and the previous rows stay shown. Otherwise the model
        // is fetched again, replacing any model set through setCounponModel.
        if (datas != null && datas.size() > 0) {
            mDatas.clear();
            mDatas.addAll(datas);
            mModel = (CounponModel) ModelManager.getInstance().get(CounponModel.class);
            notifyDataSetChanged();
        }
    }
}

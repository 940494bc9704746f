/*
 * Shows coupons, each held as a pair: the coupon data first, and a list of integers whose size is
 * shown as the count. Binding loads the coupon picture and keeps the row hidden until the load
 * completes or fails, then fades it in. It then fills the name, the expiry date and either a
 * percent discount or a money amount. The donate button is disabled once the coupon has expired.
 * Clicking it stores the row position in clickPos and opens ChoiceDonateTypeDialog with the
 * FriendCenterModel in a Bundle, so code handling the dialog can call getClickPos to learn which
 * coupon was chosen.
 */
package com.cyrovo.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.bean.counpon.CounponListResponse;
import com.cyrovo.health.dialog.ChoiceDonateTypeDialog;
import com.cyrovo.health.model.FriendCenterModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.Image;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DonateCounponListAdapter extends RecyclerView.Adapter<DonateCounponListAdapter.ViewHolder>{
    /**
     * The constructor replaces this empty list with the caller's list itself, so later changes to
     * that list need a notify call to be shown.
     */
    List<Pair<CounponListResponse.Data,List<Integer>>> mDatas = new ArrayList<Pair<CounponListResponse.Data,List<Integer>>>();

    /**
     * Reads as 0 until a donate button has been clicked.
     */
    private int clickPos=0;

    private Context context;

    FriendCenterModel friendCenterModel;

    public DonateCounponListAdapter( Context context, List<Pair<CounponListResponse.Data,List<Integer>>> data) {
        this.context = context;
        mDatas = data;
        // The context must be a BaseActivity; the cast throws otherwise. Binding also casts it to
        // Activity.
        friendCenterModel = new FriendCenterModel((BaseActivity) context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_donate_counpon, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Pair<CounponListResponse.Data, List<Integer>> data = mDatas.get(position);
        // If parsing fails, endDate stays null: the expiry text is then just the prefix, and
        // isBeforeNow returns false, so the coupon counts as not expired.
        Date endDate = null;
        try {
            endDate = DateTime.timeToDate(data.first.getEndTick());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(data.first.getPictureSmall()))if (data.first.getPictureSmall().toLowerCase().startsWith("http://")){
            // The row is hidden when loading starts. On completion the picture is put into the
            // type image and the row fades in; on failure the row fades in without it.
            Image.loadImage(data.first.getPictureSmall(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    holder.itemView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Image.displayImage(data.first.getPictureSmall(), holder.mTypeImage);
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } else {
            // Same hide and fade-in steps as above, but through the API-based loader, which needs
            // the context as an Activity.
            Image.loadImageByApi((Activity) context,data.first.getPictureSmall(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    holder.itemView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Image.displayImageByApi((Activity) context, data.first.getPictureSmall(), holder.mTypeImage);
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.itemView.setAnimation(AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }

        holder.mCounponType.setText(data.first.getName());
        holder.mExpireDate.setText(context.getString(R.string.expireTimeTo) + (endDate == null ? "" : DateTime.dateToShortDateTime(endDate)));
        // Both branches set text colors, the enabled state and the label, so a recycled row never
        // keeps the previous coupon's expired or active look.
        if (isBeforeNow(endDate)) {
            holder.mCounponType.setTextColor(context.getResources().getColor(R.color.lightGrey_80));
            holder.mExpireDate.setTextColor(context.getResources().getColor(R.color.lightGrey_80));
            holder.mDonate.setEnabled(false);
            holder.mDonate.setText(R.string.expired);
        } else {
            holder.mCounponType.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.mExpireDate.setTextColor(context.getResources().getColor(R.color.lightGrey));
            holder.mDonate.setEnabled(true);
            holder.mDonate.setText(R.string.donate);
        }
        // Percent coupons show the two-part discount; the rest show a whole money amount.
        if (isDiscountCounpon(data.first)) {
            holder.liMoney.setVisibility(View.GONE);
            holder.liDiscount.setVisibility(View.VISIBLE);
            // Only values strictly between 0 and 100 are written. A rebate of 85 gives 8.5, so
            // major is "8" and minor is ".5". The tenths digit is rounded, which also drops
            // floating-point noise such as 0.7000000000000001.
            if (data.first.getRebateValue()<100&&data.first.getRebateValue()>0) {
                Double discount = data.first.getRebateValue() * 0.1;
                String major = String.valueOf(discount.intValue());
                String minor = "." + (Math.round(discount * 10) % 10);
                holder.discountMajor.setText(major + " ");
                holder.discountMinor.setText(minor + " ");
            }
        } else {
            holder.liMoney.setVisibility(View.VISIBLE);
            holder.liDiscount.setVisibility(View.GONE);
            // The rebate value is scaled by 0.01 and cut to an int, so 1050 gives 10.5 and is
            // shown as "10 ".
            holder.moneyAmount.setText(String.valueOf(new Double(data.first.getRebateValue() * 0.01).intValue()) + " ");
        }
        // The count shown is the size of the pair's second list, so a list of 3 integers shows
        // "3".
        holder.mNum.setText(String.valueOf(data.second.size()));

        holder.mDonate.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Stores the bound position so the dialog's result can be matched to this coupon
                // through getClickPos.
                clickPos=position;
                Bundle b=new Bundle();
                // putSerializable means FriendCenterModel must be Serializable for this to
                // compile; the dialog gets it under the key "DIALOG_MODEL".
                b.putSerializable("DIALOG_MODEL",friendCenterModel);
                ChoiceDonateTypeDialog.Builder builder =new ChoiceDonateTypeDialog.Builder().setIntentData(b);
                builder.show((Activity) context,1);
            }
        });

    }

    private boolean isDiscountCounpon(CounponListResponse.Data counpon) {
        // Any nonzero flag, not only 1, marks a coupon as a percent discount.
        return counpon.getRebateIsPercent() != 0;
    }

    private boolean isBeforeNow(Date date)
    {
        // Null gives false. Otherwise the result is true only once the current time is past the
        // end time.
        return date != null && System.currentTimeMillis() > date.getTime();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public int getClickPos(){
        return clickPos;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mCounponType;
        TextView mExpireDate;
        TextView mNum;
        LinearLayout liDiscount;
        LinearLayout liMoney;
        TextView discountMajor;
        TextView discountMinor;
        TextView moneyAmount;
        ImageView mTypeImage;
        Button mDonate;

        public ViewHolder(View itemView) {
            super(itemView);
            mCounponType = (TextView) itemView.findViewById(R.id.counponType);
            mExpireDate = (TextView) itemView.findViewById(R.id.counponExpireDate);
            mNum = (TextView) itemView.findViewById(R.id.counponNum);
            liDiscount=(LinearLayout)itemView.findViewById(R.id.liDiscount);
            liMoney=(LinearLayout)itemView.findViewById(R.id.liMoney);
            discountMajor=(TextView)itemView.findViewById(R.id.discountMajor);
            discountMinor=(TextView)itemView.findViewById(R.id.discountMinor);
            moneyAmount=(TextView)itemView.findViewById(R.id.moneyAmount);
            mTypeImage = (ImageView) itemView.findViewById(R.id.counponTypeImage);
            mDonate = (Button) itemView.findViewById(R.id.donate);
        }
    }
}

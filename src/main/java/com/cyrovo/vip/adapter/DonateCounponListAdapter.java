/*
 * Shows donatable coupons, each row built from a pair holding a coupon record and a list of
 * integers whose size is shown as the count. A row loads the coupon picture, shows its name and
 * expiry date, and shows either a percentage discount or a whole-number amount. Past the expiry
 * date it greys out and disables the donate button. Tapping donate saves the row's adapter
 * position in clickPos and opens ChoiceDonateTypeDialog with the activity's request code, so the
 * host can read getClickPos when the result arrives. The context must be a BaseActivity, since the
 * constructor and the image loading both cast it.
 */
package com.cyrovo.vip.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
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

import com.bumptech.glide.request.transition.Transition;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.response.counpon.CounponListResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.viewmodel.FriendCenterViewModel;
import com.cyrovo.image.GlideImageViewTargetListener;
import com.cyrovo.vip.R;
import com.cyrovo.vip.activity.DonateCounponListActivity;
import com.cyrovo.vip.dialog.ChoiceDonateTypeDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DonateCounponListAdapter extends RecyclerView.Adapter<DonateCounponListAdapter.ViewHolder> {

    /**
     * The empty list from this initializer is replaced by the constructor argument, which is kept
     * as given.
     */
    List<Pair<CounponListResponse.Data, List<Integer>>> mDatas = new ArrayList<Pair<CounponListResponse.Data,List<Integer>>>();
    private Context context;
    FriendCenterViewModel friendCenterModel;

    public DonateCounponListAdapter(Context context, List<Pair<CounponListResponse.Data, List<Integer>>> datas ) {
        this.context = context;
        mDatas = datas;
        // Built from the host activity and later put into the dialog's bundle as a Serializable.
        friendCenterModel = new FriendCenterViewModel((BaseActivity) context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_donate_counpon, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Pair<CounponListResponse.Data, List<Integer>> data = mDatas.get(position);
        Date endDate = null;
        // If parsing fails, endDate stays null: the expiry text then shows only its label, and
        // isBeforeNow treats the coupon as not expired.
        try {
            endDate = DateTime.timeToDate(data.first.getEndTick());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(data.first.getPictureSmall())) {
            if (data.first.getPictureSmall().toLowerCase().startsWith("http://")){
                Image.loadImage((Activity) context, data.first.getPictureSmall(), holder.mTypeImage, new GlideImageViewTargetListener() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // The row stays invisible while its picture loads and fades in once the
                        // load succeeds or fails.
                        holder.itemView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        holder.itemView.setVisibility(View.VISIBLE);
                        holder.itemView.setAnimation( AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition, String url) {
                        // The shown image is set by displayImageByApi with the same picture
                        // string, not from the resource passed to this callback.
                        Image.displayImageByApi((Activity) context, data.first.getPictureSmall(), holder.mTypeImage);
                        holder.itemView.setVisibility(View.VISIBLE);
                        holder.itemView.setAnimation( AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));
                    }
                });            }
            else {
                Image.loadImageByApi((Activity) context, data.first.getPictureSmall(), holder.mTypeImage, new GlideImageViewTargetListener() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        holder.itemView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        holder.itemView.setVisibility(View.VISIBLE);
                        holder.itemView.setAnimation( AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition, String url) {
                        Image.displayImageByApi((Activity) context, data.first.getPictureSmall(), holder.mTypeImage);
                        holder.itemView.setVisibility(View.VISIBLE);
                        holder.itemView.setAnimation( AnimationUtils.loadAnimation(holder.itemView.getContext(), android.R.anim.fade_in));
                    }
                });
            }
        }
        holder.mCounponType.setText(data.first.getName());
        holder.mExpireDate.setText(context.getString(R.string.expireTimeTo) + (endDate == null ? "" : DateTime.dateToShortDateTime(endDate)));

        // Expired means an expiry date was parsed and lies strictly before the current time.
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

        if (isDiscountCounpon(data.first)){
            holder.liMoney.setVisibility(View.GONE);
            holder.liDiscount.setVisibility(View.VISIBLE);
            // Only values strictly between 0 and 100 set the discount texts. Any other value
            // leaves them unchanged.
            if (data.first.getRebateValue()<100 && data.first.getRebateValue()>0){
                // E.g. 85 gives 8.5: major "8", and minor ".5" from the first decimal digit, rounded.
                Double discount = data.first.getRebateValue() * 0.1;
                String major=String.valueOf(discount.intValue());
                String minor="." + (Math.round(discount * 10) % 10);
                holder.discountMajor.setText(major+" ");
                holder.discountMinor.setText(minor+" ");
            }
        }else {
            holder.liMoney.setVisibility(View.VISIBLE);
            holder.liDiscount.setVisibility(View.GONE);
            // The rebate value is divided by 100 and truncated, so 1550 becomes 15.5 and is shown
            // as "15 ".
            holder.moneyAmount.setText(String.valueOf(new Double(data.first.getRebateValue() * 0.01).intValue())+" " );
        }
        // The count is the size of the pair's integer list, not a field of the coupon.
        holder.mNum.setText(String.valueOf(data.second.size()));


        holder.mDonate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, so it follows any moves. It can be RecyclerView.NO_POSITION
                // (-1) while the row is being removed or laid out again.
                clickPos = holder.getAdapterPosition();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DIALOG_MODEL", friendCenterModel);
                // The request code lets DonateCounponListActivity recognise the dialog's result
                // and then read getClickPos.
                new ChoiceDonateTypeDialog.Builder().setIntentData(bundle).show((Activity) context, DonateCounponListActivity.REQUESTCODE_CHOICE_DONATE_TYPE);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mCounponType, mExpireDate, mNum;
        ImageView mTypeImage;
        Button mDonate;
        LinearLayout liDiscount;
        LinearLayout liMoney;
        TextView discountMajor, discountMinor,moneyAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            mCounponType = (TextView) itemView.findViewById(R.id.counponType);
            mExpireDate = (TextView) itemView.findViewById(R.id.counponExpireDate);
            mNum = (TextView) itemView.findViewById(R.id.counponNum);
            liDiscount = (LinearLayout) itemView.findViewById(R.id.liDiscount);
            liMoney = (LinearLayout) itemView.findViewById(R.id.liMoney);
            discountMajor = (TextView) itemView.findViewById(R.id.discountMajor);
            discountMinor = (TextView) itemView.findViewById(R.id.discountMinor);
            moneyAmount = (TextView) itemView.findViewById(R.id.moneyAmount);
            mTypeImage = (ImageView) itemView.findViewById(R.id.counponTypeImage);
            mDonate = (Button) itemView.findViewById(R.id.donate);
        }
    }
    /**
     * Any nonzero flag marks a percentage coupon, and zero marks an amount coupon.
     */
    private boolean isDiscountCounpon(CounponListResponse.Data counpon) {
        return counpon.getRebateIsPercent() != 0;
    }

    private boolean isBeforeNow(Date date) {
        // A null date counts as not before now.
        return date != null && System.currentTimeMillis() > date.getTime();
    }
    /**
     * Starts at 0 and changes only when a donate button is tapped.
     */
    private int clickPos = 0;

    public int getClickPos(){
        return clickPos;
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}

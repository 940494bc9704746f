/*
 * Shows coupons with their image, name, end time, description and rebate, and can let the user
 * pick one. setData, setIsSelect, setCurrentData and setPositon set the state that
 * onBindViewHolder reads. In select mode, the highlighted row is the one identical to the current
 * coupon, or the row at the stored position when no coupon is set. Tapping a row in select mode
 * stores the coupon on the view model if one is set, puts it in the result intent under PICK and
 * finishes the hosting activity, so the item context must be an Activity.
 */
package com.cyrovo.healthbase.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.counpon.CounponListResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.viewmodel.CounponViewModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.ViewHolder> {
    List<CounponListResponse.Data> mDatas = new ArrayList<>();
    CounponViewModel mModel;
    int mPosition = 0;
    CounponListResponse.Data mCoupon;
    boolean mIsCanSelect = false;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_coupon_item, parent, false));
    }

    public void setCounponModel(CounponViewModel model) {
        mModel = model;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CounponListResponse.Data data = mDatas.get(position);

        Image.displayImageByApi((Activity) holder.itemView.getContext(), data.getPictureLarge(), holder.mImageBg);
        holder.mName.setText(data.getName());
        try {
            // If the end tick fails to parse, the time view is cleared.
            holder.mTime.setText(DateTime.dateToShortDateTime(DateTime.timeToDate(data.getEndTick())));
        } catch (ParseException e) {
            holder.mTime.setText("");
            e.printStackTrace();
        }
        holder.mTip.setText(data.getCouponDesc());

        // A rebate flag of 0 shows a whole amount: the value times 0.01 is truncated, so 1050
        // shows as 10. Otherwise the value is split at the tens, so a whole value of 85 shows 8 in
        // the integer part and 5 in the decimal part.
        if (data.getRebateIsPercent() == 0) {
            holder.mDebateLayout.setVisibility(View.GONE);
            holder.mValueLayout.setVisibility(View.VISIBLE);
            holder.mValue.setText(String.valueOf(new Double(data.getRebateValue() * 0.01).intValue()) + " ");
        } else {
            holder.mDebateLayout.setVisibility(View.VISIBLE);
            holder.mValueLayout.setVisibility(View.GONE);
            holder.mInt.setText(String.valueOf(data.getRebateValue() / 10) + " ");
            holder.mFloat.setText(String.valueOf(data.getRebateValue() % 10) + " ");
        }
        // Outside select mode, no selection state and no click listener are set on the row.
        if (mIsCanSelect) {
            holder.itemView.setSelected(false);
            holder.mSelect.setVisibility(View.INVISIBLE);
            // The current coupon is matched by reference, so it must be the same object that is in
            // the list. While it is set, the stored position is ignored.
            if (mCoupon != null) {
                if (mCoupon == data) {
                    holder.itemView.setSelected(true);
                    holder.mSelect.setVisibility(View.VISIBLE);
                }
            } else if (mPosition == position) {
                holder.itemView.setSelected(true);
                holder.mSelect.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every child of the list has its marker turned off first, so only the tapped
                    // row ends up marked. Each sibling's marker finishes invisible rather than
                    // gone.
                    ViewGroup parent = (ViewGroup) holder.itemView.getParent();
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View child = parent.getChildAt(i);
                        View select = child.findViewById(R.id.select);
                        if (select != null) {
                            select.setVisibility(View.GONE);
                            child.findViewById(R.id.select).setVisibility(View.INVISIBLE);
                        }
                    }
                    holder.itemView.setSelected(true);
                    holder.mSelect.setVisibility(View.VISIBLE);
                    if(mModel!=null)
                    {
                    mModel.setmCurrectCoupon(data);
                    }
                    // The hosting activity receives RESULT_OK with the chosen coupon under PICK
                    // and then closes; this is how the pick leaves the screen.
                    Activity activity = (Activity) holder.itemView.getContext();
                    Intent intent = new Intent();
                    intent.putExtra("PICK", data);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Fallback selected row, used only while no current coupon is set. It defaults to 0, so the
     * first coupon is highlighted in select mode.
     */
    public void setPositon(int positon) {
        mPosition  = positon;

    }

    public void setCurrentData(CounponListResponse.Data data) {
        this.mCoupon = data;
    }

    /**
     * Decides at bind time whether rows are selectable, so it must be set before the rows bind.
     */
    public void setIsSelect(boolean isCanSelect) {
        mIsCanSelect = isCanSelect;

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImageBg;
        public TextView mName;
        public TextView mTime;
        public TextView mTip;
        public TextView mInt;
        public TextView mFloat;
        public TextView mValue;
        public View mValueLayout;
        public View mDebateLayout;
        public View mSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageBg = (ImageView) itemView.findViewById(R.id.item_bg);
            mName = (TextView) itemView.findViewById(R.id.name);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mTip = (TextView) itemView.findViewById(R.id.tip);
            mInt = (TextView) itemView.findViewById(R.id.debate_int);
            mFloat = (TextView) itemView.findViewById(R.id.debate_float);
            mValue = (TextView) itemView.findViewById(R.id.value);
            mValueLayout = itemView.findViewById(R.id.value_layout);
            mDebateLayout = itemView.findViewById(R.id.rebete_layout);
            mSelect = itemView.findViewById(R.id.select);
        }
    }

    public void setData(List<CounponListResponse.Data> content) {
        // A null or empty list is ignored, and the previous coupons stay shown.
        if (content != null && content.size() > 0) {
            mDatas.clear();
            mDatas.addAll(content);
            notifyDataSetChanged();
        }

    }
}

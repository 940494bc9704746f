/*
 * Lists service packages as selectable rows, each labelled with its name, its price converted from
 * hundredths, and its validity period. The chosen package is kept in a shared PayModel, which
 * setPayModel must supply before any row is bound. While mIsInit is true, the first row bound is
 * selected automatically. A click clears the marks on every attached row and marks the clicked
 * one. Each selection stores the package in the model and asks the coupon model for that package's
 * coupons, and the callback then sets the pay total and picks the most valuable coupon.
 */
package com.cyrovo.health.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.bean.ServiceGroupComboDetailResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.PayModel;
import com.cyrovo.health.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PayListAdapter extends RecyclerView.Adapter<PayListAdapter.ViewHolder> {
    List<ServiceGroupComboDetailResponse.Data.ServiceGroups> mDatas = new ArrayList<>();
    private PayModel model;
    /**
     * True until the first bind, which selects that row as the default; after that, binds only
     * reflect the model's current package.
     */
    boolean mIsInit = true;

    @Override
    public PayListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_choose_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final PayListAdapter.ViewHolder holder, int position) {
        final ServiceGroupComboDetailResponse.Data.ServiceGroups data = mDatas.get(position);
        if (data.getPrice() == 0) {
        }
        // The price is divided by 100 as a float, so 1990 becomes 19.9 before moneyConvert formats
        // it.
        holder.mItem.setText(data.getOuterName() + " " + Utils.moneyConvert(data.getPrice() / (float) 100) + "/" + Utils.mouthConvert(data.getPeriodOfValidity()));
        // The row is matched to the model's current package by reference, so a new list of equal
        // objects from setData shows no row as selected.
        holder.mPic.setVisibility(data == model.getmCurrentServicePackage() ? View.VISIBLE : View.GONE);
        holder.mItem.setSelected(data == model.getmCurrentServicePackage());
        if (mIsInit) {
            holder.mPic.setVisibility(View.VISIBLE);
            holder.mItem.setSelected(true);
            model.setmCurrentServicePackage(data);
            // The pay total and the best coupon are set only in the callback, after the coupon
            // list request has answered.
            model.getmCounponModel().getListByServiceGroupID(data.getID(), new IHttpListener() {
                @Override
                public void reponse(String response, IOException e) {
                    model.setPayTotal(data.getPrice() / (float) 100);
                    model.getmCounponModel().setmCurrectCoupon(model.getMostValuableCouponBySelectedService(model.getPayTotal()));
                }
            }, null);
            // Clearing the flag here means that later binds, including a rebind of this row,
            // follow the model's selection.
            mIsInit = false;
        }
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                final ViewGroup parent = (ViewGroup) holder.itemView.getParent();
                // Only children currently attached to the RecyclerView are cleared; rows bound
                // later take their state from the model in onBindViewHolder.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    final View view1 = parent.getChildAt(i);
                    view1.findViewById(R.id.item).setSelected(false);
                    view1.findViewById(R.id.comfirn_view).setVisibility(View.GONE);
                }
                holder.mPic.setVisibility(View.VISIBLE);
                holder.mItem.setSelected(true);
                model.setmCurrentServicePackage(data);
                model.getmCounponModel().getListByServiceGroupID(data.getID(), new IHttpListener() {
                    @Override
                    public void reponse(String response, IOException e) {
                        model.setPayTotal(data.getPrice() / (float) 100);
                        model.getmCounponModel().setmCurrectCoupon(model.getMostValuableCouponBySelectedService(model.getPayTotal()));
                    }
                }, null);
            }
        });
    }

    public void setPayModel(PayModel payModel) {
        this.model = payModel;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * An empty list clears the rows; the argument must not be null, because addAll would throw.
     */
    public void setData(List<ServiceGroupComboDetailResponse.Data.ServiceGroups> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mItem;
        View mPic;

        public ViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);
            mPic = (View) itemView.findViewById(R.id.comfirn_view);
        }
    }
}

/*
 * Shows service packages as a single-choice list whose selection is kept in a shared PayViewModel,
 * not in the adapter. setPayModel must be called before any row binds, because every bind reads
 * the model's current package. A row is chosen either by a tap or by the one-time mIsInit
 * auto-select. Choosing a row stores that package in the model and fetches its coupons by ID. On a
 * successful response it picks a coupon and updates the pay total. setData replaces the whole list
 * and redraws every row.
 */
package com.cyrovo.vip.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.vip.response.ServiceGroupComboDetailResponse;
import com.cyrovo.vip.viewmodel.PayViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PayListAdapter extends RecyclerView.Adapter<PayListAdapter.ViewHolder> {

    /**
     * Backing list. setData copies the caller's items into it, so later changes to the caller's
     * list are not seen until setData is called again.
     */
    List<ServiceGroupComboDetailResponse.Data.ServiceGroups> mDatas = new ArrayList<>();

    /**
     * When true, the next row to bind is selected as if it had been tapped. The flag is then
     * cleared, so only that one row is auto-selected.
     */
    boolean mIsInit = false;
    private PayViewModel model;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder =new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_choose_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ServiceGroupComboDetailResponse.Data.ServiceGroups data = mDatas.get(position);

        if(data.getPrice() == 0)
        {

        }
        // The price is divided by 100 before formatting, so 2990 becomes 29.9. When moneyConvert
        // returns "免费", the "元" unit is left out before the slash and the validity period.
        if(Utils.moneyConvert(data.getPrice()/100f).equals("免费")){
            holder.mItem.setText(data.getOuterName() + " " + Utils.moneyConvert(data.getPrice()/100f) + "/" + Utils.mouthConvert(data.getPeriodOfValidity()));
        }else{
            holder.mItem.setText(data.getOuterName() + " " + Utils.moneyConvert(data.getPrice()/100f) + "元/" + Utils.mouthConvert(data.getPeriodOfValidity()));
        }
        // Selection is matched by object identity with the model's current package. A row shows as
        // chosen only if the model holds that exact instance.
        holder.mPic.setVisibility(data == model.getmCurrentServicePackage() ? View.VISIBLE : View.GONE);
        holder.mItem.setSelected(data == model.getmCurrentServicePackage());
        if(mIsInit){
            holder.mPic.setVisibility(View.VISIBLE);
            holder.mItem.setSelected(true);
            model.setmCurrentServicePackage(data);
            model.getmCounponModel().getListByServiceGroupID(data.getID(),
                    new IHttpListener() {
                        @Override
                        public void reponse(String url, String response, IOException e) {
                            if (e == null) {
                                // On success, a coupon is chosen from the model's total as it
                                // stands, and then the total is set to this package's price
                                // divided by 100. A failed request changes nothing in the model.
                                model.getmCounponModel().setmCurrectCoupon(model.getMostValuableCouponBySelectedService(model.getPayTotal()));
                                model.setPayTotal(data.getPrice() / 100f);
                            }
                        }
                    });

            mIsInit = false;
        }
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the check mark and selected state on every child currently attached to
                // the RecyclerView. Rows that are scrolled off screen get their state back from
                // the model when they rebind.
                ViewGroup parent = (ViewGroup)holder.itemView.getParent();
                for(int i = 0 ;i < parent.getChildCount() ; i++){
                    View view = parent.getChildAt(i);
                    view.findViewById(R.id.item).setSelected(false);
                    view.findViewById(R.id.comfirn_view).setVisibility(View.GONE);
                }
                holder.mPic.setVisibility(View.VISIBLE);
                holder.mItem.setSelected(true);
                model.setmCurrentServicePackage(data);
                model.getmCounponModel().getListByServiceGroupID(data.getID(),
                        new IHttpListener() {
                            @Override
                            public void reponse(String url, String response, IOException e) {
                                if (e == null) {
                                    model.getmCounponModel().setmCurrectCoupon(model.getMostValuableCouponBySelectedService(model.getPayTotal()));
                                    model.setPayTotal(data.getPrice() / 100f);
                                }
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setPayModel(PayViewModel payModel){
        this.model = payModel;
    }

    public void setData(List<ServiceGroupComboDetailResponse.Data.ServiceGroups> datas){
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Holds the label (R.id.item) and the check-mark view (R.id.comfirn_view). The click handler
     * looks up these same IDs on sibling rows to clear them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mItem;
        View mPic;
        public ViewHolder(View itemView) {
            super(itemView);
            mItem = (TextView) itemView.findViewById(R.id.item);
            mPic = itemView.findViewById(R.id.comfirn_view);
        }
    }

}

package com.cyrovo.vip.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.bean.ServicePackUnreadResponse;
import com.cyrovo.healthbase.databinding.ItemServiceDetailBinding;
import com.cyrovo.healthbase.response.ServiceUnitDetailResponse;
import com.cyrovo.healthbase.utils.HealthUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailAdapter extends RecyclerView.Adapter<ServiceDetailAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private List<ServicePackUnreadResponse.Data> unreadList = new ArrayList<>();

    public void setList(List<ServiceUnitDetailResponse> list) {
        this.list.clear();
        for (ServiceUnitDetailResponse data : list) {
            if (data.getServiceUnit().getVisibleForMember() == 1) {
                this.list.add(data);
            }
        }
        notifyDataSetChanged();
    }

    List<ServiceUnitDetailResponse> list = new ArrayList<>();


    public void setUnReadPack(List<ServicePackUnreadResponse.Data> unReadList) {
        if (unReadList != null) {
            unreadList.clear();
            unreadList.addAll(unReadList);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_detail, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int pos = holder.getAdapterPosition();
        holder.setData(list.get(pos));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemServiceDetailBinding binding;
        boolean isUnRead;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemServiceDetailBinding.bind(itemView);
            binding.unfold.setOnClickListener(v -> unfold());
            binding.fold.setOnClickListener(v -> fold());
        }

        public void setData(final ServiceUnitDetailResponse data) {
            binding.tvServiceItemName.setText(data.getServiceUnit().getName());
            setServiceItemDesc(data.getServiceUnit().getSubhead());
            setRemainPeriod(data.isAvailable(), HealthUtils.dayOffsetForServicePackage(data.getActualEndTime()));
            if (data.hasLimit()) {
                setUsageDesc(data.getSelfTimes());
            } else {
                setUsageDescDefault();
            }
            if (data.isCanUse()
                    && HealthUtils.dayOffsetForServicePackage(data.getActualEndTime()) > 0
                    && data.isAvailable()) {
                binding.tvUsageDesc.setVisibility(View.VISIBLE);
            } else {
                binding.tvUsageDesc.setVisibility(View.GONE);
            }
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null)
                        onItemClickListener.onClick(data, isUnRead);
                }
            });
            isUnRead = isInUnReadList(data);
            binding.ivRedPoint.setVisibility(isUnRead ? View.VISIBLE : View.GONE);
        }

        public void setServiceItemDesc(String content) {
            binding.tvServiceItemDesc.setText(content);
            binding.tvServiceItemDesc.post(() -> {
                if (binding.tvServiceItemDesc.getLineCount() > 3) {
                    unfold();
                }
            });
        }

        private void fold() {
            binding.tvServiceItemDesc.setMaxLines(Integer.MAX_VALUE);
            binding.tvServiceItemDesc.requestLayout();
            binding.unfold.setVisibility(View.VISIBLE);
            binding.fold.setVisibility(View.GONE);
        }

        private void unfold() {
            binding.tvServiceItemDesc.setMaxLines(3);
            binding.tvServiceItemDesc.requestLayout();
            binding.unfold.setVisibility(View.GONE);
            binding.fold.setVisibility(View.VISIBLE);
        }

        public void setRemainPeriod(boolean available, int days) {
            if (!available) {
                binding.tvRemainingPeriod.setSpanText("【/tgrey】已失效");

                binding.rlServiceItemDetail.setBackground(binding.rlServiceItemDetail.getContext().getResources().getDrawable(R.drawable.shape_service_item_expired));
            } else if (days <= 0) {
                binding.tvRemainingPeriod.setSpanText("【/tgrey】已过期");

                binding.rlServiceItemDetail.setBackground(binding.rlServiceItemDetail.getContext().getResources().getDrawable(R.drawable.shape_service_item_expired));
            } else if (days <= 30) {
                binding.tvRemainingPeriod.setSpanText("剩余有效期:【/to】" + String.valueOf(days) + "天");
                binding.rlServiceItemDetail.setBackground(binding.rlServiceItemDetail.getContext().getResources().getDrawable(R.drawable.shape_service_item_expiring));
            } else {
                binding.tvRemainingPeriod.setSpanText("剩余有效期:【/tcg】" + String.valueOf(days) + "天");
                binding.rlServiceItemDetail.setBackground(binding.rlServiceItemDetail.getContext().getResources().getDrawable(R.drawable.shape_service_item_normal));
            }
        }

        public void setUsageDesc(int desc) {
            binding.tvUsageDesc.setSpanText("【/tcg】" + desc + "【/tn】次可用");

        }

        public void setUsageDescDefault() {
            binding.tvUsageDesc.setSpanText("【/tcg】按需【/tn】使用");

        }
    }

    public interface OnItemClickListener {
        void onClick(ServiceUnitDetailResponse dataBean, boolean isUnRead);
    }

    private boolean isInUnReadList(ServiceUnitDetailResponse data) {
        for (ServicePackUnreadResponse.Data unRead : unreadList) {
            if (data.getId() == unRead.getUserServiceUnitId()) {
                return true;
            }
        }
        return false;
    }
}

package com.cyrovo.vip.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.bean.ServicePackUnreadResponse;
import com.cyrovo.healthbase.bean.UserServicePackageResponse;
import com.cyrovo.healthbase.databinding.ItemMyServiceBinding;
import com.cyrovo.healthbase.utils.HealthUtils;
import com.cyrovo.healthbase.utils.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the user's service packages. It marks packages that are new or that appear in the
 * unread list.
 */
public class MyServiceAdapter extends RecyclerView.Adapter<MyServiceAdapter.ViewHolder> {

    private List<UserServicePackageResponse.Data> packageList = new ArrayList<>();
    private List<ServicePackUnreadResponse.Data> unreadList = new ArrayList<>();

    private Activity activity;

    public MyServiceAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null list is ignored and the current rows are kept. The entries are copied, so later
     * changes to the caller's list do not show.
     */
    public void setPackageList(List<UserServicePackageResponse.Data> packageList) {
        if (null == packageList) {
            return;
        }
        this.packageList.clear();
        this.packageList.addAll(packageList);
        notifyDataSetChanged();
    }

    /**
     * Null is ignored. A full refresh is needed because any row's red point may change.
     */
    public void setUnReadPack(List<ServicePackUnreadResponse.Data> unReadList) {
        if (null == unReadList) {
            return;
        }
        unreadList.clear();
        unreadList.addAll(unReadList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载视图，并返回 ViewHolder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_service, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 绑定数据至 ViewHolder
        UserServicePackageResponse.Data simpleData = packageList.get(position);
        holder.setData(simpleData);
        // getServicePackage must not be null for any bound item.
        UserServicePackageResponse.VAppServicePackageDto vAppServicePackageDto = simpleData.getServicePackage();
        holder.binding.tvServicePackName.setText(vAppServicePackageDto.getName());
        Image.displayImageByApi(activity, vAppServicePackageDto.getIcon(), holder.binding.ivServicePack);
        holder.setRemainPeriod(simpleData.isAvailable(),
                HealthUtils.dayOffsetForServicePackage(simpleData.getEndTime()));
    }

    @Override
    public int getItemCount() {
        return packageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemMyServiceBinding binding;
        UserServicePackageResponse.Data data;
        boolean isUnRead;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemMyServiceBinding.bind(itemView);
        }

        /**
         * 设置剩余有效期信息
         *
         * @param available
         * @param remain
         */
        public void setRemainPeriod(boolean available, int remain) {
            // Unavailable wins over any remaining days. Otherwise 0 or fewer days shows as
            // expired, 1 to 30 days (e.g. 30) gets the /to tag, and 31 or more gets /tcg.
            if (!available) {
                binding.tvRemainingPeriod.setSpanText("【/tgrey】已失效");
            } else if (remain <= 0) {
                binding.tvRemainingPeriod.setSpanText("【/tgrey】已过期");
            } else if (remain <= 30) {
                binding.tvRemainingPeriod.setSpanText("剩余有效期:【/to】" + remain + "天");
            } else {
                binding.tvRemainingPeriod.setSpanText("剩余有效期:【/tcg】" + remain + "天");
            }
        }

        public void setData(UserServicePackageResponse.Data data) {
            this.data = data;
            // The unread flag is computed at bind time and captured by the click handler. A later
            // setUnReadPack takes effect only through its own refresh.
            isUnRead = isInUnReadList(data);
            // The new badge depends only on getAppRead() == 0, independent of the red point.
            binding.ivNewState.setVisibility(data.getAppRead() == 0 ? View.VISIBLE : View.GONE);
            binding.ivRedPoint.setVisibility(isUnRead ? View.VISIBLE : View.GONE);
            binding.getRoot().setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(data, isUnRead);
                }
            });
        }
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(UserServicePackageResponse.Data data, boolean isUnRead);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Matches the package ID against getUserServicePackageId, and the first match ends the scan.
     * An empty unread list always gives false.
     */
    private boolean isInUnReadList(UserServicePackageResponse.Data data) {
        boolean unRead = false;

        for (ServicePackUnreadResponse.Data unRead1 : unreadList) {
            if (data.getId() == unRead1.getUserServicePackageId()) {
                unRead = true;
                break;
            }
        }
        return unRead;
    }
}

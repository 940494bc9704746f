/*
 * Shows doctors in a refreshable RecyclerView, binding each DoctorResponse to a row with avatar,
 * name, department and level, hospital, a status label and purchased-service icons. setResponse
 * replaces the adapter's own list and redraws. The base adapter gets holders through the
 * onCreateViewHolder overloads and getViewHolder, and onBindViewHolder passes the row's doctor to
 * ViewHolder.setResponse. Each holder keeps the doctor and expiry flag from its latest bind, and
 * its click and long-click handlers report those to the OnItemClickListener set on the adapter.
 */
package com.cyrovo.health.adapter;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.health.R;
import com.cyrovo.health.api.DoctorResponse;
import com.cyrovo.healthbase.utils.Image;

import java.util.ArrayList;
import java.util.List;

public class DoctorListAdapter extends BaseRecyclerAdapter<DoctorListAdapter.ViewHolder> {

    /**
     * Owned by the adapter: setResponse copies the incoming doctors into this list and does not
     * keep the caller's list.
     */
    List<DoctorResponse> data = new ArrayList<>();
    @DrawableRes
    int avatar;

    OnItemClickListener onItemClickListener;

    /**
     * A null list is ignored and leaves the current rows in place; any other list, even an empty
     * one, replaces every row and triggers a full redraw.
     */
    public void setResponse(List<DoctorResponse> response) {
        if (response != null) {
            data.clear();
            data.addAll(response);
            notifyDataSetChanged();
        }
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctor_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Wraps a view the base adapter already has, building the same holder type as the other
     * factory methods but without inflating.
     */
    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Inflates the same row layout whatever isItem is, so every row built here has the same child
     * views.
     */
    @Override
    public ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctor_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        // Indexes data by the holder's current adapter position rather than by the position
        // argument.
        DoctorResponse response = data.get(holder.getAdapterPosition());
        holder.setResponse(response);
    }

    @Override
    public int getAdapterItemCount() {
        return data.size();
    }

    /**
     * Receives row taps and long presses; isExpired is the flag computed in ViewHolder.setResponse
     * at the row's last bind.
     */
    public interface OnItemClickListener {
        void onClick(DoctorResponse response, int position, boolean isExpired);

        void onLongClick(View itemView, DoctorResponse response, int position, boolean isExpired);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivAvatar;
        TextView tvUnRead;
        TextView tvTitle;
        TextView tvContent;
        TextView tvBadge;
        TextView tvTime;
        TextView tvDepartmentAndTitle;
        CheckBox cbStatus;
        ImageView ivPurchasedAV;
        ImageView ivPurchasedIM;

        /**
         * Both fields are set on every bind and read by the click handlers, so a recycled row
         * reports the doctor it shows now.
         */
        DoctorResponse response;
        boolean isExpired;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tvUnRead = (TextView) itemView.findViewById(R.id.tv_un_read);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvBadge = (TextView) itemView.findViewById(R.id.tv_badge);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvDepartmentAndTitle = (TextView) itemView.findViewById(R.id.tv_department_and_title);
            cbStatus = (CheckBox) itemView.findViewById(R.id.cb_follow_state);
            ivPurchasedAV = (ImageView) itemView.findViewById(R.id.iv_purchased_av);
            ivPurchasedIM = (ImageView) itemView.findViewById(R.id.iv_purchased_im);
            // Runs once when the holder is built; later binds change only the checkbox text, not
            // its checked state.
            cbStatus.setChecked(false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(response, getAdapterPosition(), isExpired);
                    }
                }
            });
            // The long press is consumed, by returning true, only when a listener is set;
            // otherwise it passes on.
            itemView.setOnLongClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onLongClick(itemView, response, getAdapterPosition(), isExpired);
                    return true;
                }
                return false;
            });
        }

        public void setResponse(DoctorResponse response) {
            this.response = response;
            Image.headDisplayImageByApi(ivAvatar.getContext(), response.getDoctorAvatar(), ivAvatar);
            tvTitle.setText(response.getDoctorName());
            // An empty or null department is dropped along with its separator: department
            // "Cardiology" and level "Chief" give "Cardiology|Chief", while no department gives
            // just "Chief".
            String department = response.getDoctorDepartMentName();
            if (TextUtils.isEmpty(department)) {
                department = "";
            } else {
                department = department + "|";
            }
            tvDepartmentAndTitle.setText(department + response.getDoctorLevelName());
            // Status 0 gets the first label; any other status value gets the second.
            if (response.getStatus() == 0) {
                cbStatus.setText("已关注");
            } else {
                cbStatus.setText("已购买");
            }

            tvContent.setText(response.getDoctorHospitalName());
            // The row counts as expired when the service has expired or when status is 0,
            // whichever holds.
            isExpired = response.isServiceIsExpire() || response.getStatus() == 0;
            // Both icons are hidden first so a recycled holder keeps none from an earlier doctor.
            // Each entry 0 then shows the IM icon and each entry 1 the AV icon. Other values are
            // ignored, and a null array leaves both hidden.
            ivPurchasedIM.setVisibility(View.GONE);
            ivPurchasedAV.setVisibility(View.GONE);
            int[] purchased = response.getPurchasedServieTypes();
            if (purchased != null) {
                for (int i : purchased) {
                    if (i == 0) {
                        ivPurchasedIM.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        ivPurchasedAV.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}

/*
 * Lists the user's appointments on top of BaseRecyclerAdapter, which calls getAdapterItemCount and
 * the create and bind overloads that take an isItem flag. Each row shows the fixed image resource
 * given at construction, the doctor name with the department, the service direction, and the date
 * followed by the time range. Tapping a row reports its position to the registered listener.
 */
package com.cyrovo.healthbase.adapter.appointment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.appointment.viewholder.DocInfoViewHolder;
import com.cyrovo.healthbase.response.AppointmentListResponse;
import com.cyrovo.scrollablecalendarview.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAppointmentAdapter extends BaseRecyclerAdapter<DocInfoViewHolder> {
    /**
     * 文件说明:我的预约Adapter
     */

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Empty with the two-argument constructor; the three-argument constructor replaces it with the
     * caller's list object.
     */
    private List<AppointmentListResponse.Data> dataList = new ArrayList<>();
    private int imgId;
    public Context activity;

    public MyAppointmentAdapter(Context activity, int imgId) {
        this.activity = activity;
        this.imgId = imgId;
    }

    public MyAppointmentAdapter(Context activity, int imgId, List<AppointmentListResponse.Data> dataList) {
        this.activity = activity;
        this.imgId = imgId;
        this.dataList = dataList;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public DocInfoViewHolder getViewHolder(View view) {
        return new DocInfoViewHolder(view);
    }

    @Override
    public DocInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_my_appointment, parent, false);
        return new DocInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DocInfoViewHolder holder, final int position, boolean isItem) {
        holder.imageView.setBackgroundResource(imgId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, with isItem always false.
                mOnItemClickLitener.onItemClick(position, false);
            }
        });
        AppointmentListResponse.Data data = dataList.get(position);
        // A null entry leaves the text fields as they were, so a recycled holder keeps showing its
        // previous row's values.
        if (data != null) {
            holder.tvDocortName.setText(data.getDoctorName() + " " + data.getDepartment());
            holder.tvServiceDirection.setText(data.getServiceDirection());
            // The formatted date is joined to the time range with no separator in between.
            holder.tvTime.setText(DateUtil.parseDate(data.getExecuteTick()) + data.getExecuteRange());
        }
    }

    @Override
    public int getAdapterItemCount() {
        return dataList.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(int position, boolean isItem);
    }
}

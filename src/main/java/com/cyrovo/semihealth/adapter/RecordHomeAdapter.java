/*
 * Backs the health home grid with a fixed-order list of records. initData seeds six named
 * placeholders, and setData later swaps in incoming records whose name matches, so each category
 * keeps its slot. onCreateViewHolder picks a layout from the view type, which is the record's
 * value count. onBindViewHolder fills in name, value and a status whose color depends on whether
 * the result equals "正常". The record at position 0 combines two values into one "a/b" reading, the
 * rest show one value, and each of the first six positions gets its own icon and bluetooth-marker
 * visibility.
 */
package com.cyrovo.semihealth.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.adapter.viewhold.ItemRecordHomeViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康首页的 适配器
 */
public class RecordHomeAdapter extends RecyclerView.Adapter<ItemRecordHomeViewHolder> {
    /**
     * Starts empty and is filled only by initData; its order fixes the icon, the bluetooth marker
     * and the two-value layout each category gets in onBindViewHolder.
     */
    private List<HealthDataRecord> data = new ArrayList<>();
    private Context context;
    /**
     * Single click receiver; every bound item calls it with its bind-time position, so it has to
     * be set before the user can tap an item.
     */
    private ItemClickListener itemClickLitener;

    public RecordHomeAdapter(Context context) {
        this.context = context;
    }

    public interface ItemClickListener {

        /**
         * 点击事件
         *
         * @param position 位置
         */
        void listener(int position);
    }

    /**
     * 条目的 点击事件回调
     *
     * @param itemClickLitener 点击事件
     */
    public void setOnItemClickLitener(ItemClickListener itemClickLitener) {
        this.itemClickLitener = itemClickLitener;
    }


    @Override
    public ItemRecordHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // viewType is the size of the record's values list (see getItemViewType): one or two
        // values give item_record_home, an empty list gives item_2_record_home.
        if (viewType > 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_home, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_2_record_home, parent, false);
        }
        return new ItemRecordHomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemRecordHomeViewHolder holder, final int position) {

        if (position < data.size()) {

            HealthDataRecord recordData = data.get(position);

            // Position 0 holds the first record seeded by initData, the blood-pressure one, whose
            // two values are shown together as one reading.
            if (position == 0) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickLitener.listener(position);
                    }
                });

                if (recordData.getValues() != null && recordData.getValues().size() >= 2) {//血压
                    holder.tvName.setText(recordData.getName());

                    // If the first value has health item id 1 it is shown first, otherwise the
                    // pair is swapped; for example values [id 2 → 80, id 1 → 120] with unit mmHg
                    // give "120/80mmHg".
                    if (recordData.getValues().get(0).getHealthItemId() == 1) {
                        holder.tvValue.setText(recordData.getValues().get(0).getValue() + "/" + recordData.getValues().get(1).getValue() + recordData.getUnit());
                    } else {
                        holder.tvValue.setText(recordData.getValues().get(1).getValue() + "/" + recordData.getValues().get(0).getValue() + recordData.getUnit());
                    }

                    if (recordData.getValues().size() == 1) {
                        holder.tvStatus.setText(recordData.getValues().get(0).getResult());

                        if (recordData.getValues().get(0).getResult().equals("正常")) {
                            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        } else {
                            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.exception));
                        }

                    } else if (recordData.getValues().size() == 2) {

                        // Only when both results equal "正常" is the primary color used; otherwise
                        // the exception color is used and the text is the first result that is not
                        // normal, so [正常, 偏高] shows "偏高" and [偏低, 偏高] shows "偏低".
                        if (recordData.getValues().get(0).getResult().equals("正常") && recordData.getValues().get(1).getResult()
                                .equals("正常")) {
                            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                            holder.tvStatus.setText("正常");
                        } else {
                            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.exception));
                            if (recordData.getValues().get(0).getResult().equals("正常")) {
                                holder.tvStatus.setText(recordData.getValues().get(1).getResult());
                            } else {
                                holder.tvStatus.setText(recordData.getValues().get(0).getResult());
                            }
                        }
                    }
                } else {

                    // With no values only the name is written; tvValue and tvStatus keep whatever
                    // the reused view already shows.
                    if (recordData.getName() != null) {
                        holder.tvName.setText(recordData.getName());
                    }
                }
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickLitener.listener(position);
                    }
                });


                // Other positions show only the first value followed by the unit, e.g. value "5.6"
                // with unit "mmol/L" gives "5.6mmol/L", and color the status from that value's
                // result alone.
                if (recordData.getValues() != null && recordData.getValues().size() >= 1) {
                    holder.tvName.setText(recordData.getName());

                    holder.tvValue.setText(recordData.getValues().get(0).getValue() + recordData.getUnit());

                    holder.tvStatus.setText(recordData.getValues().get(0).getResult());

                    if (recordData.getValues().get(0).getResult().equals("正常")) {
                        holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    } else {
                        holder.tvStatus.setTextColor(context.getResources().getColor(R.color.exception));
                    }
                } else {

                    if (recordData.getName() != null) {
                        holder.tvName.setText(recordData.getName());
                    }
                }
            }

            // Icon and bluetooth marker follow the position, not the data: 0, 2 and 4 show the
            // marker, 1, 3 and 5 hide it, and positions past 5 keep what the view already had.
            switch (position) {
                case 0:
                    holder.imageView.setBackgroundResource(R.drawable.icon_home_record_1);
                    holder.bluetoothView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.imageView.setBackgroundResource(R.drawable.icon_home_record_2);
                    holder.bluetoothView.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.imageView.setBackgroundResource(R.drawable.icon_home_record_3);
                    holder.bluetoothView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.imageView.setBackgroundResource(R.drawable.icon_home_record_4);
                    holder.bluetoothView.setVisibility(View.GONE);
                    break;
                case 4:
                    holder.imageView.setBackgroundResource(R.drawable.icon_home_record_5);
                    holder.bluetoothView.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    holder.imageView.setBackgroundResource(R.drawable.icon_home_record_6);
                    holder.bluetoothView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getValues().size();
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }


    /**
     * 刷新布局
     *
     * @param dataList
     */
    public void setData(List<HealthDataRecord> dataList) {

        // Only replaces existing entries: each slot takes the first incoming record with an equal
        // name, incoming records without a match are dropped, and size and order stay as initData
        // set them. Before initData the list is empty, so nothing changes.
        if (data != null) {

            for (int i = 0; i < data.size(); i++) {

                for (int j = 0; j < dataList.size(); j++) {

                    if (data.get(i).getName().equals(dataList.get(j).getName())) {
                        data.set(i, dataList.get(j));
                        break;
                    }
                }

            }
            notifyDataSetChanged();
        }
    }

    public void initData() {
        // The local list shadows the field, hence this.data below. A second call appends six more
        // entries instead of resetting.
        List<HealthDataRecord> data = new ArrayList<>();
        data.add(new HealthDataRecord("血压"));
        data.add(new HealthDataRecord("血糖"));
        data.add(new HealthDataRecord("心率"));
        data.add(new HealthDataRecord("体温"));
        data.add(new HealthDataRecord("体重"));
        data.add(new HealthDataRecord("腰围"));
        this.data.addAll(data);
    }

}

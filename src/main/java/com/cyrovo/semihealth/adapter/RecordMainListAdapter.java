/*
 * Feeds a vertical timeline of health records. setData groups incoming records by the type
 * APIConfig.getType_2 derives from the first value's health item id. It keeps every record of the
 * other types but only one each of types 5, 6 and 7, then orders the result by ComparatorRecord(1)
 * reversed. onBindViewHolder draws time, name, unit and value, sizes the connector lines so the
 * first and last rows get end caps, and picks the status dot from the value state. For types 2 and
 * 7 it may replace the tip with remark texts that getRemark looks up in SharedStorage.
 */
package com.cyrovo.semihealth.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.core.DateTime;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.api.APIConfig;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.semihealth.bean.ComparatorRecord;
import com.cyrovo.semihealth.response.SleepAndHypoglycemiaDataResponse;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordMainListAdapter extends RecyclerView.Adapter<RecordMainListAdapter.ViewHolder> {


    private LayoutInflater layoutInflater;
    private Context context;

    //用于存储数据
    private List<HealthDataRecord> list = new ArrayList<HealthDataRecord>();

    //点击局的接口
    private OnItemClickLitener mOnItemClickLitener;

    private List<HealthDataRecord> mlist = new ArrayList<>();

    public RecordMainListAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * A null argument leaves the current rows untouched; otherwise the list is rebuilt from
     * scratch. Every record needs at least one value, since its type is read from values.get(0).
     */
    public void setData(List<HealthDataRecord> mList) {
        if (mList != null) {
            list.clear();
            List<HealthDataRecord> weightList = new ArrayList<>();
            List<HealthDataRecord> sleepList = new ArrayList<>();
            List<HealthDataRecord> waistLineList = new ArrayList<>();
            for (HealthDataRecord record : mList) {
                switch (APIConfig.getType_2(record.getValues().get(0).getHealthItemId())){
                    case 5:
                        weightList.add(record);
                        break;
                    case 6:
                        waistLineList.add(record);
                        break;
                    case 7:
                        sleepList.add(record);
                        break;
                    default:
                        list.add(record);
                        break;
                }
            }
            // Each reduced group is ordered by ComparatorRecord(0) before a record is picked from
            // it, so which record survives depends on that ordering.
            ComparatorRecord comparatorRecordByCreateTime = new ComparatorRecord(0);
            Collections.sort(weightList, comparatorRecordByCreateTime);
            Collections.sort(waistLineList, comparatorRecordByCreateTime);
            Collections.sort(sleepList, comparatorRecordByCreateTime);
            //体重取最新
            if (!weightList.isEmpty()) {
                // Starts from the first weight in sorted order and switches to any later one whose
                // local create time, with the literal "tuhuan体重" removed and the rest read as
                // hexadecimal, is strictly larger; e.g. "tuhuan体重1a" (26) beats "tuhuan体重0f" (15).
                // On a tie the earlier record stays, and a remainder that is not valid hex throws
                // NumberFormatException.
                HealthDataRecord weight = weightList.get(0);
                for (int j = 1; j < weightList.size(); j++) {
                    HealthDataRecord w = weightList.get(j);
                    if (Long.parseLong(w.getLocalCreateTime().replace("tuhuan体重", ""), 16) > Long.parseLong(weight.getLocalCreateTime().replace("tuhuan体重", ""), 16)) {
                        weight = w;
                    }
                }
                list.add(weight);
            }
            // Waistline and sleep simply take the last record in ComparatorRecord(0) order,
            // without the create-time comparison used for weight.
            if (!waistLineList.isEmpty()) {
                list.add(waistLineList.get(waistLineList.size()-1));
            }

            if (!sleepList.isEmpty()) {
                list.add(sleepList.get(sleepList.size()-1));
            }

            // The final order is ComparatorRecord(1) reversed, so whatever that comparator ranks
            // last appears at the top of the timeline.
            ComparatorRecord comparatorRecordByMeasureTime = new ComparatorRecord(1);
            Collections.sort(list, comparatorRecordByMeasureTime);
            Collections.reverse(list);
            notifyDataSetChanged();
        }
    }

    //添加数据
    public void addData(int position) {
        // Only notifies the RecyclerView; list is not changed here, so getItemCount must already
        // include the new row when this is called.
        notifyItemInserted(position);
    }

    //删除数据
    public void removeData(int position) {

        // Likewise only a notification; the row must already be gone from list for the
        // RecyclerView's bookkeeping to match.
        notifyItemRemoved(position);
    }

    /**
     * RecyclerView的点击事件实现方式
     * 1、创建接口
     * 2、把接口回调抛出去（写给set方法）
     * 3、进行点击处理 onClick方法
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 创建新视图（由布局管理器调用）
     */
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        //加载自定义的 Item布局   调用ViewHolder的构造方法
        View view = layoutInflater.inflate(R.layout.record_main_list_item, parent, false);

        return new ViewHolder(view);
    }

    /**
     * 替换视图的内容（由布局管理器调用）
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();

        if (!TextUtils.isEmpty(list.get(position).getDateTime())) {
            // For a string laid out as yyyy-MM-dd HH:mm:ss, characters 11 to 15 are the HH:mm
            // part; a non-empty string shorter than 16 characters throws
            // StringIndexOutOfBoundsException.
            holder.time.setText(list.get(position).getDateTime().substring(11, 16));
        } else {
            holder.time.setText("");
        }

        holder.name.setText(list.get(position).getName());

        holder.unit.setText(list.get(position).getUnit());

        // Margins and line heights are reset to the middle-row defaults (no margin, 35dp lines) on
        // every bind, because a reused holder may still carry the 55dp line and 20dp margin of a
        // first or last row.
        ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) holder.staticItemView.getLayoutParams();

        lp1.setMargins(0, 0, 0, 0);

        holder.staticItemView.setLayoutParams(lp1);

        ViewGroup.MarginLayoutParams rllp1 = (ViewGroup.MarginLayoutParams) holder.lineUp.getLayoutParams();

        rllp1.height = Utils.dip2px(context, 35);
        holder.lineUp.setLayoutParams(rllp1);

        ViewGroup.MarginLayoutParams rllp2 = (ViewGroup.MarginLayoutParams) holder.lineDown.getLayoutParams();

        rllp2.height = Utils.dip2px(context, 35);
        holder.lineDown.setLayoutParams(rllp2);

        // The first row gets a 55dp upper line with the start cap and a 20dp top margin; with a
        // single item both this and the last-row branch apply.
        if (position == 0) {

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.lineUp.getLayoutParams();

            lp.height = Utils.dip2px(context, 55);

            holder.lineUp.setLayoutParams(lp);

            ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) holder.staticItemView.getLayoutParams();

            lp2.setMargins(lp2.leftMargin, Utils.dip2px(context, 20), lp2.rightMargin, lp2.bottomMargin);

            holder.staticItemView.setLayoutParams(lp2);

            holder.lineUp.setImageResource(R.drawable.line_start);

        } else {
            // Middle rows draw the upper line as plain lightGrey so a start cap from an earlier
            // binding does not remain.
            holder.lineUp.setImageDrawable(new ColorDrawable(holder.itemView.getResources()
                    .getColor(R.color.lightGrey)));
        }

        // Mirror of the first-row case at the bottom: 55dp lower line, end cap and a 20dp bottom
        // margin.
        if (position + 1 == getItemCount()) {

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.lineDown.getLayoutParams();

            lp.height = Utils.dip2px(context, 55);
            holder.lineDown.setLayoutParams(lp);

            ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) holder.staticItemView.getLayoutParams();

            lp2.setMargins(lp2.leftMargin, lp2.topMargin, lp2.rightMargin, Utils.dip2px(context, 20));
            holder.staticItemView.setLayoutParams(lp2);

            holder.lineDown.setImageResource(R.drawable.line_end);

        } else {
            holder.lineDown.setImageDrawable(new ColorDrawable(holder.itemView.getResources()
                    .getColor(R.color.lightGrey)));
        }

        // Type 1 reads values 0 and 1, so a blood-pressure record needs at least two values.
        switch (APIConfig.getType_2(list.get(position).getValues().get(0).getHealthItemId())) {

            case 1: // 血压

                holder.value.setText(list.get(position).getValues().get(0).getValue() + "/" + list.get(position).getValues().get(1
                ).getValue());

                // When the first reading's state is not 1, its result and dot are shown (0 low, 2
                // high, other states leave the dot as it was). When it is 1, the second reading
                // decides, e.g. states (1, 2) show the second result with the high dot.
                if (list.get(position).getValues().get(0).getState() != 1) {

                    holder.tip.setText(list.get(position).getValues().get(0).getResult());
                    switch (list.get(position).getValues().get(0).getState()) {
                        case 0:
                            holder.point.setBackgroundResource(R.drawable.shape_bground_low);
                            break;
                        case 2:
                            holder.point.setBackgroundResource(R.drawable.shape_bground_high);
                            break;
                    }
                } else {
                    switch (list.get(position).getValues().get(1).getState()) {
                        case 0:
                            holder.tip.setText(list.get(position).getValues().get(1).getResult());
                            holder.point.setBackgroundResource(R.drawable.shape_bground_low);
                            break;
                        case 1:
                            holder.tip.setText(list.get(position).getValues().get(1).getResult());
                            holder.point.setBackgroundResource(R.drawable.shape_bground);
                            break;
                        case 2:
                            holder.tip.setText(list.get(position).getValues().get(1).getResult());
                            holder.point.setBackgroundResource(R.drawable.shape_bground_high);
                            break;
                    }
                }

                break;

            case 2: // 血糖
            case 3: // 心率
            case 4: // 体温
            case 5: // 体重
            case 6: // 腰围
            case 7: // 睡眠

                // States 0, 1 and 2 map to the low, normal and high dot; any other state leaves
                // the previous background in place.
                switch (list.get(position).getValues().get(0).getState()) {
                    case 0:
                        holder.point.setBackgroundResource(R.drawable.shape_bground_low);
                        break;
                    case 1:
                        holder.point.setBackgroundResource(R.drawable.shape_bground);
                        break;
                    case 2:
                        holder.point.setBackgroundResource(R.drawable.shape_bground_high);
                        break;
                }
                // Item id 55 holds a "start,end" pair, so it shows the computed sleep length in
                // hours, e.g. "1.5", instead of the raw string.
                holder.value.setText(list.get(position).getValues().get(0).getHealthItemId() == 55 ? String.valueOf(getSleepDuration(list.get(position))) : list.get(position).getValues().get(0).getValue());
                holder.tip.setText(list.get(position).getValues().get(0).getResult());
                // A type-2 reading in state 0 whose remark array has a non-null first id gets the
                // hypoglycemia prefix plus texts stored under "BloodSugerData"; a type-7 record
                // with remarks shows only texts stored under "SleepData".
                if (APIConfig.getType_2(list.get(position).getValues().get(0).getHealthItemId()) == 2 && list.get(position).getValues().get(0).getState() == 0 && list.get(position).getRemark() != null && list.get(position).getRemark().length > 0 && list.get(position).getRemark()[0] != null) {
                    holder.tip.setText("低血糖反应：" + getRemark(list.get(position).getRemark(), "BloodSugerData"));
                }
                if (APIConfig.getType_2(list.get(position).getValues().get(0).getHealthItemId()) == 7 && list.get(position).getRemark() != null && list.get(position).getRemark().length > 0 && list.get(position).getRemark()[0] != null) {
                    holder.tip.setText(getRemark(list.get(position).getRemark(), "SleepData"));
                }
                break;
        }

        int type_2 = APIConfig.getType_2(list.get(position).getValues().get(0).getHealthItemId());
        // Types 5 and 6 use a 39dp row with the tip invisible but still taking space, others a
        // 60dp row with the tip shown. Both branches set height and visibility, so a reused row
        // never keeps the other type's look.
        if (type_2 == 6 || type_2 == 5) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 39));
            layoutParams.setMargins(Utils.dip2px(context, 22), 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            holder.record_item_layout.setLayoutParams(layoutParams);
            holder.tip.setVisibility(View.INVISIBLE);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 60));
            layoutParams.setMargins(Utils.dip2px(context, 22), 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            holder.record_item_layout.setLayoutParams(layoutParams);
            holder.tip.setVisibility(View.VISIBLE);
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it reflects moves since
                    // binding rather than the captured bind-time position.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so Android still treats
                    // the release as a click and onItemClick follows onItemLongClick.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return (list == null) ? 0 : list.size();
    }

    /**
     * 获取某个位置的数据
     *
     * @param index 索引
     */
    public HealthDataRecord getItemAt(int index) {
        // Like List.get, throws IndexOutOfBoundsException for an index outside 0 to getItemCount()
        // - 1.
        return list.get(index);
    }

    /**
     * 包含对view的引用
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView unit;
        public View staticItemView;
        public ImageView point;
        public TextView name;
        public TextView time;
        public TextView value;
        public TextView tip;
        public RelativeLayout record_item_layout;
        public ImageView lineUp;
        public ImageView lineDown;

        //构造函数，获取相应item布局的控件的实例
        public ViewHolder(View itemView) {
            super(itemView);
            // Child views of record_main_list_item are found once per holder here and reused on
            // every bind.
            staticItemView = itemView.findViewById(R.id.staticItemView);
            point = itemView.findViewById(R.id.point);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            value = itemView.findViewById(R.id.value);
            unit = itemView.findViewById(R.id.unit);
            tip = itemView.findViewById(R.id.tip);
            record_item_layout = itemView.findViewById(R.id.record_item_layout);
            lineUp = itemView.findViewById(R.id.lineUp);
            lineDown = itemView.findViewById(R.id.lineDown);
        }
    }

    /**
     * Joins the stored texts whose ids appear in remarkIds, in that order, with 、 between them. For
     * example, ids [3, 1] with stored 1→A and 3→B give "B、A". A repeated id repeats its text. If
     * nothing is stored under the type key, the result is "".
     */
    public String getRemark(Integer[] remarkIds, String type) {
        // Whatever is stored under the type key is cast to SleepAndHypoglycemiaDataResponse, so
        // another stored type fails with ClassCastException.
        SleepAndHypoglycemiaDataResponse response = (SleepAndHypoglycemiaDataResponse) SharedStorage.getInstance().readObject(type);
        StringBuffer remark = new StringBuffer();
        if (response != null && response.getData() != null) {
            // The outer loop walks remarkIds, so the output follows their order rather than the
            // stored data's order.
            for (int i = 0; i < remarkIds.length; i++) {
                for (int j = 0; j < response.getData().size(); j++) {
                    if (remarkIds[i].intValue() == response.getData().get(j).getId()) {
                        remark.append("、" + response.getData().get(j).getText());
                    }
                }
            }
        }

        // Every text was appended with a leading 、, so removing just the first one strips the
        // leading separator and keeps those between texts.
        return remark.toString().replaceFirst("、", "");
    }

    /**
     * Splits the first value as "start,end", parses each part with DateTime.dateTimeMinToDateTo
     * and divides the millisecond gap by 3,600,000; a 90-minute gap gives 5,400,000 / 3,600,000 =
     * 1.5. A ParseException is printed and 0 returned, and an end before the start gives a
     * negative result.
     */
    public float getSleepDuration(HealthDataRecord record) {
        float sleepDuration = 0;
        try {
            sleepDuration = (float) (DateTime.dateTimeMinToDateTo(record.getValues().get(0).getValue().split(",")[1]).getTime() - DateTime.dateTimeMinToDateTo(record.getValues().get(0).getValue().split(",")[0]).getTime()) / (1000 * 60 * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sleepDuration;
    }
}

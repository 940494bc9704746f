/*
 * Keeps health records in one list that only grows, for a pull-to-refresh RecyclerView: setList
 * appends each loaded page, clearList empties the list, and both redraw every row. The base
 * adapter asks onCreateViewHolder for record rows and getViewHolder for views it adds itself, and
 * only the first kind gets its text views looked up. onBindViewHolder turns a record's first value
 * into a time, a value with unit and a result. For blood pressure it turns the record's two values
 * into one such row instead. Clicks and long clicks go to the listener given to
 * setOnItemClickLitener.
 */
package com.cyrovo.semihealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.semihealth.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The history of one health item ("analysisArg" "1" blood pressure, "2" blood sugar, "3" heart
 * rate, "4" temperature), a page appended at a time: the time, the value with its unit and the
 * result of each record.
 */
public class AllDataListAdapter extends BaseRecyclerAdapter<AllDataListAdapter.ViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, HealthDataRecord dataRecord, int position);

        void onItemLongClick(View view, HealthDataRecord dataRecord, int position);
    }

    private final Context context;
    private final String analysisArg;
    /**
     * Owned by the adapter; setList copies the elements of each page in, so the caller can reuse
     * or drop its page list afterwards.
     */
    private final List<HealthDataRecord> list = new ArrayList<>();
    /**
     * Null until set; taps are then ignored, though long presses are still consumed.
     */
    private OnItemClickLitener listener;

    public AllDataListAdapter(Context context, String analysisArg) {
        this.context = context;
        this.analysisArg = analysisArg;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.listener = listener;
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    /** Appends a page. */
    public void setList(List<HealthDataRecord> page) {
        // A null page still causes a redraw, so a load that returns nothing ends with the list
        // redrawn unchanged.
        if (page != null) list.addAll(page);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Built with isItem false, so its text fields stay null and it carries no record.
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // isItem true makes the holder look up the three text views of item_all_data.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_all_data, parent, false), true);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, boolean isItem) {
        final HealthDataRecord record = list.get(position);
        List<HealthDataRecord.Values> values = record.getValues();
        // Both stay empty when the record has no values, so such a row shows only its time and
        // unit.
        String value = "";
        String result = "";
        if (values != null && !values.isEmpty()) {
            value = values.get(0).getValue();
            result = values.get(0).getResult();
            // Blood pressure shows systolic/diastolic and the result that is not normal, if any.
            if ("1".equals(analysisArg) && values.size() > 1) {
                // The value whose health item id is 1 is taken as systolic; if the first value
                // isn't, the second is used whatever its id. E.g. values [id 2 "80", id 1 "120"]
                // give sbp "120" and dbp "80", shown as "120/80".
                HealthDataRecord.Values sbp = values.get(0).getHealthItemId() == 1 ? values.get(0) : values.get(1);
                HealthDataRecord.Values dbp = sbp == values.get(0) ? values.get(1) : values.get(0);
                value = sbp.getValue() + "/" + dbp.getValue();
                // The systolic result is shown unless its state is 1; only then does the diastolic
                // result take its place, whatever that result's own state is.
                result = sbp.getState() != 1 ? sbp.getResult() : dbp.getResult();
            }
        }
        String dateTime = record.getDateTime() == null ? "" : record.getDateTime();
        // Keeps at most the first 16 characters; a shorter time is shown whole and a null one as
        // empty.
        holder.time.setText(dateTime.length() >= 16 ? dateTime.substring(0, 16) : dateTime);
        holder.value.setText(value + (record.getUnit() == null ? "" : record.getUnit()));
        holder.result.setText(result);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record and position captured when the row was bound are passed on.
                if (listener != null) listener.onItemClick(v, record, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) listener.onItemLongClick(v, record, position);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    static class ViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
        TextView time, value, result;

        ViewHolder(View view, boolean isItem) {
            super(view);
            // Only item rows hold these views; other holders keep all three fields null.
            if (isItem) {
                time = (TextView) view.findViewById(R.id.all_data_time);
                value = (TextView) view.findViewById(R.id.all_data_value);
                result = (TextView) view.findViewById(R.id.all_data_result);
            }
        }
    }
}

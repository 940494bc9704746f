/*
 * Shows a list of health readings as cards, one card per row, each with a name, a value, a unit
 * and a date. initStatus loads the rows in the caller's order. setStatus then fills rows 0 to 3
 * from the latest records, matching each row to a record by its name, and redraws the list.
 * Tapping one of those four rows opens an analysis screen, or first goes through login when the
 * user is not logged in. Offline taps show an error toast instead. FriendHealthResponse is the
 * mutable row model that both paths read and write.
 */
package com.cyrovo.semihealth.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.core.Constances;
import com.cyrovo.core.Network;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.semihealth.activity.BloodPressureAnalysisActivity;
import com.cyrovo.semihealth.activity.BloodSugerAnalysisActivity;
import com.cyrovo.semihealth.response.RecordLastDataResponse;

import java.util.ArrayList;
import java.util.List;

public class HealthMoniterStatisticsAdapter extends RecyclerView.Adapter<HealthMoniterStatisticsAdapter.ViewHolder> {
    /**
     * Host activity, used to resolve colors, check connectivity, build intents and start screens.
     */
    private HealthBaseActivity activity;
    private OnItemClickListener listener;
    /**
     * Row i carries a fixed meaning: setStatus and the click switch both treat indices 0 to 3 as
     * blood pressure, blood sugar, heart rate and body temperature.
     */
    private List<FriendHealthResponse> list = new ArrayList<>();

    public HealthMoniterStatisticsAdapter(HealthBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_moniter_statis, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the holder's current adapter position rather than the bound argument, so the row
        // is taken from the list as it stands now.
        int pos = holder.getAdapterPosition();
        FriendHealthResponse response = list.get(pos);
        holder.name.setText(response.getName());
        holder.value.setText(response.getValue());
        holder.unit.setText(response.getUnit());
        holder.date.setText(response.getDate());
        // Status 0 shows the primary color and 1 the exception color. The initial -1 restores the
        // layout's original color.
        if (response.getStatus() == 0) {
            holder.value.setTextColor(activity.getResources().getColor(com.cyrovo.semihealth.R.color.colorPrimary));
        } else if (response.getStatus() == 1) {
            holder.value.setTextColor(activity.getResources().getColor(com.cyrovo.semihealth.R.color.exception));
        } else {
            holder.value.setTextColor(holder.defaultValueColor);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces all rows with a copy of the given entries, and a null argument leaves the list
     * unchanged. It sends no change notification, so the new rows appear only after a later
     * refresh, such as the one setStatus triggers.
     */
    public void initStatus(List<FriendHealthResponse> status) {
        if (status != null) {
            list.clear();
            list.addAll(status);
        }
    }

    /**
     * Updates rows in place from the latest records and ignores a null response. Each record is
     * compared against every row, and a row is overwritten only when the record's name is the
     * literal its index expects. Rows with no matching record keep their "--" placeholders and
     * status -1.
     */
    public void setStatus(RecordLastDataResponse recordLastDataResponse) {
        if (recordLastDataResponse != null) {
            for (int i = 0; i < list.size(); i++) {
                // Row i is considered whenever the response holds any records; each row is filled
                // from the record whose name matches it.
                if (!recordLastDataResponse.getData().isEmpty()) {
                    for (HealthDataRecord healthDataRecord : recordLastDataResponse.getData()) {
                        if (i == 0) {
                            if (healthDataRecord.getName().equals("血压")) {
                                FriendHealthResponse response = list.get(i);
                                // Blood pressure joins the first two values with a slash, so
                                // values 120 and 80 become "120/80".
                                response.setValue(healthDataRecord.getValues().get(0).getValue() + "/" + healthDataRecord.getValues().get(1).getValue());
                                response.setDate(healthDataRecord.getDateTime());
                                // The status follows only the first value's result: exactly "正常"
                                // gives 0 and any other text gives 1.
                                response.setStatus(healthDataRecord.getValues().get(0).getResult().equals("正常") ? 0 : 1);
                            }
                        } else if (i == 1) {
                            if (healthDataRecord.getName().equals("血糖")) {
                                FriendHealthResponse response = list.get(i);
                                response.setValue(healthDataRecord.getValues().get(0).getValue());
                                response.setDate(healthDataRecord.getDateTime());
                                response.setStatus(healthDataRecord.getValues().get(0).getResult().equals("正常") ? 0 : 1);
                            }
                        } else if (i == 2) {
                            if (healthDataRecord.getName().equals("心率")) {
                                FriendHealthResponse response = list.get(i);
                                response.setValue(healthDataRecord.getValues().get(0).getValue());
                                response.setDate(healthDataRecord.getDateTime());
                                response.setStatus(healthDataRecord.getValues().get(0).getResult().equals("正常") ? 0 : 1);
                            }
                        } else if (i == 3) {
                            if (healthDataRecord.getName().equals("体温")) {
                                FriendHealthResponse response = list.get(i);
                                response.setValue(healthDataRecord.getValues().get(0).getValue());
                                response.setDate(healthDataRecord.getDateTime());
                                response.setStatus(healthDataRecord.getValues().get(0).getResult().equals("正常") ? 0 : 1);
                            }
                        }
                    }
                }
            }
            // A single full refresh runs after every row has been updated, and only when the
            // response was non-null.
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView value;
        private TextView date;
        private TextView unit;
        private CardView rlItem;
        /**
         * Text colors the value view had when it was inflated. Status -1 uses them so that a
         * recycled holder drops a color left by an earlier row.
         */
        private ColorStateList defaultValueColor;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            value = (TextView) itemView.findViewById(R.id.tv_value);
            defaultValueColor = value.getTextColors();
            date = (TextView) itemView.findViewById(R.id.tv_date);
            unit = (TextView) itemView.findViewById(R.id.tv_unit);
            rlItem = (CardView) itemView.findViewById(R.id.rl_item);
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION is returned while the row is being removed or rebound, and such
                    // taps are ignored.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (Network.isNetworkConnected(activity)) {
                            Intent intent = null;
                            // Rows 0, 2 and 3 share BloodPressureAnalysisActivity and are told
                            // apart only by analysisArg "1", "3" and "4". Row 1 uses
                            // BloodSugerAnalysisActivity with "2", and any later row gets no
                            // intent.
                            switch (position) {
                                case 0://血压
                                    intent = activity.obtainIntent(BloodPressureAnalysisActivity.class);
                                    intent.putExtra("analysisArg", "1");
                                    break;
                                case 1://血糖
                                    intent = activity.obtainIntent(BloodSugerAnalysisActivity.class);
                                    intent.putExtra("analysisArg", "2");
                                    break;
                                case 2://心率
                                    intent = activity.obtainIntent(BloodPressureAnalysisActivity.class);
                                    intent.putExtra("analysisArg", "3");
                                    break;
                                case 3://体温
                                    intent = activity.obtainIntent(BloodPressureAnalysisActivity.class);
                                    intent.putExtra("analysisArg", "4");
                                    break;
                            }
                            if (intent != null) {
                                // Logged-in users go straight to the analysis screen. Otherwise
                                // the activity's two-intent startActivityForResult overload
                                // receives the login intent along with the target intent.
                                if (NetworkHelper.instance().isLogin())
                                    activity.startActivity(intent);
                                else
                                    activity.startActivityForResult(Utils.loginNavigationIntent(), intent);
                            }
                            // The listener runs after navigation and also for rows past index 3
                            // that opened nothing. The list is then redrawn in full.
                            if (listener != null)
                                listener.onClick(list.get(position));
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(Constances.ERROR_STRING);
                        }
                    }
                }
            });
        }
    }

    /**
     * Row model whose value and date show "--" and whose status stays -1 (default color) until
     * setStatus finds a matching record. Name and unit come only from the constructor or the
     * setters.
     */
    public static class FriendHealthResponse {
        String value = "--";
        String date = "--";
        int status = -1;
        String name;
        String unit;

        public FriendHealthResponse(String name, String unit) {
            this.name = name;
            this.unit = unit;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public interface OnItemClickListener {
        void onClick(FriendHealthResponse data);
    }
}

/*
 * Shows records in groups by day, newest first, with a date header before each day's rows. setList
 * sorts and groups the records into a mixed display list in which String entries are headers and
 * RecordDataApi entries are rows; item view types come from that list. Tapping a row's upload area
 * passes the record to the listener. The caller then calls changeUploadStatus, which removes the
 * row, drops a header left empty and reports when no records remain.
 */
package com.cyrovo.semihealth.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.core.DateTime;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.api.RecordDataApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class OfflineDataAdapter extends RecyclerView.Adapter {
    private final int TYPE_HEADER = 0;
    private final int TYPE_CONTENT = 1;

    /**
     * Records only, used for getList and for the empty check.
     */
    List<RecordDataApi> list = new ArrayList<>();
    /**
     * Display order: String entries are headers and the records are rows, so positions here are
     * the RecyclerView's positions.
     */
    List<Object> showList = new ArrayList<>();

    OnAdapterEvent onAdapterEvent;

    public void setList(List<RecordDataApi> src) {
        list.clear();
        showList.clear();
        // Sorts the caller's list in place, comparing the date-time strings in reverse so that
        // larger strings come first.
        Collections.sort(src, new Comparator<RecordDataApi>() {
            @Override
            public int compare(RecordDataApi lhs, RecordDataApi rhs) {
                return rhs.getDateTime().compareToIgnoreCase(lhs.getDateTime());
            }
        });
        list.addAll(src);

        List<RecordDataApi> dayRecords = new ArrayList<>();
        List<List<RecordDataApi>> result = new ArrayList<>();

        // The first ten characters of the date-time act as the day key. src must hold at least one
        // record, because the first record seeds the key.
        String date = list.get(0).getDateTime().substring(0, 10);

        // group records by day, newest first
        for (RecordDataApi dataApi : list) {
            if (date.equals(dataApi.getDateTime().substring(0, 10))) {
                dayRecords.add(dataApi);
            } else {
                // A changed key closes the current day's group and opens a new one with this
                // record.
                result.add(dayRecords);

                date = dataApi.getDateTime().substring(0, 10);
                dayRecords = new ArrayList<>();
                dayRecords.add(dataApi);
            }
        }
        // The last group is never closed inside the loop, so it is added here.
        result.add(dayRecords);

        // Records A and B sharing a day key, followed by C, give [header, A, B, header, C]. Each
        // header is the first record's date-time reformatted with NORMAL_CHINA_DATE.
        for (List<RecordDataApi> data : result) {
            if(data.get(0) != null){
                showList.add(DateTime.dateToString(DateTime.stringToDate(data.get(0).getDateTime(), DateTime.NORMAL_DATE_TIME), DateTime.NORMAL_CHINA_DATE));
            }
            showList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<RecordDataApi> getList() {
        return list;
    }

    public void changeUploadStatus(RecordDataApi data) {
        // The index is taken before removal. After removal, showList.get(index - 1) is the entry
        // above the deleted row and showList.get(index) is the entry below it, or index equals the
        // size when the deleted row was last.
        int index = showList.indexOf(data);
        showList.remove(data);
        list.remove(data);
        notifyItemRemoved(index);

        // Drop the day header once its last row has gone.
        if (index > 0 && showList.get(index - 1) instanceof String
                && (index == showList.size() || showList.get(index) instanceof String)) {
            showList.remove(index - 1);
            notifyItemRemoved(index - 1);
        }

        // onListEmpty fires once no records remain and a listener is set, after the matching
        // header has gone.
        if (list.size() == 0 && onAdapterEvent != null) {
            onAdapterEvent.onListEmpty();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_offline_data, parent, false)) :
                new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.content_offline_data_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Uses the holder's adapter position to index showList, rather than the final position
        // argument.
        int pos = holder.getAdapterPosition();
        if (holder.getItemViewType() == TYPE_HEADER) {
            ((HeaderViewHolder) holder).tvDate.setText((String) showList.get(pos));
        } else {
            final RecordDataApi dataApi = (RecordDataApi) showList.get(pos);
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            viewHolder.tvTime.setText(DateTime.dateToString(DateTime.stringToDate(dataApi.getDateTime(), DateTime.NORMAL_DATE_TIME), DateTime.NORMAL_TIME));
            // Only the first value is shown, with "kg" appended, so a value "65.5" shows as
            // "65.5kg".
            viewHolder.tvWeight.setText(String.format(Locale.getDefault(), "%skg", dataApi.getValues().get(0).getValue()));

            viewHolder.llUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAdapterEvent != null) {
                        onAdapterEvent.onItemClick(dataApi);
                    }
                }
            });


            // The neighbors are clamped to the list bounds. A row just below a header gets top
            // padding. A row just above a header gets bottom padding and no bottom border.
            int lastRow = Math.max(pos - 1, 0);
            int nextRow = Math.min(pos + 1, showList.size() -1);

            viewHolder.showPaddingTop(showList.get(lastRow) instanceof String);
            viewHolder.showPaddingBottom(showList.get(nextRow) instanceof String);
            viewHolder.showBorderBottom(!(showList.get(nextRow) instanceof String));

            // For the last row, nextRow clamps to the row itself, which is not a header, so the
            // neighbor check would keep the border and hide the padding. This override closes the
            // final group instead.
            if (pos == showList.size() - 1) {
                viewHolder.showPaddingBottom(true);
                viewHolder.showBorderBottom(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return showList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are the String entries of showList, and every other entry is a record row.
        return showList.get(position) instanceof String ? TYPE_HEADER : TYPE_CONTENT;
    }

    public void setOnAdapterEvent(OnAdapterEvent onAdapterEvent) {
        this.onAdapterEvent = onAdapterEvent;
    }

    public interface OnAdapterEvent {
        void onItemClick(RecordDataApi data);

        void onListEmpty();
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvWeight;
        LinearLayout llUpload;
        View vBorderBottom, vPaddingTop, vPaddingBottom;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvWeight = (TextView) itemView.findViewById(R.id.tvWeight);
            llUpload = (LinearLayout) itemView.findViewById(R.id.llUpload);
            vBorderBottom = itemView.findViewById(R.id.vBorderBottom);
            vPaddingTop = itemView.findViewById(R.id.vPaddingTop);
            vPaddingBottom = itemView.findViewById(R.id.vPaddingBottom);
        }

        public void showPaddingTop(boolean show) {
            vPaddingTop.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        public void showPaddingBottom(boolean show) {
            vPaddingBottom.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        public void showBorderBottom(boolean show) {
            vBorderBottom.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
        }
    }
}

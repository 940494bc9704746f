/*
 * Shows a list of Device objects that the caller passes in and keeps sharing. addData appends a
 * found device to that same list and animates just the new row. Rows are drawn from each device's
 * name and checked flag. A tap rewrites the flags across the whole list so that at most one device
 * is checked, redraws every row and tells the listener. getDeviceAt lets the listener read the
 * device at a reported position.
 */
package com.cyrovo.semihealth.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.device.Device;

import java.util.List;

/**
 * The devices found by a scan, one row each. Tapping a row checks that device (and unchecks the
 * others), or unchecks it when it was checked, then tells the listener.
 */
public class DevicePickerListAdapter extends RecyclerView.Adapter<DevicePickerListAdapter.ViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final Context context;
    private final List<Device> list;
    private OnItemClickLitener listener;

    public DevicePickerListAdapter(Context context, List<Device> list) {
        this.context = context;
        // Kept as given, not copied, so changes by the caller and by addData land in the same
        // list.
        this.list = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.listener = listener;
    }

    public void addData(Device device) {
        list.add(device);
        // The new device is last, so its index is size - 1.
        notifyItemInserted(list.size() - 1);
    }

    public Device getDeviceAt(int position) {
        return list.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_device_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Device device = list.get(position);
        holder.name.setText(device.getName());
        // INVISIBLE keeps the mark's space, so rows line up whether checked or not.
        holder.check.setVisibility(device.isChecked() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than bind time, so the tap acts on the row where it now
                // stands.
                int at = holder.getAdapterPosition();
                // The new state is taken before all flags are cleared. E.g. tapping the checked
                // row 2 leaves no device checked, while tapping the unchecked row 1 leaves only
                // row 1 checked.
                boolean check = !list.get(at).isChecked();
                for (Device d : list) d.setChecked(false);
                list.get(at).setChecked(check);
                // Any row may have lost its mark, so all rows are rebound.
                notifyDataSetChanged();
                if (listener != null) listener.onItemClick(v, at);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) listener.onItemLongClick(v, holder.getAdapterPosition());
                // Returning true consumes the long press, so the tap handler above does not run
                // for it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** A row of list_device_item: the device's name and the mark of the checked one. */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View check;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            check = view.findViewById(R.id.check);
        }
    }
}

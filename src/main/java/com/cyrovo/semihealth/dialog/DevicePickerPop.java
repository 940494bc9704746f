/*
 * Pops up a centered window that lists devices for the user to pick one, and reports the choice
 * through OnActionListener.onClose. The RecyclerView's adapter starts with the list given to the
 * constructor, and addDevice appends to it later, switching the list to a fixed height once it
 * holds more than two entries. Tapping a row stores that row's device and enables the confirm
 * button only if the adapter reports the device as checked. Confirm closes with that device, while
 * the close button clears it first, so the listener then receives null.
 */
package com.cyrovo.semihealth.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;
import com.cyrovo.common.utils.DisplayUtil;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.adapter.DevicePickerListAdapter;
import com.cyrovo.semihealth.device.Device;

import java.util.ArrayList;
import java.util.List;

public class DevicePickerPop extends BasePopupWindow implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView btnConfirm;
    private RelativeLayout close;
    private List<Device> list;
    private DevicePickerListAdapter adapter;
    /**
     * The device from the last tapped row; it is null before any tap and after the close button.
     */
    private Device device;
    private OnActionListener listener;

    public DevicePickerPop(BaseActivity context, ViewGroup pView, List<Device> deviceList) {
        super(context, pView);
        list = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.pop_device_picker, null);
        init(view, "center", false);
        this.list = deviceList;
        initView(view, context);
    }

    public static DevicePickerPop create(BaseActivity activity, List<Device> deviceList) {
        return new DevicePickerPop(activity, (ViewGroup) activity.getWindow().getDecorView(), deviceList);
    }

    public void addDevice(Device device) {
        adapter.addData(device);
        // From the third device on, the list is capped at 230dp, converted to pixels by
        // DisplayUtil, instead of growing with its content.
        if (adapter.getItemCount() > 2) {
            // The cast assumes the RecyclerView sits inside a LinearLayout in pop_device_picker.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = DisplayUtil.dip2px(mActivity, 230.0F);
            recyclerView.setLayoutParams(params);
        }
    }

    public int getCount() {
        // Counts the list passed to the constructor.
        return list.size();
    }

    private void initView(final View view, Activity activity) {
        close = (RelativeLayout) view.findViewById(R.id.btn_close);
        close.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.device_list_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));//这里用线性显示 类似于listView
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Only the first row gets a 1px top offset, and every row gets 1px below it, so
                // the rows are separated by 1px gaps and the first row also has one above it.
                if (position == 0) {
                    outRect.top = 1;
                }
                outRect.bottom = 1;
            }
        });

        adapter = new DevicePickerListAdapter(activity, list);
        recyclerView.setAdapter(adapter);


        adapter.setOnItemClickLitener(new DevicePickerListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                device = adapter.getDeviceAt(position);
                // Confirm follows the tapped device's checked state, so tapping an unchecked
                // device disables it again.
                btnConfirm.setEnabled(device.isChecked());
                view.setBackgroundColor(Color.WHITE);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
        // Stays disabled until a checked device is tapped.
        btnConfirm.setEnabled(false);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            // Clearing the device before closing makes onClose report null, which tells the
            // listener the user dismissed the picker without choosing.
            device = null;
            close();
        } else if (id == R.id.btn_confirm) {
            close();
        }
    }

    @Override
    public void close() {
        // The base close runs first, then the listener gets the current device, so every path that
        // closes the popup reports a result.
        super.close();
        if (listener != null) {
            listener.onClose(device);
        }
    }

    public DevicePickerPop setOnDeviceChoseListener(OnActionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnActionListener {
        void onClose(Device device);
    }


}

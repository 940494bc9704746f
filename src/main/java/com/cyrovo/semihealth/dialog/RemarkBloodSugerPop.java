/*
 * Lets the user tick remarks in a three-column grid and hands the ticked set to CallbackData. The
 * remark list is read from SharedStorage under "BloodSugerData", and the ids passed to the
 * constructor preselect entries. Each tap toggles an entry's membership in list and pushes the
 * list back to the adapter. Save sends list to the callback and puts the button into a saving
 * state; the owner then calls onSavingResult, which restores the button and closes the popup.
 */
package com.cyrovo.semihealth.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.adapter.LowBSRemarkListAdapter;
import com.cyrovo.semihealth.response.SleepAndHypoglycemiaDataResponse;

import java.util.ArrayList;
import java.util.List;

public class RemarkBloodSugerPop extends BasePopupWindow implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ImageView close;
    private LowBSRemarkListAdapter adapter;

    /**
     * The ticked entries; they are taken from textList, so contains and remove find the same
     * entries again.
     */
    private List<SleepAndHypoglycemiaDataResponse.Data> list;
    private List<SleepAndHypoglycemiaDataResponse.Data> textList;

    private Button save;
    private CallbackData callbackData;
    private View v_dismiss;

    public RemarkBloodSugerPop(BaseActivity context, ViewGroup pView, Integer[] selected) {
        super(context, pView);
        list = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.pop_remark, null);
        // Expects a SleepAndHypoglycemiaDataResponse stored under "BloodSugerData" before the
        // popup is created.
        SleepAndHypoglycemiaDataResponse response = (SleepAndHypoglycemiaDataResponse) SharedStorage.getInstance().readObject("BloodSugerData");
        this.textList = response.getData();
        // Has to run after textList is loaded and before initView, which gives list to the
        // adapter.
        setSelected(selected);
        init(view, "center");
        initView(view, context);
    }

    public RemarkBloodSugerPop setCallbackData(CallbackData callbackData) {
        this.callbackData = callbackData;
        return this;
    }

    public static RemarkBloodSugerPop create(BaseActivity activity, Integer[] selected) {
        return new RemarkBloodSugerPop(activity, (ViewGroup) activity.getWindow().getDecorView(), selected);
    }

    private void setSelected(Integer[] selected) {
        list.clear();
        if (selected != null) {
            // For each id, the first remark with that id is added and ids with no match are
            // skipped; for example, ids {3, 5} against remarks 1 to 6 select remarks 3 and 5.
            for (int i : selected) {
                for (SleepAndHypoglycemiaDataResponse.Data data : textList) {
                    if (data.getId() == i) {
                        list.add(data);
                        break;
                    }
                }
            }
        }
    }

    private void initView(final View view, Activity activity) {
        v_dismiss = view.findViewById(R.id.v_dismiss);
        close = (ImageView) view.findViewById(R.id.close);
        save = (Button) view.findViewById(R.id.save);
        save.setOnClickListener(this);
        close.setOnClickListener(this);
        v_dismiss.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Three cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // Adds 20 pixels below each cell.
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        adapter = new LowBSRemarkListAdapter(activity, textList);
        adapter.setList(list);
        recyclerView.setAdapter(adapter);
        v_dismiss.setOnClickListener(this);
        adapter.setOnItemClickLitener(new LowBSRemarkListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Toggles the tapped remark: a ticked one is removed and an unticked one is added.
                if (list.contains(textList.get(position))){
                    list.remove(textList.get(position));
                }else {
                    list.add(textList.get(position));
                }
                // Save is enabled only while at least one remark is ticked.
                if (list.isEmpty()) {
                    save.setEnabled(false);
                }else {
                    save.setEnabled(true);
                }
                adapter.setList(list);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close || id == R.id.v_dismiss) {
            close();
        } else if (id == R.id.save) {
            // callbackData must be set before the user can press save.
            callbackData.setList(list);
            onSaving();
        }
    }

    public void onSaving() {
        // Disabling the button keeps it from being pressed again until onSavingResult re-enables
        // it.
        save.setEnabled(false);
        save.setText(R.string.saving);
    }

    public void onSavingResult(boolean result) {
        save.setEnabled(true);
        // Restores the normal label before closing, so the button is ready for the next time the
        // popup opens.
        save.setText(R.string.confirmsave);
        close();
    }

    public interface CallbackData {
        void setList(List<SleepAndHypoglycemiaDataResponse.Data> list);
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds space pixels below each grid cell.
            outRect.bottom = space;
        }
    }
}

/*
 * Lists offline health records handed over as a JSON array string and uploads them through
 * OfflineDataViewModel. Tapping an item uploads that record, and the button sends the adapter's
 * current list. The view model reports back via onUpdate. A single RecordDataApi means one upload
 * finished, so the adapter status and the count are refreshed. A List means the batch finished,
 * and a dialog offers to close the screen with a result.
 */
package com.cyrovo.semihealth.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONArray;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.adapter.OfflineDataAdapter;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.cyrovo.semihealth.databinding.ActivityOfflineDataBinding;
import com.cyrovo.semihealth.viewmodel.OfflineDataViewModel;

import java.util.List;
import java.util.Locale;

public class OfflineDataActivity extends HealthBaseActivity {
    ActivityOfflineDataBinding binding;
    OfflineDataAdapter adapter;
    OfflineDataViewModel viewModel = new OfflineDataViewModel(this);
    AlertConfirmDialog dialog;
    /**
     * Declaring RESULT_OK here hides Activity.RESULT_OK within this class, so setResult sends 1.
     * The launching activity must compare the result code with 1.
     */
    public static final int RESULT_OK = 1;

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offline_data);
        initActionBar(R.string.upload_offline_data);
        adapter = new OfflineDataAdapter();
        // The adapter calls back here: an item click uploads that single record, and an empty list
        // shows the empty view.
        adapter.setOnAdapterEvent(new OfflineDataAdapter.OnAdapterEvent() {
            @Override
            public void onItemClick(RecordDataApi item) {
                viewModel.upload(item);
            }

            @Override
            public void onListEmpty() {
                showEmptyView();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        Button btnUpload = (Button) findViewById(R.id.btnUploadAll);
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.uploadAll(adapter.getList());
            }
        });
        Intent intent = getIntent();
        if (intent == null) {
            finish();

        } else {
            // The "data" extra must be a JSON array of RecordDataApi. A null or empty result shows
            // the empty view, while a parse exception is only printed and the screen stays as laid
            // out.
            String jString = intent.getStringExtra("data");
            try {
                List<RecordDataApi> data = JSONArray.parseArray(jString, RecordDataApi.class);
                if (data != null && data.size() > 0) {
                    adapter.setList(data);
                    showCount(data.size());
                } else {
                    showEmptyView();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showEmptyView() {
        binding.clEmpty.setVisibility(View.VISIBLE);
    }

    private void showCount(int count) {
        // The count is formatted with the default locale, e.g. 3 records give "3条新数据".
        binding.tvCount.setText(String.format(Locale.getDefault(), "%d条新数据", count));
    }

    @Override
    public void onUpdate(Object data) {
        // Only the positive button finishes the activity. It closes and clears the dialog first,
        // then sets RESULT_OK.
        if (data instanceof List) {
            dialog = AlertConfirmDialog.create(this)
                    .setIsDismiss(true)
                    .setTitle(getResources().getString(R.string.upload_offline_data))
                    .setContent(getResources().getString(R.string.uploaded))
                    .disableDismiss(1)
                    .setOnPositiveClick(getResources().getString(R.string.show_all), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog != null) {
                                dialog.close();
                            }
                            dialog = null;
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
            dialog.excute();
        } else if (data instanceof RecordDataApi) {
            RecordDataApi api = (RecordDataApi) data;
            adapter.changeUploadStatus(api);
            // The count is taken from the adapter's list after changeUploadStatus, so it reflects
            // whatever that call leaves in the list.
            showCount(adapter.getList().size());
        }
    }
}

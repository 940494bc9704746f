/*
 * Lets the user choose past medical history items for a health record. loadData parses the record
 * from KEY_CONTENT and requests the full item list, and onUpdate passes that list to the adapter
 * together with the record's current pmh so existing items appear checked. On confirm with the
 * default OTHER destination, the checked items are returned as JSON under KEY_CHECKED with
 * RESULT_OK and nothing is sent to the server. With SELF, the record is saved through the view
 * model, and the screen closes with RESULT_OK once a save-success message arrives. finish asks
 * before closing while the adapter reports unsaved changes.
 */
package com.cyrovo.healthbase.activity.advisory;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.advisory.PastMedicalHistoryAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.advisory.PHRResponse;
import com.cyrovo.healthbase.bean.advisory.PMHListResponse;
import com.cyrovo.healthbase.databinding.ActivityEditPmhBinding;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.healthbase.viewmodel.HealthArchiveViewModel;

public class EditPastMedicalHistoryActivity extends HealthBaseActivity implements View.OnClickListener {

    ActivityEditPmhBinding binding;
    HealthArchiveViewModel viewModel = new HealthArchiveViewModel(this);
    PastMedicalHistoryAdapter adapter;

    public static final int TYPE_DATA_DESTINATION_OTHER = 0;
    public static final int TYPE_DATA_DESTINATION_SELF = 1;

    public static final String KEY_CHECKED = "CHECKED";
    public static final String KEY_CONTENT = "CONTENT";
    public static final String KEY_DATA_DESTINATION="DESTINATION";

    /**
     * OTHER is used when the launch intent has no destination extra.
     */
    private int dataDestination=TYPE_DATA_DESTINATION_OTHER;

    PHRResponse.PHR phr;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_pmh);
        binding.llTitle.tvCommonText.setText(R.string.editPastMedicalHistory);
        initViews();
        // Default result, so backing out without confirming reports a cancel.
        setResult(RESULT_CANCELED);
    }

    private void initViews() {
        binding.llTitle.tvCommonOther.setTextColor(getResources().getColor(R.color.colorPrimary));
        binding.llTitle.tvCommonOther.setVisibility(View.VISIBLE);
        binding.llTitle.tvCommonOther.setText(R.string.confirm_);

        binding.llTitle.tvCommonOther.setOnClickListener(this);
        binding.llTitle.rlCommonBack.setOnClickListener(this);


        binding.rlPmh.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.rlPmh.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the last item gets extra bottom spacing.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = (int) getResources().getDimension(R.dimen.dp10);
                }

                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        adapter = new PastMedicalHistoryAdapter();
        binding.rlPmh.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        dataDestination=intent.getIntExtra(KEY_DATA_DESTINATION,TYPE_DATA_DESTINATION_OTHER);
        phr = JSON.parseObject(intent.getStringExtra(KEY_CONTENT), PHRResponse.PHR.class);

        // The item list arrives in onUpdate as a PMHListResponse.
        viewModel.getPMHList();
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof PMHListResponse) {
            adapter.setData(((PMHListResponse) o).getData(), phr.getPmh());
        } else if (o instanceof Exception) {
            // On an error the screen closes; finish still prompts if the adapter reports changes.
            finish();
        } else if (o instanceof String && ((String) o).contains("保存成功")) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.llTitle.tvCommonOther) {
            save();
        } else if (v == binding.llTitle.rlCommonBack) {
            finish();
        }
    }

    private void save() {
        if (dataDestination==TYPE_DATA_DESTINATION_OTHER) {
            Intent intent = new Intent();
            String result = JSON.toJSONString(adapter.getCheckedList());
            // The serialized selection is checked for emoji, and if any is found the result is not
            // returned and the screen stays open.
            if(TextUtil.containsEmoji(result)){
                showMessage(getResources().getString(R.string.noEmoji));
            }else {
                intent.putExtra(KEY_CHECKED, result);
                setResult(RESULT_OK, intent);
                // Cleared before finish so the overridden finish does not open the unsaved-changes
                // prompt.
                adapter.setHasChanged(false);
                finish();
            }
        } else {
            phr.setPmh(adapter.getCheckedList());
            adapter.setHasChanged(false);
            // This path waits for the success message in onUpdate; because the change flag is
            // already cleared, backing out before it arrives closes without a prompt.
            viewModel.editArchive(phr);
        }
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    @Override
    public void finish() {
        if (adapter.isHasChanged()) {
            showConfirmDialog();
        } else super.finish();
    }

    private void showConfirmDialog() {
        AlertConfirmDialog.create(this)
                .setIsDismiss(true)
                .setTitle(getResources().getString(R.string.tip_tips))
                .setContent(getResources().getString(R.string.unSavedPMHWarning))
                .disableDismiss(1)
                .setOnNegativeClick("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cleared first so the following finish call closes instead of reopening
                        // this dialog.
                        adapter.setHasChanged(false);
                        finish();
                    }
                })
                .setOnPositiveClick("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        save();
                    }
                }).excuteNow();
    }
}

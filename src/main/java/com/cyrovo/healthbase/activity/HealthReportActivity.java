/*
 * Shows one health report's date, organization, remark and images, and lets permitted users open
 * it for editing. onCreate binds the layout, sets up the toolbar and image grid in initView, then
 * passes the KEY_HEALTH_REPORT_ID extra to the model. loadData asks the model for the detail,
 * which comes back to onUpdate as an H5HealthReportResponse. Edits happen in
 * ModifyExamReportActivity, and a successful edit closes this screen with RESULT_OK.
 */
package com.cyrovo.healthbase.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.databinding.ActivityHealthReportDetailBinding;
import com.cyrovo.healthbase.model.FriendModel;
import com.cyrovo.healthbase.response.H5HealthReportResponse;
import com.cyrovo.healthbase.viewmodel.HealthReportViewModel;
import com.cyrovo.healthbase.widget.ImageList;

import java.util.Locale;

public class HealthReportActivity extends HealthBaseActivity implements View.OnClickListener {
    HealthReportViewModel mModel = new HealthReportViewModel(this);

    ActivityHealthReportDetailBinding binding;

    private ImageView toolBarRightImageView;
    /**
     * Set once in initView: true for owners who are not friends, and for friends only when
     * FriendModel allows updating their family reports. It decides both whether the edit icon is
     * visible and whether a click opens the editor.
     */
    boolean isAllowMeUpdateHealthReport;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_health_report_detail);
            initView();
            onIntent(getIntent());
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onIntent(intent);
    }

    private void onIntent(Intent intent) {
        if (intent != null) {
            // A missing extra gives -1 as the report id.
            mModel.setReportId(intent.getLongExtra("KEY_HEALTH_REPORT_ID",-1));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        mModel.getHealthReportDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onUpdate(Object object) {
        if(object instanceof H5HealthReportResponse){
            H5HealthReportResponse r = (H5HealthReportResponse) object;
            // Only the first ten characters of the check tick are shown, so the tick must be at
            // least that long or substring throws.
            binding.time.setText(r.getCheckTick().substring(0,10));
            binding.name.setText(r.getOrganization());
            // An empty or null remark shows a fixed placeholder text instead.
            if(TextUtils.isEmpty(r.getRemark())){
                binding.remark.setText("没有填写备注");
            }else {
                binding.remark.setText(r.getRemark());
            }
            // The image_count_tip format is filled with the attachment count, using the default
            // locale.
            binding.tvImageCount.setText(String.format(Locale.getDefault(), getResources().getString(R.string.image_count_tip), r.getAttachments().size()));
            binding.imageList.setData(r.getAttachments());
        }

    }


    public void initView() {
        initActionBar("报告详情");
        toolBarRightImageView = (ImageView) findView(com.cyrovo.common.R.id.toolBarRightImageView);
        toolBarRightImageView.setBackgroundResource(R.drawable.editor);
        if (mPageOwner.isFriend()) {
            FriendModel model = ModelManager.getInstance().obtainModel(FriendModel.class);
            isAllowMeUpdateHealthReport = model.isAllowMeUpdateFamilyHealthReport(mPageOwner.getId());
        } else {
            isAllowMeUpdateHealthReport = true;
        }
        if (isAllowMeUpdateHealthReport)
            toolBarRightImageView.setVisibility(View.VISIBLE);
        else
            toolBarRightImageView.setVisibility(View.GONE);
        toolBarRightImageView.setOnClickListener(this);
        mModel.rebind(this);
        // The grid shows up to 18 images, 4 per row, each 76dp square, and cannot be edited on
        // this screen.
        binding.imageList.setCol(4);
        binding.imageList.setLimit(18);
        binding.imageList.setImageParameter(Utils.dip2px(this, 76), Utils.dip2px(this, 76));
        binding.imageList.setType(ImageList.TYPE.READ_ONLY);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Either the edit view or the toolbar icon opens the editor, passing the current report
        // under the "data" extra.
        if (id == R.id.edit || v.equals(toolBarRightImageView)) {
            if (isAllowMeUpdateHealthReport) {
                Intent intent = obtainIntent(ModifyExamReportActivity.class);
                intent.putExtra("data", mModel.getHealthReportResponse());
                startActivityForResult(intent, 2);
            }else {
                showMessage(getString(R.string.notallowupdate));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Passes RESULT_OK on to the screen that opened this one and then closes, since the
            // report shown here no longer matches the edited one.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public HealthBaseViewModel getModel() {
        return mModel;
    }
}

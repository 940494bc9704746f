/*
 * Edits blood pressure records. The systolic and diastolic values sit at positions 0 and 1 of the
 * bound record's value list, and save and edit go ahead only when systolic is not below diastolic.
 */
package com.cyrovo.semihealth.viewmodel;

import android.content.Context;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.semihealth.R;

public class RecordBPViewModel extends RecordDataViewModel {
    public RecordBPViewModel(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public RecordBPViewModel(BaseFragment baseFragment) {
        super(baseFragment);
    }

    /**
     * Needs a record bound through bindData or bindNewData that has at least two values.
     */
    public void setSbp(String sbp) {
        mDataApi.getValues().get(0).setValue(sbp);
    }

    public String getSbp() {
        return mDataApi.getValues().get(0).getValue();
    }


    public void setDbp(String dbp) {
        mDataApi.getValues().get(1).setValue(dbp);
    }

    public String getDbp() {
        return mDataApi.getValues().get(1).getValue();
    }

    @Override
    public void save() {
        if (isValid()) {
            super.save();
        } else {
            showMessage(getActivity().getString(R.string.save_bp_confirm));
        }
    }

    @Override
    public void edit(Context context) {
        if (isValid()) {
            super.edit(context);
        }else{
            showMessage(context.getString(R.string.save_bp_confirm));
        }
    }


    private boolean isValid() {
        // Both readings are converted with TextUtil.intValue. 120 over 80 passes, and equal values
        // pass. 80 over 120 fails, so save or edit shows save_bp_confirm instead of sending
        // anything.
        int sbp = TextUtil.intValue(getSbp());
        int dbp = TextUtil.intValue(getDbp());
        if (sbp < dbp) {
            return false;
        }
        return true;
    }
}

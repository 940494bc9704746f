/*
 * Extends RecordDataViewModel with access to stored hypoglycemia readings.
 */
package com.cyrovo.semihealth.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.semihealth.response.SleepAndHypoglycemiaDataResponse;

import java.util.ArrayList;
import java.util.List;

public class RecordBGViewModel extends RecordDataViewModel {
    public RecordBGViewModel(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public RecordBGViewModel(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public List<SleepAndHypoglycemiaDataResponse.Data> getHypoglycemia() {
        // Reads the object saved under the key BloodSugerData and casts it, so that key must hold
        // a SleepAndHypoglycemiaDataResponse. With nothing stored, a new empty list is returned.
        // Otherwise the method returns whatever getData returns.
        SleepAndHypoglycemiaDataResponse bloodHypoglycemia =
                (SleepAndHypoglycemiaDataResponse) SharedStorage.getInstance().readObject("BloodSugerData");
        return bloodHypoglycemia == null ? new ArrayList<SleepAndHypoglycemiaDataResponse.Data>() :
                bloodHypoglycemia.getData();
    }
}

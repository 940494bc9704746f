/*
 * Shows the dose list of one vaccine in a vertical RecyclerView. The vaccine comes from a
 * Serializable argument that onCreate reads, and init then passes that vaccine's list to the
 * adapter.
 */
package com.cyrovo.childcare.inoculate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.childcare.adapter.VacDoseAdapter;
import com.cyrovo.childcare.bean.ChildVacInfoBean;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;

public class VaccineDetailFragment extends HealthBaseFragment {

    private static final String INFOBEAN = "infoBean";

    private ChildVacInfoBean.Data infoBean;

    private RecyclerView rlv_vac_dose;

    private VacDoseAdapter doseAdapter;

    /**
     * This is the only creation path that sets the arguments onCreate reads without a null check;
     * a null infoBean just leaves the dose list empty.
     */
    public static VaccineDetailFragment newInstance(ChildVacInfoBean.Data infoBean) {
        Bundle args = new Bundle();
        args.putSerializable(INFOBEAN, infoBean);
        VaccineDetailFragment fragment = new VaccineDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoBean = (ChildVacInfoBean.Data) getArguments().getSerializable(INFOBEAN);
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_vaccine_detail, container, false);
        return view;
    }

    @Override
    protected void init() {
        rlv_vac_dose = (RecyclerView) findView(R.id.rlv_vac_dose);

        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());

        doseAdapter = new VacDoseAdapter(getActivity());

        rlv_vac_dose.setLayoutManager(layoutManager);
        rlv_vac_dose.setAdapter(doseAdapter);

        initData();
    }

    /**
     * Hands the bean's list to the adapter as is; nothing is set when the bean is missing.
     */
    private void initData() {
        if (infoBean != null) {
            doseAdapter.setDoseList(infoBean.getList());
        }
    }
}

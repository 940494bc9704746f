/*
 * Lists a child's vaccination declaration entries in a vertical RecyclerView. The data comes from
 * a Serializable fragment argument, so a recreated fragment gets the same data. onCreate reads the
 * argument, then init builds the list and hands it the entries.
 */
package com.cyrovo.childcare.inoculate;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.childcare.adapter.VacDeclareAdapter;
import com.cyrovo.childcare.bean.ChildVacInfoBean;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;

public class VacDeclareFragment extends HealthBaseFragment {

    private static final String VACDECLARE = "vacdeclare";
    private RecyclerView rcl_vac_declare;
    private ChildVacInfoBean.Data declareInfo;
    private VacDeclareAdapter declareAdapter;

    /**
     * The fragment must be created here, because onCreate reads the arguments bundle without a
     * null check; a null info is stored as is and leaves the list empty.
     */
    public static VacDeclareFragment newInstance(ChildVacInfoBean.Data info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(VACDECLARE, info);
        VacDeclareFragment fragment = new VacDeclareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        declareInfo = (ChildVacInfoBean.Data) getArguments().getSerializable(VACDECLARE);
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_vac_declare, container, false);
        return view;
    }

    @Override
    protected void init() {
        rcl_vac_declare = (RecyclerView) findView(R.id.rcl_vac_declare);

        LinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext());

        rcl_vac_declare.setLayoutManager(manager);
        rcl_vac_declare.addItemDecoration(new ItemDevide());

        declareAdapter = new VacDeclareAdapter(getActivity());

        rcl_vac_declare.setAdapter(declareAdapter);

        initData();
    }

    /**
     * When no data was passed, the adapter is never given a list.
     */
    private void initData() {
        if (declareInfo != null) {
            declareAdapter.setInfos(declareInfo.getInfo());
        }
    }

    /**
     * Puts 10dp above every item, the first one included, to space the entries apart.
     */
    class ItemDevide extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = Utils.dip2px(getContext(), 10);
        }
    }

}

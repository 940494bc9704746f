/*
 * Lists the user's doctors inside the shared session list screen. getAdapter builds a
 * DoctorListAdapter once. A tap on a doctor opens the doctor detail screen. A long press on an
 * expired doctor offers a bottom dialog that deletes that doctor. loadData asks SessionViewModel
 * for the doctors, and results come back through onUpdate: an array fills the adapter and toggles
 * the empty view, and a Boolean starts a new fetch.
 */
package com.cyrovo.health.fragment.consult;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrovo.discovery.activity.NewDoctorInfoActivity;
import com.cyrovo.discovery.fragment.SimpleBottomDialog;
import com.cyrovo.health.R;
import com.cyrovo.health.adapter.DoctorListAdapter;
import com.cyrovo.health.api.DoctorResponse;
import com.cyrovo.health.viewmodel.SessionViewModel;

import java.util.Arrays;

public class DoctorListFragment extends SessionBaseFragment{
    DoctorListAdapter adapter;
    /**
     * The view model is given this fragment, and its results arrive in onUpdate.
     */
    SessionViewModel sessionViewModel = new SessionViewModel(this);
    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected int getEmptyViewRes() {
        return R.layout.layout_no_follow;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Built only on the first call, so later calls return the same adapter with its listener
        // already attached.
        if(adapter == null){
            adapter = new DoctorListAdapter();
            adapter.setOnItemClickListener(new DoctorListAdapter.OnItemClickListener() {
                @Override
                public void onClick(DoctorResponse message, int index, boolean isExpired) {
                    Intent intent = new Intent(getActivity(), NewDoctorInfoActivity.class);
                    // The detail screen receives the doctor id under the key "id".
                    intent.putExtra("id",message.getDoctorId());
                    startActivity(intent);
                }

                @Override
                public void onLongClick(View view, DoctorResponse doctorResponse, int index, boolean isExpired) {
                        // Long presses on doctors that have not expired do nothing.
                        if(isExpired){
                            View content = getLayoutInflater().inflate(R.layout.layout_delete,null);
                            SimpleBottomDialog simpleBottomDialog = new SimpleBottomDialog();
                            simpleBottomDialog.setContentView(content);
                            simpleBottomDialog.setOnClickListener(v -> {
                                // Only asks for the deletion; the list is reloaded when a Boolean
                                // result reaches onUpdate.
                                sessionViewModel.deleteMyDoctor(doctorResponse.getDoctorId());
                                simpleBottomDialog.dismiss();
                            });
                            simpleBottomDialog.show(getFragmentManager(),"dialog");
                        }
                }
            });
        }


        return adapter;
    }

    @Override
    protected void loadData() {
        super.loadData();
        sessionViewModel.getMyDoctor();
    }

    @Override
    public void onUpdate(Object object) {
        if(object instanceof DoctorResponse[]){
            DoctorResponse[] response = (DoctorResponse[]) object;
            // Relies on getAdapter having already created the adapter, which the base init does.
            adapter.setResponse(Arrays.asList(response));
            // An empty array shows the empty-state layout over the list, and any other length
            // hides it.
            if(response.length == 0){
                rlEmpty.setVisibility(View.VISIBLE);
            } else {
                rlEmpty.setVisibility(View.GONE);
            }
        }else if(object instanceof Boolean){
            //刷新数据。
            sessionViewModel.getMyDoctor();
        }
    }

    @Override
    public SessionViewModel getModel() {
        return sessionViewModel;
    }
}

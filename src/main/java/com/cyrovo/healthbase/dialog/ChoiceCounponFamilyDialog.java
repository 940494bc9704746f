/*
 * Activity dialog for picking one family member for a coupon template. It reads a CounponViewModel
 * and a template id from the intent extras and asks the view model to fetch members. When the
 * fetch succeeds, it fills the RecyclerView on the UI thread. Confirm returns the chosen item as
 * DATA with RESULT_OK, or finishes with no result when nothing is loaded or checked. The Builder
 * passes its bundle through as extras, and those extras carry the model and the id.
 */
package com.cyrovo.healthbase.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovo.common.dialog.TempDialog;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.ChoiceCounponFamilyListAdapter;
import com.cyrovo.healthbase.response.counpon.CounponFamilyListResponse;
import com.cyrovo.healthbase.viewmodel.CounponViewModel;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;
import java.util.List;

public class ChoiceCounponFamilyDialog extends TempDialog {
    /**
     * Extra key for the template id. The caller puts it in the Builder's bundle next to
     * DIALOG_MODEL.
     */
    public static final String EXTRA_TEMPLATE_ID="TEMPLATE_ID";
    private ChoiceCounponFamilyListAdapter choiceFriendListAdapter;

    private Button comfirm;

    public List<CounponFamilyListResponse.Data> counponFamilyList;

    CounponViewModel counponModel;

    private Intent mIntent;

    private RecyclerView.LayoutManager mLayoutManager;

    private RecyclerView recyclerView;

    private int templateID;

    private TextView title;

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_choice_counpon_family);
        mIntent = getIntent();
        // The model and id are read only when DIALOG_MODEL is present; otherwise counponModel
        // stays null, templateID stays 0, and no list is loaded.
        if (mIntent != null && mIntent.getExtras() != null && mIntent.getExtras().getSerializable("DIALOG_MODEL") != null) {
            counponModel = (CounponViewModel) mIntent.getExtras().getSerializable("DIALOG_MODEL");
            // getInt returns 0 when the key is missing.
            templateID=mIntent.getExtras().getInt(EXTRA_TEMPLATE_ID);
        }
        initView();
    }

    Handler mHandler = new Handler(Looper.getMainLooper());
    public void initView() {
        this.title = (TextView) findView(R.id.dialog_title);
        this.comfirm = (Button) findView(R.id.dialog_comfirm_btn);
        recyclerView = (RecyclerView)findView( R.id.choice_counpon_family_recyclerView);
        if (counponModel != null) {
        // A non-null IOException means the request failed; in that case the list stays empty and
        // no adapter is set.
        counponModel.getCounponFamilys(templateID, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                if (e == null) {
                    // Creating the adapter and calling setAdapter touch views, so they are posted
                    // to the UI thread in case the callback arrives elsewhere.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Takes the list the view model holds after the request. The adapter
                            // and the confirm handler both index into this same list.
                            counponFamilyList=counponModel.getCounponFamilyList();
                            choiceFriendListAdapter=new ChoiceCounponFamilyListAdapter(ChoiceCounponFamilyDialog.this,counponFamilyList);
                            recyclerView.setAdapter(choiceFriendListAdapter);
                        }
                    });
                }
            }
        });
        }
        // The layout manager is set right away, before the fetch callback attaches the adapter.
        mLayoutManager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        this.comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a model, confirm does nothing and the dialog stays open.
                if (counponModel != null) {
                    // A null adapter means the fetch has not succeeded; -1 means no row is
                    // checked. Finishing without setResult gives the caller RESULT_CANCELED.
                    if(choiceFriendListAdapter == null || choiceFriendListAdapter.getmCheckedPosition()==-1){
                        ChoiceCounponFamilyDialog.this.finish();
                    }else{
                    Intent intent = new Intent();
                    intent.putExtra("RESULT", true);
                    // The adapter's checked position indexes counponFamilyList, and the chosen
                    // item travels back as an extra.
                    intent.putExtra("DATA", counponFamilyList.get(choiceFriendListAdapter.getmCheckedPosition()));
                    ChoiceCounponFamilyDialog.this.setResult(RESULT_OK, intent);
                    ChoiceCounponFamilyDialog.this.finish();}
                }
            }
        });
    }

    public static class Builder extends TempDialog.Builder {
        @Override
        public void show(Activity context, int requestCode) {
            Intent intent = new Intent(context, ChoiceCounponFamilyDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            // The bundle is what carries DIALOG_MODEL and TEMPLATE_ID; without it the dialog opens
            // with no list.
            if (bundle!=null)
            {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, requestCode);
        }
        @Override
        public void show(Fragment fragment, int requestCode) {
            Intent intent = new Intent(fragment.getContext(), ChoiceCounponFamilyDialog.class);
            intent.putExtra("DIALOG_DATA", data);
            if (bundle!=null)
            {
                intent.putExtras(bundle);
            }
            fragment.startActivityForResult(intent,requestCode);
        }
    }
}

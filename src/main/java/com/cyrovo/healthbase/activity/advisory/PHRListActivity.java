/*
 * Lets the user pick one of their health records for a consultation, add or edit records, and then
 * go on to AddAdvisoryActivity. The list is fetched once in onResume through
 * HealthArchiveViewModel and again after a save, a delete or a JavaBoolResponse; each reply lands
 * in onUpdate, which restores the selection either by the record user id from the incoming
 * advisory_item or by the checkedIndex field. Child screens report back by result code, and
 * onActivityResult either reloads the list or finishes with a result code for the caller.
 */
package com.cyrovo.healthbase.activity.advisory;

import android.content.ComponentName;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.advisory.PHRListAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.advisory.MyAdvisoryItem;
import com.cyrovo.healthbase.bean.advisory.PHRListResponse;
import com.cyrovo.healthbase.databinding.ActivityPhrListBinding;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.viewmodel.HealthArchiveViewModel;

import java.util.List;

public class PHRListActivity extends HealthBaseActivity implements View.OnClickListener {
    /**
     * Result codes exchanged with child screens and the caller; a child's EXIT_POSITIVELY becomes
     * RESULT_OK with the child's data, and EXIT_CHOSEN is passed up unchanged.
     */
    public static final int EXIT_CHOSEN = 2;
    public static final int EXIT_POSITIVELY = 1;

    ActivityPhrListBinding binding;

    /**
     * Created during field initialisation with this activity as owner, before onCreate runs.
     */
    HealthArchiveViewModel viewModel = new HealthArchiveViewModel(this);

    /**
     * Makes onResume load the list only on the first resume; later loads are started by results.
     */
    boolean firstLoad = true;

    PHRListAdapter adapter;

    /**
     * Index handed to the adapter after each list load; -1 checks nothing, and the save button is
     * enabled only if the adapter then reports a checked index other than -1.
     */
    private int checkedIndex = -1;

    /**
     * User id of the record to preselect, from the incoming item; it becomes -1 once the user
     * checks a row or the list changes, so checkedIndex decides from then on.
     */
    private long defaultPHRUserId = -1;
    /**
     * User id originally attached to the consultation; unlike defaultPHRUserId it does not change
     * after initData.
     */
    private long associatedPHRUserId = -1;

    private Intent mIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phr_list);
        initActionBar(R.string.doctor_advisory);
        initViews();
        initData();

        // Default result, so leaving with Back reports EXIT_POSITIVELY unless a later branch sets
        // another code.
        setResult(EXIT_POSITIVELY);
    }



    @Override
    protected void onResume() {
        super.onResume();
        if (firstLoad) {
            viewModel.getPHRList();
            firstLoad = false;
        }
    }

    @Override
    public void onUpdate(Object object) {
        super.onUpdate(object);
        if (object instanceof PHRListResponse) {
            List<PHRListResponse.PHR> list = ((PHRListResponse) object).getData();
            adapter.setList(list);
            // Example: records with user ids 5, 9 and 12 and a default of 9 check index 1; if 9 is
            // absent, getIndex gives -1 and nothing is checked.
            if (defaultPHRUserId != -1) {
                checkedIndex = getIndex(list, defaultPHRUserId);
            }
	            adapter.setCheck(checkedIndex);
            binding.btnSave.setEnabled(adapter.getCheckedIndex() != -1);
        } else if (object instanceof JavaBoolResponse) {
            // A JavaBoolResponse is handled only by reloading the list.
            viewModel.getPHRList();
        }
    }

    private void initData() {
        mIntent = getIntent();
        final MyAdvisoryItem item = (MyAdvisoryItem) mIntent.getSerializableExtra("advisory_item");
        // Without an incoming item, as when MyAdvisoryActivity starts a new consultation, both ids
        // stay -1.
        if (item != null) {
            defaultPHRUserId = item.getPhrUserId();               
        }
        associatedPHRUserId = defaultPHRUserId;
    }

    private void initViews() {
        binding.tvAddPhr.setOnClickListener(this);
        adapter = new PHRListAdapter();
        adapter.setOnAction(new PHRListAdapter.OnAction() {
            @Override
            public void onClick(int index, PHRListResponse.PHR phr) {
                editHealthArchive(index, phr);
            }

            @Override
            public void onChecked(int index, PHRListResponse.PHR phr, CompoundButton view) {
                // Checking a row clears the preselect id, so later reloads use checkedIndex
                // instead.
                binding.btnSave.setEnabled(index != -1);
                defaultPHRUserId = -1;
            }
        });
        binding.rlPhr.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.rlPhr.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a 1-pixel gap below each row.
                outRect.bottom = 1;
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        binding.rlPhr.setAdapter(adapter);
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PHRListResponse.PHR phrBean = adapter.getPHR(adapter.getCheckedIndex());
                if(null != phrBean) {
                    // The signed-in user's own record must have DataDoneFlag 1 before it can be
                    // used, otherwise the user is asked to complete it; records of other users go
                    // through as they are.
                    if(phrBean.getUserId() == NetworkHelper.instance().getmLoginResponse().getData().getUserId() && 1 != phrBean.getDataDoneFlag()) {
                        showCompleteDialog(phrBean);
                    } else {
                        // The incoming intent is reused, so advisory_content, advisory_item and
                        // advisory_id pass through to AddAdvisoryActivity along with the chosen
                        // record as JSON.
                        Intent intent = getIntent();
                        intent.putExtra(KEY_CONTENT, JSON.toJSONString(phrBean));
                        intent.setComponent(new ComponentName(PHRListActivity.this, AddAdvisoryActivity.class));
                        startActivityForResult(intent, 153);
                    }
                }
            }
        });
    }

    private void editHealthArchive(int index, PHRListResponse.PHR phr) {
        Intent intent = new Intent(this, EditHealthArchiveActivity.class);
        intent.putExtra(KEY_CONTENT, JSON.toJSONString(phr));
        intent.putExtra("INDEX", index);
        // Tells the edit screen whether this is the record the consultation was attached to; a
        // delete reply carrying this flag as true closes this screen.
        intent.putExtra("ISASSOCIATEDWITHADVISORY", associatedPHRUserId == phr.getUserId());
        startActivityForResult(intent, 2);
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvAddPhr) {
            // Opens the edit screen without extras to add a record, under request code 1.
            Intent intent = new Intent(this, EditHealthArchiveActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    public static final String KEY_CONTENT = "CONTENT";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_SAVE_OK means the list changed. A new record (request 1) sets MAX_VALUE as the check index,
        // and an edit (request 2) restores the returned INDEX.
        if (resultCode == EditHealthArchiveActivity.RESULT_SAVE_OK) {
            defaultPHRUserId = -1;
            if (requestCode == 1) {
                checkedIndex = Integer.MAX_VALUE;
            }else if (requestCode == 2 && data != null) {
                checkedIndex = data.getIntExtra("INDEX", -1);
            }
            viewModel.getPHRList();
        } else if(resultCode == EditHealthArchiveActivity.RESULT_DEL_OK) {
            //档案关联了咨询单时关闭当前页面，否则刷新列表
            if(null != data) {
                if(data.getBooleanExtra("ISASSOCIATEDWITHADVISORY", false)) {
                    setResult(EXIT_POSITIVELY);
                    finish();
                } else {                    
                    // Deleting an unattached record clears both selection sources before
                    // reloading.
                    defaultPHRUserId = -1;
                    checkedIndex = -1;
                    viewModel.getPHRList();
                } 
            }
        } else if (resultCode == EXIT_CHOSEN) {
            // Result codes are checked without the request code, so any child returning
            // EXIT_CHOSEN ends this screen with the same code.
            setResult(EXIT_CHOSEN);
            finish();
        } else if(resultCode == AddAdvisoryActivity.RESULT_MY) {
            // RESULT_MY from AddAdvisoryActivity opens the consultation list and closes this
            // screen.
            startActivity(new Intent(this, MyAdvisoryActivity.class));
            finish();
        } else if(resultCode == EXIT_POSITIVELY) {
            // The child's data is passed on with RESULT_OK, and MyAdvisoryActivity reads its
            // advisory_item as the edited item.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void showCompleteDialog(final PHRListResponse.PHR phr) {
        AlertConfirmDialog.create(this).setIsDismiss(true).setTitle(getResources().getString(R.string.completePHR)).setContent(getResources().getString(R.string.completePHRHint)).disableDismiss(0).setTmpResponseClose(false).setOnPositiveClick("完善档案", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the edit screen for the record to be completed, passing 0 as its INDEX.
                editHealthArchive(0, phr);
            }
        }).excuteNow();
    }

    private int getIndex(List<PHRListResponse.PHR> list, long userId) {
        // Linear search by user id that returns the first match, or -1 when none matches.
        for(int i = 0; i != list.size(); i++) {
            if(list.get(i).getUserId() == userId) {
                return i;
            }
        }
        return -1;
    }
}

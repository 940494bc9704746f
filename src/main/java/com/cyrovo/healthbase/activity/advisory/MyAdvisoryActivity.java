/*
 * Shows the signed-in user's consultations as a paged, pull-to-refresh list and sends the user on
 * to add, edit, delete, view or buy consultations. Network work goes through MyAdvisoryViewModel,
 * whose results come back later to onUpdate, which branches on the result type to update the
 * remaining count, the adapter or the refresh view. The adapter's callbacks pass item clicks,
 * edits and deletes back into this activity, and its item count switches the empty-state layout.
 * Replies from the record-picking and login screens return through onActivityResult, told apart by
 * request code.
 */
package com.cyrovo.healthbase.activity.advisory;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.utils.DisplayUtil;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.Config;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.advisory.MyAdvisoryAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.bean.advisory.MyAdvisoryItem;
import com.cyrovo.healthbase.databinding.ActivityMyAdvisoryBinding;
import com.cyrovo.healthbase.dialog.SubmitConfirmDialog;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.MyConsultInfo;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.healthbase.view.DialogBackgroud;
import com.cyrovo.healthbase.viewmodel.MyAdvisoryViewModel;

public class MyAdvisoryActivity extends HealthBaseActivity {
    private MyAdvisoryViewModel advisoryViewModel;
    private MyAdvisoryAdapter advisoryAdapter;
    private ActivityMyAdvisoryBinding binding;

    /**
     * Consultations the user may still submit, copied from the latest MyConsultInfo; it stays 0
     * until that response arrives, so until then the checks treat the user as having none left.
     */
    private int mAdvisoryTimes;
    /**
     * Page index sent with the next list request; 0 means the first page.
     */
    private int curPage = 0;
    /**
     * Request code for editing an item through PHRListActivity; only a RESULT_OK reply with this
     * code writes a returned item back into the list.
     */
    private final int REQUEST_DETAIL = 1;
    /**
     * Request code for starting a new consultation; any result for it reloads the list, even a
     * cancel.
     */
    private final int REQUEST_ADD_ADVISORY = 2;
    private AlertConfirmDialog deleteMyAdvisoryDialog;
    private SubmitConfirmDialog submitConfirmDialog = null;
    /**
     * Adapter position of the item last opened for editing, -1 until one is; onActivityResult
     * overwrites the item at this position.
     */
    private int currentModifyPostion = -1;

    /**
     * Latest consultation quota, null until the first MyConsultInfo arrives; while it is null the
     * empty-state button does nothing.
     */
    private MyConsultInfo.Data myConsultInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_advisory);
        // The view model must exist before initView, because the adapter is built on its
        // myAdvisoryItems list.
        advisoryViewModel = new MyAdvisoryViewModel(this);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading happens here rather than in onCreate, so the quota is fetched again on every
        // return to this screen; the list is reloaded only while curPage is 0, so coming back
        // after loading more pages keeps the items already shown.
        if (NetworkHelper.instance().isLogin()) {
            advisoryViewModel.getMyConsultInfo(true);
            if (curPage == 0) {
                initData();
            }
        }
    }

    @Override
    public void onUpdate(Object object) {
        super.onUpdate(object);
        if (object instanceof MyConsultInfo) {
            myConsultInfo = ((MyConsultInfo) object).getData();
            if (myConsultInfo != null) {
                mAdvisoryTimes = myConsultInfo.getEnableTimes();
            }
        } else if (object instanceof MyAdvisoryViewModel.MyAdvisoryListResponse) {
            // Ends the pull-to-refresh indicator before the page is applied, whichever kind of
            // request produced it.
            binding.refreshView.stopRefresh();
            MyAdvisoryViewModel.MyAdvisoryListResponse response = (MyAdvisoryViewModel.MyAdvisoryListResponse) object;
            showLoadComplete(response);
            // Uses the page number carried by the response, not curPage: page 0 replaces the
            // adapter data and any later page is appended.
            if (response.getPage() == 0) {
                advisoryAdapter.setMyAdvisoryData(response.getResponse().getData());
            } else {
                advisoryAdapter.addMyAdvisoryData(response.getResponse().getData());
            }
        } else if (object instanceof MyAdvisoryViewModel.DeleteAdvisoryResponse) {
            // The quota is fetched again after a delete, and the deleted item, taken from the
            // request carried by the response, is removed from the adapter instead of reloading
            // the list.
            if (NetworkHelper.instance().isLogin()) {
                advisoryViewModel.getMyConsultInfo(true);
            }
            advisoryAdapter.removeMyAdvisoryData(((MyAdvisoryViewModel.DeleteAdvisoryResponse) object).getRequest());
        } else if (object instanceof Exception) {
            // Any exception delivered by the view model ends both the refresh and the load-more
            // indicators, passing false to both.
            binding.refreshView.stopRefresh(false);
            binding.refreshView.stopLoadMore(false);
        }
    }

    /**
     * A full page means more may follow, so loading more stays on; a short or null page marks the
     * end. With a page size of 10, 10 items keep loading on, while 7 items or a null list end it.
     */
    private void showLoadComplete(MyAdvisoryViewModel.MyAdvisoryListResponse response) {
        if (response.getResponse().getData() != null && response.getResponse().getData().size() >= response.getPageSize()) {
            binding.refreshView.setLoadComplete(false);
            binding.refreshView.setPullLoadEnable(true);
        } else {
            binding.refreshView.setLoadComplete(true);
            binding.refreshView.setPullLoadEnable(false);
        }
    }

    @Override
    public BaseViewModel getModel() {
        return advisoryViewModel;
    }

    private void initView() {
        binding.title.tvCommonText.setText(getString(R.string.my_questions));
        binding.title.rlCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Draws the empty-state button's rounded background in code, with a 3 dp corner radius
        // converted to pixels.
        binding.btnMyAdvisoryEmpty.setBackground(new DialogBackgroud.Builder()
                .setRadian(DisplayUtil.dip2px(this, 3))
                .setBgColor(Color.parseColor("#09D0BB"))
                .create());

        binding.refreshView.setPullRefreshEnable(true);
        binding.refreshView.setAutoLoadMore(true);
        binding.refreshView.setPullLoadEnable(true);
        binding.refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                super.onRefresh();
                // Clears the end-of-data flag a short page may have set, so loading more works
                // again after the refresh, then restarts from page 0.
                binding.refreshView.setLoadComplete(false);
                curPage = 0;
                getMyAdvisoryData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // The next page index comes from the adapter, which holds the loaded items, not
                // from increasing curPage here.
                curPage = advisoryAdapter.getLastPageIndex();
                getMyAdvisoryData();
            }
        });
        // The adapter shares the view model's myAdvisoryItems list and reports user actions back
        // through this callback.
        advisoryAdapter = new MyAdvisoryAdapter(advisoryViewModel.myAdvisoryItems, this, new MyAdvisoryAdapter.HandleMyAdvisory() {

            @Override
            public void deleteMyAdvisory(MyAdvisoryItem item) {
                showDeleteDialog(item);
            }

            @Override
            public void modifyMyAdvisory(int position, String content, long id, MyAdvisoryItem item) {
                MyAdvisoryActivity.this.modifyMyAdvisory(position, content, id, item);
            }

            @Override
            public void itemClick(int position, long id, String consult, int replyStatus, MyAdvisoryItem item) {
                onItemClick(position, id,consult, replyStatus, item);
            }

            @Override
            public void onDataSizeChanged(int itemCount) {
                // Swaps the list for the empty-state layout whenever the adapter reports zero
                // items, and back once items appear.
                if(itemCount == 0) {
                    binding.rvMyAdvisoryList.setVisibility(View.GONE);
                    binding.rlMyAdvisoryEmpty.setVisibility(View.VISIBLE);
                } else {
                    binding.rvMyAdvisoryList.setVisibility(View.VISIBLE);
                    binding.rlMyAdvisoryEmpty.setVisibility(View.GONE);
                }
            }
        });
        advisoryAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        binding.rvMyAdvisoryList.setAdapter(advisoryAdapter);
        binding.rvMyAdvisoryList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.rvMyAdvisoryList.setHasFixedSize(true);
    }

    private void clickWannaAdvisory(){
        // Opens PHRListActivity with the frist_add_advisory extra and without the extras
        // modifyMyAdvisory sends, so it carries no existing item; whatever result comes back
        // reloads the list.
        Intent i = new Intent(this, PHRListActivity.class);
        i.putExtra("frist_add_advisory", true);
        startActivityForResult(i, REQUEST_ADD_ADVISORY);
    }

    private void showMorePop(){
        // When not signed in, the login screen is started with request code 256, and a RESULT_OK
        // reply reloads the list.
        if (!NetworkHelper.instance().isLogin()) {
            Intent intent = Utils.loginNavigationIntent();
            startActivityForResult(intent, 256);
        } else {
            // The dialog is built lazily; each of its buttons closes it and clears the field, so
            // the next call builds a fresh one.
            if (submitConfirmDialog == null) {
                submitConfirmDialog = SubmitConfirmDialog.create(this).setIsDismiss(true).setContent(R.layout.pop_advisor_more).disableDismiss(1).setType("center");
            }
            submitConfirmDialog.excute();
            submitConfirmDialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (submitConfirmDialog != null) {
                        submitConfirmDialog.close();
                        submitConfirmDialog = null;
                    }
                }
            });

            submitConfirmDialog.findViewById(R.id.btn_go2Sign).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (submitConfirmDialog != null) {
                        submitConfirmDialog.close();
                        submitConfirmDialog = null;
                    }
                    go2FamilyDoc();
                }
            });

            submitConfirmDialog.findViewById(R.id.btn_go2Advisor).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (submitConfirmDialog != null) {
                        submitConfirmDialog.close();
                        submitConfirmDialog = null;
                    }

                    // With consultations left the user goes straight to choosing a record; with
                    // none left, to the purchase screen.
                    if (mAdvisoryTimes > 0) {
                        clickWannaAdvisory();
                    } else {
                        startActivity(new Intent(MyAdvisoryActivity.this,BuyAdvisorActivity.class));
                    }
                }
            });
        }
    }

    private void go2FamilyDoc() {
        // Hands off to the app's main entry through a view intent whose to extra names the target
        // screen, then finishes this activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
        intent.putExtra("to", "com.cyrovo.health.jumb.familydoctor");
        startActivity(intent);
        finish();
    }

    private void initListener() {
        binding.btnMyAdvisoryEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two or more used consultations with MY_DOCTOR_ID 0 always lead to the popup,
                // whatever is left; otherwise a remaining count above 0 opens record selection and
                // 0 opens the purchase screen. Example: 3 left, 2 used and MY_DOCTOR_ID 0 give the
                // popup; 3 left and 1 used give record selection.
                if (mAdvisoryTimes > 0 && myConsultInfo != null) {
                    if (myConsultInfo.getUsedTimes() >= 2 && Config.MY_DOCTOR_ID == 0) {
                        showMorePop();
                    } else {
                        clickWannaAdvisory();
                    }
                }else if (myConsultInfo != null) {
                    if (myConsultInfo.getUsedTimes() >= 2 && Config.MY_DOCTOR_ID == 0) {
                        showMorePop();
                    } else {
                        startActivity(new Intent(MyAdvisoryActivity.this, BuyAdvisorActivity.class));
                    }
                }

            }
        });
    }

    private void initData() {
        // Loads the page held in curPage, which is 0 on first entry.
        getMyAdvisoryData();
    }

    private void onItemClick(int position, long id, String consult, int replyStatus, MyAdvisoryItem item) {
        currentModifyPostion = position;
        // Items with replyStatus 1 open the detail screen, started without a result so nothing
        // here changes on return; every other status reopens the item for editing.
        if (replyStatus != 1) {
            modifyMyAdvisory(position, consult, id, item);
        } else {
            Intent intent = new Intent(this, AdvioryDetailActivity.class);
            intent.putExtra("advisory_id", id);
            startActivity(intent);
        }
    }

    private void showDeleteDialog(final MyAdvisoryItem item) {
        // Any dialog still open is closed first, so the one shown always holds the current item;
        // the null check that follows therefore always passes.
        if(deleteMyAdvisoryDialog != null) {
            deleteMyAdvisoryDialog.close();
            deleteMyAdvisoryDialog = null;
        }
        if(deleteMyAdvisoryDialog == null) {
            deleteMyAdvisoryDialog = AlertConfirmDialog.create(MyAdvisoryActivity.this).setIsDismiss(true)
                    .setTitle(getResources().getString(R.string.delete_comfire))
                    .setContent(getResources().getString(R.string.delete_tips))
                    .setOnPositiveClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(deleteMyAdvisoryDialog != null) {
                                deleteMyAdvisoryDialog.close();
                                deleteMyAdvisoryDialog = null;
                            }
                            // The view model does the delete; the list changes only when its
                            // DeleteAdvisoryResponse reaches onUpdate.
                            advisoryViewModel.deleteMyAdvisory(item);
                        }
                    })
                    .setOnNegativeClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(deleteMyAdvisoryDialog != null) {
                                deleteMyAdvisoryDialog.close();
                                deleteMyAdvisoryDialog = null;
                            }
                        }
                    });
        }
        deleteMyAdvisoryDialog.excute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a new consultation, or a successful login, reloads the list at curPage.
        if( requestCode == REQUEST_ADD_ADVISORY || (  requestCode == 256 && resultCode == RESULT_OK )){
            initData();
        } else if(requestCode == REQUEST_DETAIL && resultCode == RESULT_OK) {
            // PHRListActivity replies RESULT_OK only when its own child finishes with
            // EXIT_POSITIVELY, passing that child's data on; the item in advisory_item then
            // replaces the one at currentModifyPostion, and only that row is redrawn.
            if(advisoryAdapter.getMyAdvisoryItems() != null && currentModifyPostion < advisoryAdapter.getMyAdvisoryItems().size()) {
                if (data != null) {
                    MyAdvisoryItem item = (MyAdvisoryItem) data.getSerializableExtra("advisory_item");
                    advisoryAdapter.getMyAdvisoryItems().set(currentModifyPostion, item);
                    advisoryAdapter.notifyItemChanged(currentModifyPostion);
                }
            }
        }
    }

    private void getMyAdvisoryData() {
        // Requests page curPage with the adapter's page size; the reply arrives later in onUpdate
        // as a MyAdvisoryListResponse.
        advisoryViewModel.getMyAdvisory(curPage, advisoryAdapter.getPageSize());
    }

    private void modifyMyAdvisory(int position, String content, long id, MyAdvisoryItem item) {
        // PHRListActivity preselects this item's record and forwards this same intent, with all
        // three extras, to AddAdvisoryActivity; the position is kept for writing the result back.
        currentModifyPostion = position;
        Intent intent = new Intent(this, PHRListActivity.class);
        intent.putExtra("advisory_content", content);
        intent.putExtra("advisory_item", item);
        intent.putExtra("advisory_id", id);
        startActivityForResult(intent, REQUEST_DETAIL);
    }
}

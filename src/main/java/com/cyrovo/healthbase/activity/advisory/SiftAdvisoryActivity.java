/*
 * Shows a paged, pull-to-refresh list of advisory questions and a button whose label and action
 * depend on the signed-in user's remaining consultation count. List pages are requested from
 * AdvisoryViewModel, and results or errors come back through onUpdate, which fills or extends the
 * adapter and sets the footer's load-more state. Consultation info also arrives in onUpdate and is
 * stored in myConsultInfo and the observable mAdvisoryTimes; observers on mAdvisoryTimes relabel
 * the button or, once per click, run checkAdvisoryTimes. That check chooses between the question
 * flow, the purchase screen and a prompt dialog.
 */
package com.cyrovo.healthbase.activity.advisory;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.Config;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.advisory.AdvisoryListAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.databinding.ActivitySiftAdvisoryBinding;
import com.cyrovo.healthbase.dialog.SubmitConfirmDialog;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.MyConsultInfo;
import com.cyrovo.healthbase.utils.SignDialogHelper;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.healthbase.viewmodel.AdvisoryViewModel;

import java.util.Observable;
import java.util.Observer;

public class SiftAdvisoryActivity extends HealthBaseActivity implements View.OnClickListener {
    private ActivitySiftAdvisoryBinding binding;
    private AdvisoryListAdapter advisoryAdapter;
    /**
     * Page index of the last list request: 0 after a refresh, or the adapter's last page index
     * after a load-more; onResume reloads page 0 only while this is 0.
     */
    private int currentPage;
    private AdvisoryViewModel advisoryModel;
    /**
     * Adapter position of the last tapped item, kept so its read count can be bumped locally.
     */
    private int clickPosition;
    /**
     * Last consultation data from onUpdate; checkAdvisoryTimes reads its used count, so a
     * MyConsultInfo reply must have arrived before that check runs.
     */
    private com.cyrovo.healthbase.response.MyConsultInfo.Data myConsultInfo;
    /**
     * Observable remaining-consultation count, created in initData; every observer added here is
     * removed in onDestroy.
     */
    private AdvisoryViewModel.AdvisoryTimes mAdvisoryTimes;
    /**
     * Built lazily by showMorePop and reset to null whenever one of its buttons closes it, so the
     * next call builds a new dialog.
     */
    private SubmitConfirmDialog submitConfirmDialog = null;

    public SiftAdvisoryActivity() {
        // Created at construction so getModel can return it before onCreate runs.
        advisoryModel = new AdvisoryViewModel(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sift_advisory);
        initView();
        // initData must run before onResume, which can trigger onUpdate and its writes to
        // mAdvisoryTimes.
        initData();
    }

    @Override
    public BaseViewModel getModel() {
        return advisoryModel;
    }

    @Override
    protected String getCustomTitle() {
        return "";
    }

    private void initView() {
        initActionBar("精选问答");
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        binding.adviseList.setLayoutManager(linearLayoutManager);
        advisoryAdapter = new AdvisoryListAdapter(this);
        advisoryAdapter.setAdvisoryItemClicked(advisoryItemClicked);
        advisoryAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        binding.adviseList.setAdapter(advisoryAdapter);
        binding.wantAdvisory.setOnClickListener(this);
        binding.refreshView.setPullRefreshEnable(true);
        binding.refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                super.onRefresh();
                // Resetting the page to 0 makes onUpdate replace the adapter's data instead of
                // appending to it.
                currentPage = 0;
                advisoryModel.getAdvisoryList(0, advisoryAdapter.getPageSize());
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Continues from the adapter's last page index and records it in currentPage, so
                // onResume will not reload page 0 after a load-more.
                currentPage = advisoryAdapter.getLastPageIndex();
                advisoryModel.getAdvisoryList(advisoryAdapter.getLastPageIndex(), advisoryAdapter.getPageSize());
            }
        });
    }

    private void initData() {
        mAdvisoryTimes = new AdvisoryViewModel.AdvisoryTimes();
        // Long-lived label observer: with a count of 3 the button shows the count formatted into
        // the times string; with 0 it shows the plain advisory label.
        mAdvisoryTimes.addObserver(new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (mAdvisoryTimes.getTimes() > 0) {
                    String time = String.format(getString(R.string.want_doctor_advisory_times),
                            mAdvisoryTimes.getTimes());
                    binding.wantAdvisory.setText(time);
                } else {
                    binding.wantAdvisory.setText(getString(R.string.want_advisory));
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes both the label observer and any one-shot observer still waiting from onClick or
        // onActivityResult.
        mAdvisoryTimes.deleteObservers();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on each resume while the user is still on page 0, so returning
        // from a detail or purchase screen refreshes the list without dropping appended pages.
        if (currentPage == 0) {
            advisoryModel.getAdvisoryList(0,advisoryAdapter.getPageSize());
        }
        // Signed-out users get the default button style and plain label; signed-in users fetch
        // their consultation info, whose reply updates the label through mAdvisoryTimes.
        if (!NetworkHelper.instance().isLogin()) {
            binding.wantAdvisory.setBackground(getResources().getDrawable(R.drawable.button_selector));
            binding.wantAdvisory.setTextColor(0xffffffff);
            binding.wantAdvisory.setText(getString(R.string.want_advisory));
        }
        if (NetworkHelper.instance().isLogin()) {
            advisoryModel.getMyConsultInfo(false);
        }
    }


    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if(o instanceof MyConsultInfo) {
            myConsultInfo = ((MyConsultInfo)o).getData();
            if (myConsultInfo != null) {
                // A null data payload leaves the stored count unchanged.
                mAdvisoryTimes.setTimes(myConsultInfo.getEnableTimes());
            }
        } else if (o instanceof AdvisoryViewModel.AdvisoryListResponse) {
            AdvisoryViewModel.AdvisoryListResponse bean = (AdvisoryViewModel.AdvisoryListResponse) o;
            if(bean.getResponse().getData()!=null){
                //刷新完数据
                if(((AdvisoryViewModel.AdvisoryListResponse)o).getResponse().getData().size()<advisoryAdapter.getPageSize()) {
                    binding.refreshView.setLoadComplete(true);
                    binding.refreshView.setPullLoadEnable(false);
                }else{
                    binding.refreshView.setLoadComplete(false);
                    binding.refreshView.setPullLoadEnable(true);
                    binding.refreshView.setAutoLoadMore(true);
                }
            }
            // Both refresh and load-more indicators are stopped as successful whichever request
            // produced this response.
            binding.refreshView.stopRefresh(true);
            binding.refreshView.stopLoadMore(true);
            // Page 0 replaces the list and any other page is appended.
            if (bean.getPage() == 0) {
                advisoryAdapter.setAdvisoryData(bean.getResponse().getData());
            } else {
                advisoryAdapter.addAdvisoryData(bean.getResponse().getData());
            }
        } else if (o instanceof Exception) {
            // Both indicators are stopped as failed on any Exception, because it is not known
            // which request failed.
            binding.refreshView.stopRefresh(false);
            binding.refreshView.stopLoadMore(false);
        }
    }

    /**
     * Opens the detail screen for the tapped item, then raises that item's shown read count
     * locally, for example from 41 to 42, without reloading the list.
     */
    AdvisoryListAdapter.OnAdvisoryItemClicked advisoryItemClicked = new AdvisoryListAdapter.OnAdvisoryItemClicked() {
        @Override
        public void onAdvisoryItemClicked(int position, long id, String replyTime) {
            clickPosition = position;
            Intent intent = new Intent(SiftAdvisoryActivity.this, AdvioryDetailActivity.class);
            intent.putExtra("advisory_id", id);
            intent.putExtra("has_not", true);
            startActivityForResult(intent, 2);
            // The detail screen opens even if this bounds check skips the local update.
            if (advisoryAdapter.getAdvisoryItems() == null || advisoryAdapter.getAdvisoryItems().size() <= clickPosition)
                return;
            long oriReadStatus = advisoryAdapter.getAdvisoryItems().get(clickPosition).getShowReadNum();
            advisoryAdapter.getAdvisoryItems().get(clickPosition).setShowReadNum(++oriReadStatus);
            advisoryAdapter.notifyItemChanged(clickPosition);
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.want_advisory) {
            // The click is recorded before the login check, so signed-out taps are counted too.
            EHelper.recordViewClick(this,
                    EHelper.ClickCustomTitles.want2chat_btn,
                    "TextView",
                    "我要提问",
                    getScreenName(),
                    "");
            if (!NetworkHelper.instance().isLogin()) {

                Intent intent = Utils.loginNavigationIntent();
                // Request code 256 is what onActivityResult waits for to continue the advisory
                // flow after a successful login.
                startActivityForResult(intent, 256);
            } else {
                // A count of 0 may only mean no consultation info has arrived yet, so a one-shot
                // observer waits for fresh data before deciding.
                if (mAdvisoryTimes.getTimes() == 0) {
                    Observer observer = new Observer() {
                        @Override
                        public void update(Observable o, Object arg) {
                            //等待获取时间成功后再数据更新
                            o.deleteObserver(this);
                            checkAdvisoryTimes();

                        }
                    };
                    mAdvisoryTimes.addObserver(observer);
                    advisoryModel.getMyConsultInfo(false);
                } else {
                    checkAdvisoryTimes();
                }

            }
        }
    }

    /**
     * The same cap applies whatever the remaining count: 2 or more used consultations without
     * membership in the signed family-doctor group shows the prompt dialog. Otherwise, with 3
     * remaining and 1 used the question flow opens, and with 0 remaining the purchase screen
     * opens.
     */
    private void checkAdvisoryTimes() {
        if (mAdvisoryTimes.getTimes() > 0) {
            if(myConsultInfo.getUsedTimes()>=2&&!UserProfile.INSTANCE.isSignFamilyDoctorGroup()){
                showMorePop();
            }else {
                clickWannaAdvisory();
            }
        } else {
            if (myConsultInfo.getUsedTimes() >= 2&&!UserProfile.INSTANCE.isSignFamilyDoctorGroup()) {
                showMorePop();
            } else {
                Intent intent = new Intent(this, BuyAdvisorActivity.class);
                // These flags reuse an existing purchase screen in the task instead of stacking
                // another copy on top of it.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    private void showMorePop() {
            if(submitConfirmDialog==null){
                // The dialog is reused while it stays open, but its button listeners are
                // reattached on each call.
                submitConfirmDialog = SubmitConfirmDialog.create(this).setIsDismiss(true).setContent(R.layout.pop_advisor_more).disableDismiss(1).setType("center");
            }
            submitConfirmDialog.excute();
            submitConfirmDialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(submitConfirmDialog!=null){
                        // Clearing the field makes the next showMorePop build a fresh dialog.
                        submitConfirmDialog.close();
                        submitConfirmDialog=null;
                    }
                }
            });
            submitConfirmDialog.findViewById(R.id.btn_go2Sign).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(submitConfirmDialog!=null){
                        submitConfirmDialog.close();
                        submitConfirmDialog = null;
                    }
                    // Signing goes through the in-app sign dialog when the user's service pack
                    // requires it, and otherwise through the configured home-doctor map intent.
                    if (UserProfile.INSTANCE.hasServicePackMustSign()) {
                        SignDialogHelper.showSignDialog(SiftAdvisoryActivity.this);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_HOME_DOCTOR_MAP);
                        startActivity(intent);
                    }

                }
            });
            submitConfirmDialog.findViewById(R.id.btn_go2Advisor).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(submitConfirmDialog!=null){
                        submitConfirmDialog.close();
                        submitConfirmDialog = null;
                    }
                    // Same choice as in checkAdvisoryTimes, but without the purchase intent's
                    // flags.
                    if(mAdvisoryTimes.getTimes()>0){
                        clickWannaAdvisory();
                    }else {
                        startActivity(new Intent(SiftAdvisoryActivity.this, BuyAdvisorActivity.class));
                    }
                }
            });


    }

    /**
     * The question flow starts from the PHR list screen.
     */
    private void clickWannaAdvisory() {
        startActivity(new Intent(this, PHRListActivity.class));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login resumes the flow; other results and request code 2 from the
        // detail screen are ignored.
        if (requestCode == 256 && resultCode == RESULT_OK) {
            // The count is usually still 0 right after login, so this waits for fresh consultation
            // info just as onClick does.
            if (mAdvisoryTimes.getTimes() == 0) {
                Observer observer = new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        //等待获取时间成功后再数据更新
                        o.deleteObserver(this);
                        checkAdvisoryTimes();
                    }
                };
                mAdvisoryTimes.addObserver(observer);
                advisoryModel.getMyConsultInfo(false);
            } else {
                checkAdvisoryTimes();
            }
        }
    }
}

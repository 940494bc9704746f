package com.cyrovo.health.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.eventtracker.utils.IdWorker;
import com.cyrovo.health.R;
import com.cyrovo.health.adapter.NotificationAdapter;
import com.cyrovo.health.databinding.ActivityNotificationBinding;
import com.cyrovo.health.fragment.notification.FamilyFragment;
import com.cyrovo.health.fragment.notification.FeatureFragment;
import com.cyrovo.health.viewmodel.NotificationViewModel;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.response.ChildNotificationBean;
import com.cyrovo.healthbase.utils.AnimUtil;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.LocalNotification;
import com.cyrovo.realm.db.RealmTransactionTracker;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Description : 消息列表主界面  ——  Adapter采用Fragment+ViewPager形式，分拆功能界面与亲友界面
 */
public class NotificationActivity extends HealthBaseActivity {
    /**
     * Static, so every instance of this screen draws page ids from one shared generator.
     */
    static IdWorker idWorker = new IdWorker(0, 0);
    private NotificationViewModel model = new NotificationViewModel(NotificationActivity.this);
    private ActivityNotificationBinding binding;
    private int tagWidth;
    private NotificationAdapter adapter;
    /**
     * 1-based tab index: 1 is the feature tab, 2 the family tab. The pager position is mSelection
     * - 1.
     */
    private int mSelection = 1;
    private long pageId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        initData();
        initView();
    }

    @Override
    public HealthBaseViewModel getModel() {
        return model;
    }

    ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

    private void initData() {
        // Cleared so the list always holds exactly two fragments. The casts at get(0) and get(1)
        // elsewhere rely on that.
        fragmentList.clear();
        //亲友通知页面
        FamilyFragment familyFragment = new FamilyFragment();
        familyFragment.setFamilyUnreadNumLitener(new FamilyFragment.FamilyUnreadNumLitener() {
            @Override
            public void getfamilyUnreadNu(int familyUnreadNum) {
                // Both tab listeners set the right toolbar button, so the most recent count from
                // either tab decides whether it is enabled.
                if (familyUnreadNum > 0) {
                    toolBarRightTextView.setEnabled(true);
                    toolBarRightTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    binding.tvFamilyNum.setVisibility(View.VISIBLE);
                    // Counts from 1 to 98 are shown as digits, and 99 or more show the eclipseEnd
                    // string. For example, 12 shows "12" and 150 shows the truncated text.
                    if (familyUnreadNum < 99) {
                        binding.tvFamilyNum.setText(String.valueOf(familyUnreadNum));
                    } else {
                        binding.tvFamilyNum.setText(getResources().getString(R.string.eclipseEnd));
                    }
                } else {
                    toolBarRightTextView.setEnabled(false);
                    toolBarRightTextView.setTextColor(getResources().getColor(R.color.lightGrey));
                    binding.tvFamilyNum.setVisibility(View.GONE);
                }
            }
        });
        //功能通知页面
        FeatureFragment featureFragment = new FeatureFragment();
        featureFragment.setfeatureUnreadNumLitener(new FeatureFragment.featureUnreadNumLitener() {
            @Override
            public void getfeatureUnreadNu(int featureUnreadNum) {
                if (featureUnreadNum > 0) {
                    toolBarRightTextView.setEnabled(true);
                    toolBarRightTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                    binding.tvFeatureNum.setVisibility(View.VISIBLE);
                    if (featureUnreadNum < 99) {
                        binding.tvFeatureNum.setText(String.valueOf(featureUnreadNum));
                    } else {
                        binding.tvFeatureNum.setText(getResources().getString(R.string.eclipseEnd));
                    }
                } else {
                    toolBarRightTextView.setEnabled(false);
                    toolBarRightTextView.setTextColor(getResources().getColor(R.color.lightGrey));
                    binding.tvFeatureNum.setVisibility(View.GONE);
                }
            }
        });

        // Order matters: feature is at index 0 and family at index 1. actionRightClick,
        // onActivityResult and the mSelection - 1 mapping all assume this order.
        fragmentList.add(featureFragment);
        fragmentList.add(familyFragment);

        WindowManager manager = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // The indicator moves in half-screen steps. On a 1080 px wide screen tagWidth is 540, so
        // page 1 puts the indicator at x = 540.
        tagWidth = outMetrics.widthPixels / 2;
    }

    private void initView() {
        // The button starts grey and disabled until a fragment reports an unread count above 0.
        initActionBarRight("通知中心", "全部已读");
        toolBarRightTextView.setVisibility(View.VISIBLE);
        toolBarRightTextView.setTextColor(getResources().getColor(R.color.lightGrey));
        toolBarRightTextView.setEnabled(false);

        // Defaults to the feature tab when the "select" extra is absent.
        mSelection = getIntent().getIntExtra("select", 1);
        binding.rlFeature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelection = 1;
                binding.viewPager.setCurrentItem(mSelection - 1);
                setData();
            }
        });
        binding.rlFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelection = 2;
                binding.viewPager.setCurrentItem(mSelection - 1);
                setData();
            }
        });
        initViewPager();
    }

    private void initViewPager() {
        adapter = new NotificationAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                startTabTrack();
                showF(position + 1);
                // The target x is position * tagWidth, so page 0 is at the left edge and page 1 at
                // the screen midpoint.
                AnimUtil.horizontalPropertyAnimation(binding.imgIndex, 300,
                        binding.imgIndex.getX(), tagWidth * (position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the tab the caller asked for (push "select" 2: the family tab).
        binding.viewPager.setCurrentItem(mSelection - 1);
    }

    @Override
    protected void actionRightClick() {
        // Marks every stored notification as read in one Realm transaction, then both fragments
        // reload their data.
        Realm realm = DbManager.getInstance().initRealm();
        RealmResults<LocalNotification> localNotifications = realm.where(LocalNotification.class).findAll();
        realm.beginTransaction();
        // logStart and logEnd use the same id, 14, to bracket this transaction.
        RealmTransactionTracker.logStart(14);
        try {
            for (LocalNotification localNotification : localNotifications) {
                localNotification.setIsRead(true);
            }
            realm.copyToRealmOrUpdate(localNotifications);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RealmTransactionTracker.logEnd(14);
        realm.commitTransaction();
        realm.close();
        FeatureFragment featureFragment = (FeatureFragment) fragmentList.get(0);
        FamilyFragment familyFragment = (FamilyFragment) fragmentList.get(1);
        featureFragment.setData();
        familyFragment.setData();
    }

    @Override
    protected void onNetworkAvailable() {
        model.getNotificationList();
    }

    @Override
    public void onUpdate(Object obj) {
        super.onUpdate(obj);
        // A list fetched here is stored locally; both tabs reread it (their onUpdate).
        if (obj instanceof ChildNotificationBean) {
            ((FeatureFragment) fragmentList.get(0)).onUpdate(obj);
            ((FamilyFragment) fragmentList.get(1)).onUpdate(obj);
        }
    }

    //显示
    private void showF(int i) {
        // i == 1 highlights the feature label and greys the family label. Any other value does the
        // reverse.
        binding.tvFamily.setTextColor(i == 1 ? getResources().getColor(R.color.lightGrey) : getResources().getColor(R.color.colorPrimary));
        AnimUtil.horizontalPropertyAnimation(binding.imgIndex, 300,
                binding.imgIndex.getX(), tagWidth * (i - 1));
        binding.tvFeature.setTextColor(i == 1 ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.lightGrey));
        AnimUtil.horizontalPropertyAnimation(binding.imgIndex, 300,
                binding.imgIndex.getX(), tagWidth * (i - 1));
    }

    private void setData() {
        startTabTrack();
        showF(mSelection);
    }

    long lastTabChangeTime = 0L;
    long lastSelection = 0L;

    /**
     * Acts only when the tab actually changes. It closes timing for the previous tab, then starts
     * a new interval at the current time.
     */
    private void startTabTrack() {
        // After endTabTrack both fields are 0, so trackTabView reports nothing and this call only
        // starts timing.
        if (lastSelection != mSelection) {
            long now = System.currentTimeMillis();
            trackTabView(lastSelection, now, lastTabChangeTime, false);
            lastTabChangeTime = now;
            lastSelection = mSelection;
        }
    }

    /**
     * Reports the time spent on the current tab, then resets both fields to 0 so the next
     * startTabTrack begins a fresh interval.
     */
    private void endTabTrack() {
        long now = System.currentTimeMillis();
        trackTabView(mSelection, now, lastTabChangeTime, true);
        lastTabChangeTime = 0L;
        lastSelection = 0L;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

        startTabTrack();
        pageId = 0;
        // Retries until nextId returns a non-zero id. When it throws, the current time is used
        // instead.
        while (pageId == 0) {
            try {
                pageId = idWorker.nextId();
            } catch (Exception e) {
                pageId = System.currentTimeMillis();
            }
        }
        String ctitle = getCustomTitle();
        String stitle = "精选推送";
        // startTabTrack above has just copied mSelection into lastSelection, so this branch
        // follows the selected tab whenever mSelection is non-zero.
        if(lastSelection != 0){
            if(lastSelection == 1){
                ctitle = "list_push_brs";
                stitle = "精选推送";
            }
            else{
                ctitle = "";
                stitle = "家人通知";
            }
        }
        // The family view is always reported with an empty custom title.
        if(stitle.equals("家人通知")){
            ctitle = "";
        }
        EHelper.recordViewShow(this, ctitle, stitle, this.getClass().getCanonicalName(), "" + pageId);

    }

    @Override
    protected void onPause() {
        endTabTrack();
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * selection is the tab being left (1 is feature, any other value is family). close is when
     * timing started, so the duration is now - close in milliseconds.
     */
    private void trackTabView(long selection, long now, long close, boolean isend) {
        // A 0 in either argument means no interval is open, so nothing is recorded.
        if (selection != 0 && close != 0) {
            String ctitle = getCustomTitle();
            String stitle = "家人通知";
            if(selection == 1){
                ctitle = "list_push_brs";
                stitle = "精选推送";
            }
            else{
                ctitle = "";
                stitle = "家人通知";
            }
            EHelper.recordViewHide(this, ctitle, stitle, this.getClass().getCanonicalName(), now - close, "" + pageId);

            // On a tab switch, a new page id is drawn so the next tab's show and hide events share
            // their own id.
            if (!isend) {
                pageId = 0;
                while (pageId == 0) {
                    try {
                        pageId = idWorker.nextId();
                    } catch (Exception e) {
                        pageId = System.currentTimeMillis();
                    }
                }
                // The show event is for the other tab. Leaving tab 1 reports family, and leaving
                // any other tab reports feature.
                if(selection != 1){
                    ctitle = "list_push_brs";
                    stitle = "精选推送";
                }
                else{
                    ctitle = "";
                    stitle = "家人通知";
                }
                EHelper.recordViewShow(this, ctitle, stitle, this.getClass().getCanonicalName(), "" + pageId);
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 4 with a RESULT extra of true makes both fragments delete their
            // notifications.
            case 4:
                if (data != null) {
                    boolean result = data.getBooleanExtra("RESULT", false);
                    if (result) {
                        FeatureFragment featureFragment = (FeatureFragment) fragmentList.get(0);
                        FamilyFragment familyFragment = (FamilyFragment) fragmentList.get(1);
                        familyFragment.deleteNotification();
                        featureFragment.deleteNotification();
                    }
                }
                break;
            default:
                break;
        }
    }

}

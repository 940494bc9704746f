/*
 * Base fragment that reports page-view analytics through EHelper. appViewShow records a show event
 * with a page id from a static IdWorker and a start time, and appViewHide records the matching
 * hide event with that id and the elapsed duration. onResume, onPause and setUserVisibleHint
 * decide when each runs, so a page shown inside a pager or a hidden fragment is counted only while
 * it is actually visible. The class also shows loading and network-retry overlays on the UI
 * thread, calls loadData until a first load has set initLoad, and sends navigation through a login
 * screen when the user is not logged in.
 */
package com.cyrovo.healthbase.base;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.view.ViewAttachHelper;
import com.cyrovo.core.Config;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.eventtracker.utils.IdWorker;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.view.LoadingView;
import com.cyrovo.healthbase.view.NetworkErrorView;

import java.util.Locale;
import java.util.Observer;

public abstract class HealthBaseFragment extends BaseFragment implements Observer, View.OnClickListener {
    /**
     * None of these values is used in this class, and getCustomTitle here returns an empty string.
     */
    public static final String CUSTUME_TITLE_1 = "home_brs";
    public static final String CUSTUME_TITLE_2 = "hlive_brs";
    public static final String CUSTUME_TITLE_3 = "family_doc_brs";
    public static final String CUSTUME_TITLE_4 = "record_brs";
    public static final String CUSTUME_TITLE_5 = "consult_brs";
    public static final String CUSTUME_TITLE_6 = "my_brs";
    public static final String CUSTUME_TITLE_7 = "login_brs";
    public static final String CUSTUME_TITLE_8 = "register_brs";
    public static final String CUSTUME_TITLE_9="detl_want2chat_brs";
    public static final String CUSTUME_TITLE_10="artlist_hlive_brs";
    public static final String CUSTUME_TITLE_11="mybb_brs";
    public static final String CUSTUME_TITLE_12="growthbb_brs";
    public static final String CUSTUME_TITLE_13="vaccine_brs";
    public static final String CUSTUME_TITLE_14="list_push_brs";
    public static final String CUSTUME_TITLE_15="detl_hosp_brs";
    public static final String CUSTUME_TITLE_16="ent_serv_sale_brs";
    public static final String CUSTUME_TITLE_17="detl_serv_brs";

    /**
     * A single static generator is shared by every instance, so page ids come from one sequence
     * across all fragments.
     */
    static IdWorker idWorker = new IdWorker(0, 0);

    LoadingView loadingView;
    NetworkErrorView networkErrorView;

    /**
     * pageId ties each hide event to the show event that produced it.
     */
    private long pageId = 0;
    private boolean initLoad = false;
    @Override
    public void onPermissionResult(int permissionTag, int result) {
        super.onPermissionResult(permissionTag, result);
        // Only tag 4 is handled. It passes whether result was 1 to EHelper.isOpenLocation as 1 or
        // 0.
        switch (permissionTag) {
            case 4:
                EHelper.isOpenLocation(getContext(), result == 1 ? 1 : 0);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The show event and the clearing of the activity's dialog helper happen only when the
        // fragment is neither hidden nor marked invisible by its user-visible hint.
        if (!isHidden() && getUserVisibleHint()) {
            appViewShow();
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).getDialogHelper().clear();
            }
        }
        // loadData runs on every resume until initLoad is set, and only the base loadData sets it.
        // An override that skips super therefore reloads on each resume.
        if (!initLoad) {
            loadData();
        }
    }

    /**
     * The network-error view's refresh button also calls this method.
     */
    protected void loadData() {
        initLoad = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // This mirrors the visibility check in onResume, so a page without a show event gets no
        // hide event.
        if (!isHidden() && getUserVisibleHint()) {
            appViewHide();
        }
    }

    @Override
    public void onClick(View v) {
            // Only clicks on views without a tag are recorded, and TextViews include their text.
            if (v.getTag() == null) {
                EHelper.recordViewClick(getContext(), "", v.getClass().getCanonicalName(), v instanceof TextView ? ((TextView) v).getText().toString() : "", getClass().getCanonicalName(), getScreenTitle());
            }
    }

    public void appViewShow() {
        // The action bar title changes only when getFragmentTitle is non-empty.
        if (getActivity() instanceof BaseActivity && !getFragmentTitle().equals("")) {
            ((BaseActivity) getActivity()).initActionBar(getFragmentTitle());
        }
        // appViewHide reads this start time. The loop keeps calling nextId until it returns a
        // nonzero id, and an exception uses the current time instead.
        mViewDuration_Start = System.currentTimeMillis();
        cur_fragment_name = getClass().getCanonicalName();
        pageId = 0;
        while (pageId == 0) {
            try {
                pageId = idWorker.nextId();
            } catch (Exception e) {
                pageId = System.currentTimeMillis();
            }
        }
        EHelper.recordViewShow(getContext(), getCustomTitle(), getScreenTitle(), getScreenName(), "" + pageId);
    }

    public void appViewHide() {
        // The hide event is sent only when a start time is set, and getViewDuration resets it to
        // 0. For example, a show at 1000 ms and a hide at 4500 ms report 3500, and a second hide
        // before the next show reports nothing.
        cur_fragment_name = "";
        if (mViewDuration_Start != 0) {
            EHelper.recordViewHide(getContext(), getCustomTitle(), getScreenTitle(), getScreenName(), getViewDuration(), "" + pageId);
        }
    }

    protected String getScreenName() {
        // The name has the form "ActivityCanonicalName|FragmentCanonicalName".
        return String.format(Locale.CHINA, "%s|%s", getActivity().getClass().getCanonicalName(), this.getClass().getCanonicalName());
    }

    protected String getScreenTitle() {
        // A BaseActivity supplies its own screen title. Any other activity gives its title as a
        // string, or null when it has none.
        return getActivity() instanceof BaseActivity ? ((BaseActivity) getActivity()).getScreenTitle() : getActivity().getTitle() == null ? null : getActivity().getTitle().toString();
    }

    protected String getCustomTitle() {
        return "";
    }

    public String getFragmentTitle() {
        return "";
    }

    public void goneBack() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).initActionBar(getFragmentTitle());
        }
    }

    private long mViewDuration_Start = 0;

    private long getViewDuration() {
        long duration = System.currentTimeMillis() - mViewDuration_Start;
        mViewDuration_Start = 0;
        return duration;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The old hint is read before super changes it, so the code can tell a page that is being
        // hidden from one that was never visible.
        boolean wasVisibleToUser = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a page that becomes visible or stops being visible after it has resumed; before
        // resume, onResume sends the show event.
        if (isResumed() && isVisibleToUser) {
            appViewShow();
        } else if (isResumed() && wasVisibleToUser) {
            appViewHide();
        }
    }

    @Override
    public void showRestoreView() {
        showNetworkRetryView();
    }

    @Override
    public void hideRestoreView() {
        hideNetworkRetryView();
    }

    public void showNetworkRetryView() {
        // The work is posted to the UI thread so that this method can be called from a background
        // thread, and nothing happens once the fragment has no activity. The error view is created
        // once with a retry that calls loadData, and attachView runs on every show.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (networkErrorView == null) {
                        networkErrorView = new NetworkErrorView(getContext());
                        networkErrorView.setRefreshListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                    ViewAttachHelper.attachView((ViewGroup) getView(), networkErrorView);
                }
            });
        }
    }

    public void hideNetworkRetryView() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (networkErrorView != null) {
                        ViewAttachHelper.detachView(networkErrorView);
                    }
                }
            });
        }
    }

    public boolean isNeedFreshData() {
        // This is true only while the fragment has an activity and a host and is not detached.
        return getActivity() != null && getHost() != null && !isDetached();
    }

    public void refreshAllData() {

    }

    protected void startActivityNeedLogin(Intent nextIntent) {
        // When the user is not logged in, the login screen opens by URI, and nextIntent is handed
        // to the base startActivityForResult overload rather than started here.
        if (NetworkHelper.instance().isLogin()) {
            startActivity(nextIntent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_LOGIN);
            startActivityForResult(intent, nextIntent);
        }
    }

    @Override
    public void progressBarIsVisible(final boolean visible) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (visible) {
                        // The loading view is created and attached only once, and later calls just
                        // toggle its visibility. bringToFront keeps it above views that were added
                        // after it.
                        if (loadingView == null) {
                            loadingView = new LoadingView(getContext());
                            ViewAttachHelper.attachView((ViewGroup) getView(), loadingView);
                        }
                        loadingView.bringToFront();
                        loadingView.setVisibility(View.VISIBLE);
                    } else {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }


}

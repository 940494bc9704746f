/*
 * Hosts one local chart page for the health-monitor type given under HM_TYPE and connects it to
 * HealthMonitorModel. setResource maps 6, 5 and 8 to the blood pressure, blood sugar and weight
 * pages, and 6 is used when the argument is absent. Java drives the page by having the model run
 * window.Charts scripts. The page calls back through callFunction, exposed as external, to open
 * edit dialogs or fetch a date range. The fragment is registered with the model only between
 * onResume and onPause, and pushes data with viewDataUpdate once onPageFinished has set
 * mIsLoadViewFinished. A pending view from the host activity covers the screen while the page and
 * data load.
 */
package com.cyrovo.health.fragment.hm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.CompleteInfoActivity;
import com.cyrovo.healthbase.activity.LoginActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.bean.healthdata.HealthDataEntity;
import com.cyrovo.health.db.DBHealthData;
import com.cyrovo.health.dialog.EditBPDialog;
import com.cyrovo.health.dialog.EditBSDialog;
import com.cyrovo.health.dialog.EditWeightDialog;
import com.cyrovo.health.echars.BGEntity;
import com.cyrovo.health.echars.BPEntity;
import com.cyrovo.health.echars.ChartsEntity;
import com.cyrovo.health.echars.IECharts;
import com.cyrovo.health.echars.IEChartsReceiver;
import com.cyrovo.health.echars.WeightEntity;
import com.cyrovo.health.model.HealthMonitorModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THLog;
import com.cyrovo.health.widget.HealthDatePicker;
import com.cyrovo.health.widget.PendingView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class HMWebFragment extends BaseFragment implements IEChartsReceiver, IECharts, View.OnClickListener, Observer {
    private final static String HTML_BLOODSUGER = "file:///android_asset/echarts_bg.html";
    private final static String HTML_BLOODPRESURE ="file:///android_asset/echarts_bp.html";
    private final static String HTML_WEIGHT = "file:///android_asset/echarts_weight.html";


    public final static String TYPE_NAME = "HM_TYPE";


    LinearLayout linearLayout;
    TextView mTitle, mSubmit, mUnit;
    View mChooseDate, mTitleIcon;
    WebView mWebView;
    /**
     * Chart type used by every switch below; it stays 6 when the arguments lack HM_TYPE.
     */
    int mType = 6;
    HealthMonitorModel mModel;
    /**
     * Read once from the model in init; it gates the submit button, the edits triggered by the
     * page and the submit dialogs.
     */
    public boolean isAllowMeUpdateFamilyHealthData = false;
    /**
     * Set when the page finishes loading and overwritten by showPendingView; while it is false,
     * update() and onResume push no data.
     */
    public boolean mIsLoadViewFinished = false;
    public boolean mIsLoadData = false;
    ImageView  mWebViewEmpty;

    /**
     * Passed as the count argument of every viewDataUpdate and loadDataFromNetwork call made here.
     */
    public static final int VISIABLE_COUNT = -1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_hm_sheet, container, false);
        return view;
    }

    /**
     * Unregistering while paused stops chart updates; onResume registers again and, if the page
     * has loaded, pushes data once to cover notifications missed in between.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mModel != null) {
            mModel.unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mModel stays null when init found no model and finished the activity.
        if (mModel == null) {
            return;
        }
        mModel.register(this);
        if (mIsLoadViewFinished) {
            mModel.viewDataUpdate(this, mWebView, mType, VISIABLE_COUNT);
        }

    }


    @Override
    protected void init() {
        Bundle bundle =  getArguments();

        // Arguments must be set before init runs; HM_TYPE is the only key read from them.
        if (bundle.containsKey(TYPE_NAME)) {
            mType = bundle.getInt(TYPE_NAME);
        }


        mModel = (HealthMonitorModel) getModel();
        // Without a model the host activity is finished and no views are bound, which is why
        // onResume and onPause check mModel.
        if (mModel == null) {
            if (getActivity() !=null) {
                getActivity().finish();
            }
            return;
        } else {
            linearLayout = (LinearLayout) findView(R.id.linearlayout);
            mWebView = (WebView) findView(R.id.webView);

            mTitle = (TextView) findView(R.id.title);
            mSubmit = (TextView) findView(R.id.submit);
            mUnit = (TextView) findView(R.id.unit);
            mChooseDate = findView(R.id.chooseDate);
            mTitleIcon = findView(R.id.title_icon);
            mWebViewEmpty = (ImageView) findView(R.id.webViewEmpty);
            mSubmit.setOnClickListener(this);
            mChooseDate.setOnClickListener(this);


            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);



            // The page reaches callFunction under the name external; JavaScript is enabled above
            // both for this bridge and for the chart scripts.
            mWebView.addJavascriptInterface(this, "external");
            mWebView.setWebChromeClient(new JavaScriptClient());
            mWebView.setWebViewClient(new WebClient());


            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setBlockNetworkImage(true);

            // The page load starts after both clients are attached, so WebClient receives its
            // onPageFinished.
            setResource(mType);
            // The permission is read once here; a later change takes effect only in a new fragment
            // instance.
            isAllowMeUpdateFamilyHealthData = mModel.isAllowMeUpdateFamilyHealthData();
            if (isAllowMeUpdateFamilyHealthData) {
                //开启JS表格手工编辑
                mModel.enableJSEdit(mWebView);
                mSubmit.setVisibility(View.VISIBLE);
            } else {
                mSubmit.setVisibility(View.INVISIBLE);
            }
            // The pending view shown here is hidden by WebClient.onPageFinished.
            initPendingView();
         }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Entry point for the page. For showEditDialog it parses json into the entity class for mType,
     * copies the pregnancy flag from the first stored record with the same user, type and time,
     * and opens the editor. For loadRangeData it fetches begin to end from the network and clears
     * the blood sugar page's loading state. Function names match ignoring case, other names are
     * ignored, and without edit permission only a message is shown.
     */
    @Override
    @JavascriptInterface
    public void callFunction(String func, String json) {
        if (isAllowMeUpdateFamilyHealthData) {
            THLog.dd("func:" + json);
            if (func.equalsIgnoreCase("showEditDialog")) {
                ChartsEntity entity = null;
                switch (mType) {
                    case 6:
                        entity = JSON.parseObject(json, BPEntity.class);
                        break;
                    case 5:
                        entity = JSON.parseObject(json, BGEntity.class);
                        break;
                    case 8:
                        entity = JSON.parseObject(json, WeightEntity.class);
                        break;
                }
                String time = entity.getTime();
                // The logged-in user's UserID string is parsed as an int for the database lookup;
                // when no record is stored, the entity keeps the pregnancy value it was parsed
                // with.
                List<HealthDataEntity> list = DBHealthData.loadDataByHealthItemID(Integer.parseInt(NetworkRequest.getInstance().getmLoginResponse().Data.UserID), mType, time);
                if (list != null && list.size() > 0) {
                    entity.setPregnant(list.get(0).isPregnant());
                }
                showEditDialog(entity);

            } else if (func.equalsIgnoreCase("loadRangeData")) {
                // A missing begin or end key yields null, which is passed on unchanged.
                Map<String, String> data = JSON.parseObject(json, HashMap.class);
                String begin = data.get("begin");
                String end = data.get("end");
                loadRangeData(begin, end);
                disableLoading();
            }
        } else {
            showMessage(getString(R.string.notallowupdate));
        }
    }

    @Override
    public void disableLoading(){
        // Posted to the UI thread because the WebView is driven there; only the blood sugar page
        // (type 5) gets the disableLoading call.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mType == 5) {
                    String command = "window.Charts.disableLoading()";
                    mModel.excuteJavascript(mWebView, command);
                }
            }
        });
    }

    @Override
    public void loadRangeData(String begin ,String end) {
         // The last two arguments are null for every call made from this fragment.
         mModel.loadDataFromNetwork(begin, end, VISIABLE_COUNT, null, null);
    }


    @Override
    public void update(Observable observable, Object o) {
        // No data is pushed until the page has loaded, since onPageFinished performs the first
        // viewDataUpdate itself; the activity check skips the work once the fragment is detached.
        if (getActivity() != null && mIsLoadViewFinished) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mModel.viewDataUpdate(HMWebFragment.this, mWebView,  mType, VISIABLE_COUNT);
                }
            });

        }
    }

    /**
     * Each override defers to the default behaviour, so alerts and prompts from the page are
     * handled as a plain client would handle them.
     */
    class JavaScriptClient extends WebChromeClient {
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            return super.onJsAlert(view, url, message, result);
        }

        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {

            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);


        }


    }

    class WebClient extends WebViewClient {
        /**
         * Hides the pending view and pushes the current data before setting mIsLoadViewFinished,
         * so later notifications and resumes also push data.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            PendingView.setVisiablity(PendingView.obtainView(getActivity()), View.GONE);
            mModel.viewDataUpdate(HMWebFragment.this, mWebView, mType, VISIABLE_COUNT);
            mIsLoadViewFinished = true;
        }

    }


    /**
     * The script is built by string concatenation: result is serialized as JSON and the two times
     * are wrapped in single quotes, so result [] with times a and b gives
     * window.Charts.mergeData([],'a','b'). result must be a List or null for the cast below; a
     * non-empty list hides the empty-state image, and nothing here shows it again.
     */
    @Override
    public void mergeData(final Object result,final String startTime,final String endTime) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mModel.excuteJavascript(mWebView, "window.Charts.mergeData(" + JSON.toJSONString(result) + ",'" + startTime + "','" + endTime + "')");
                    List<Object> list = (List<Object>) result;
                    if (list != null && !list.isEmpty()) {
                        mWebViewEmpty.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
    @Override
    public void gotoDay(String time) {

        String date = time;
        try {
            date = DateTime.dateToShortDateTime(DateTime.timeToDate(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        mModel.excuteJavascript(mWebView,  "window.Charts.gotoDay('" + date + "')");
    }


    @Override
    public void currentSelectDay(final ValueCallback<String> callback) {

        // The page's answer reaches the caller through callback, which the model receives together
        // with mType.
        mModel.excuteJavascript(mType,  mWebView,  "window.Charts.currentSelectDay()", callback);


    }

    /**
     * Without a login, the login screen opens and the host activity finishes. With edit
     * permission, the model and entity go into the dialog bundle, and setType(2) is chosen when
     * the entity already holds a value: both pressures above zero for type 6, item value for 5,
     * weight for 8. For example, a pressure entity with sbp 120 and dbp 0 opens the plain editor.
     * Without permission nothing happens.
     */
    @Override
    public void showEditDialog(ChartsEntity entity) {
        if (!NetworkRequest.getInstance().isLogin()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        } else if (isAllowMeUpdateFamilyHealthData) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DIALOG_MODEL", mModel);
            bundle.putSerializable("entity", entity);
            switch (mType) {
                case 6:
                    BPEntity bpEntity = (BPEntity) entity;
                    if (bpEntity.getDbp() > 0 && bpEntity.getSbp() > 0) {
                        new EditBPDialog.Builder()
                                .setIntentData(bundle)
                                .setType(2)
                                .show(getActivity());
                    } else {
                        new EditBPDialog.Builder()
                                .setIntentData(bundle)
                                .show(getActivity());
                    }
                    break;
                case 5:
                    BGEntity bgEntity = (BGEntity) entity;
                    if (bgEntity.getItemVal() > 0) {
                        new EditBSDialog.Builder()
                                .setIntentData(bundle)
                                .setType(2)
                                .show(getActivity());
                    } else {
                        new EditBSDialog.Builder()
                                .setIntentData(bundle)
                                .show(getActivity());
                    }
                    break;
                case 8:
                    WeightEntity weightEntity = (WeightEntity) entity;
                    if (weightEntity.getWeight() > 0) {
                        new EditWeightDialog.Builder()
                                .setIntentData(bundle)
                                .setType(2)
                                .show(getActivity());
                    } else {
                        new EditWeightDialog.Builder()
                                .setIntentData(bundle)
                                .show(getActivity());
                    }
                    break;
            }
        }
    }

    /**
     * chooseDate opens the date picker marked with the dates that have data and the dates with
     * error data for mType. submit checks login, then a completed profile, then permission, and
     * opens the editor for mType with only the model in its bundle, so it passes no entity and no
     * setType. Unlike showEditDialog, it leaves the activity open when login is missing.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

            case R.id.chooseDate:
                HealthDatePicker.startDialog(getActivity(), mModel.loadDateHasHealthData(mType), mModel.loadDateHasErrorData(mType));
                break;
            case R.id.submit:
                if (!NetworkRequest.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (!NetworkRequest.getInstance().isCompleteInfo()) {
                    Intent i = new Intent(getActivity(), CompleteInfoActivity.class);
                    startActivity(i);
                } else if (isAllowMeUpdateFamilyHealthData) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DIALOG_MODEL", mModel);
                    switch (mType) {
                        case 6:
                            new EditBPDialog.Builder()
                                    .setIntentData(bundle)
                                    .show(getActivity());
                            break;
                        case 5:
                            new EditBSDialog.Builder()
                                    .setIntentData(bundle)
                                    .show(getActivity());
                            break;
                        case 8:
                            new EditWeightDialog.Builder()
                                    .setIntentData(bundle)
                                    .show(getActivity());
                            break;
                    }
                } else {
                    showMessage(getString(R.string.notallowupdate));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the title, unit, icon, empty image and submit text, and starts loading the chart page
     * for the type; any other type loads no page and leaves the views as inflated.
     */
    private void setResource(int type) {
        switch (type) {
            case 6:

                mTitle.setText(R.string.bloodPressure);
                mWebView.loadUrl(HTML_BLOODPRESURE);
                mSubmit.setText(R.string.inputBloodPressure);
                mTitleIcon.setBackgroundResource(R.drawable.heatbeat_grey);
                mWebViewEmpty.setImageResource(R.drawable.hm_pressure_empty);
                mUnit.setText(R.string._mmhg);

                break;
            case 5:
                mTitle.setText(R.string.bloodSugar);
                mWebView.loadUrl(HTML_BLOODSUGER);
                mSubmit.setText(R.string.inputBloodSuger);
                mTitleIcon.setBackgroundResource(R.drawable.water_grey);
                mWebViewEmpty.setImageResource(R.drawable.hm_suger_empty);
                mUnit.setText(R.string._mmolL);
                break;
            case 8:
                mTitle.setText(R.string.bodyWeight);
                mWebView.loadUrl(HTML_WEIGHT);
                mSubmit.setText(R.string.inputWeight);
                mTitleIcon.setBackgroundResource(R.drawable.weight_grey);
                mWebViewEmpty.setImageResource(R.drawable.hm_weight_empty);
                mUnit.setText(R.string._kg);
                break;
        }
    }


    public void initPendingView() {
        // Clearing mIsLoadData here means a later INVISIBLE request is ignored until
        // showPendingView reports the data as loaded.
        mIsLoadData = false;
        PendingView.setVisiablity(PendingView.obtainView(getActivity()), View.VISIBLE);
    }

    /**
     * isLoadData is taken only when the page was already finished or isLoadPage is true, and then
     * mIsLoadViewFinished is replaced by isLoadPage. VISIBLE and GONE are applied at once;
     * INVISIBLE is applied only when the page and the data are both done. So (true, true,
     * INVISIBLE) hides the view. Before load, (false, true, INVISIBLE) leaves it showing and also
     * clears mIsLoadViewFinished, which pauses the pushes from update() and onResume.
     */
    public void showPendingView(boolean isLoadPage, boolean isLoadData,int visiable) {
        if (mIsLoadViewFinished || isLoadPage) {
            this.mIsLoadData = isLoadData;
        }
        this.mIsLoadViewFinished = isLoadPage;

        if ((mIsLoadViewFinished && (visiable == View.INVISIBLE) && mIsLoadData) || visiable == View.VISIBLE ||visiable == View.GONE) {
            THLog.d("HIDE");
            PendingView.setVisiablity(PendingView.obtainView(getActivity()), visiable);
        }
    }


}

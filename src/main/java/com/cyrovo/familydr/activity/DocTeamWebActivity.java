/*
 * Hosts a family-doctor team web page in a WebView and bridges it to native screens. initView
 * builds the start URL from the intent's teamId and signType. initData then installs the WebView
 * settings, the dialog and title handler and the page client before loading that URL, so initView
 * must run first. The page calls the JsInteration bridge, registered as "external", to open
 * comments, login, chat or a map, or to close; results come back through onActivityResult and
 * onUpdate. The signSucess flag, set by the page, decides whether closing reports RESULT_OK.
 */
package com.cyrovo.familydr.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.thchange.ImNoLoginAction;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.core.THLog;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.familydr.viewModel.DocTeamWebViewModel;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.dialog.WebAlertPopupWin;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.utils.Utils;

public class DocTeamWebActivity extends HealthBaseEnterIMActivity {

    /**
     * Start URL chosen by setMUrlBySignType and replaced after a successful login; isTeamPage also
     * uses its host and scheme as the reference.
     */
    private String mUrl;
    /**
     * URL of the page that most recently started loading, written on the UI thread in
     * onPageStarted and read by bridge methods on the WebView's JavaScript thread, hence volatile.
     */
    private volatile String pageUrl;
    private WebView mWebView;
    private String newsTitle = "";
    private long teamId;
    private int signType;
    /**
     * Set by the page through refreshLocalData; when true, close() reports RESULT_OK and back
     * closes the screen instead of walking history.
     */
    private boolean signSucess;
    private DocTeamWebViewModel viewModel = new DocTeamWebViewModel(this);
    private DoctorInfoResponse.Data imDoctorInfo;

    /**
     * Starts this screen for result with request code 102, passing title, team and sign type as
     * extras; a zero or negative teamId opens nothing.
     */
    public static void openUrl(Activity activity, String newsTitle, long teamId, int signType) {
        if (teamId > 0) {
            Intent intent = new Intent(activity, DocTeamWebActivity.class);
            intent.putExtra("newsTitle", newsTitle);
            intent.putExtra("teamId", teamId);
            intent.putExtra("signType", signType);
            activity.startActivityForResult(intent, 102);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_team_web);
        initView();
        initData();
    }

    @Override
    public HealthBaseViewModel getModel() {
        return viewModel;
    }

    private void initView() {
        mWebView = (WebView) findView(R.id.ww_doc_web);
        Intent intent = getIntent();
        if (intent != null) {
            teamId = intent.getLongExtra("teamId", 0L);
            // Defaults to -1 when absent, which matches no branch in setMUrlBySignType and leaves
            // mUrl unset.
            signType = intent.getIntExtra("signType", -1);
            setMUrlBySignType();

        }
        THLog.d("h5===" + mUrl);
        {
            // The user agent becomes package name, app version, Android release and brand,
            // followed directly by the WebView's default agent, e.g. "<package>/<version> Android9
            // <brand><default agent>" with no space before the default part.
            mWebView.getSettings().setUserAgentString(String.format("%s/%s Android%s %s%s", getPackageName(), getAppVersionName(this), Build.VERSION.RELEASE,
                    PhoneInfo.getBrand(), mWebView.getSettings().getUserAgentString()));
        }

        initActionBar(newsTitle, mWebView);
    }

    /**
     * Picks the page URL from signType and teamId.
     */
    private void setMUrlBySignType() {
        // signType 0 shows the team introduction, with the logged-in URL (team and user ID) when a
        // session exists and teamId is non-zero; 1 and 2 pick the two signing URLs, formatted with
        // teamId and the current user ID. Any other value leaves mUrl unchanged.
        if (signType == 0) {
            if (teamId != 0) {
                if (NetworkHelper.instance().isLogin()) {
                    mUrl = String.format(Config.TEST_DOCTOR_TEAM_URL_LOGIN, teamId, TempStorage.getUserID());
                } else {
                    mUrl = String.format(Config.TEST_DOCTOR_TEAM_URL, teamId);
                }
            }
        } else if (signType == 1) {
            mUrl = String.format(Config.SIGN_WITH_NO_PHONE, teamId, TempStorage.getUserID());
        } else if (signType == 2) {
            mUrl = String.format(Config.SIGN_WITH_PHONE, teamId, TempStorage.getUserID());
        }
    }

    @Override
    public void restore() {
        super.restore();
        // The reload is posted so it runs on the UI thread after this call returns.
        mWebView.post(() -> mWebView.reload());
    }

    /**
     * True only when the last started page shares mUrl's host and scheme, compared without case;
     * paths and ports are ignored. A null pageUrl (before any page starts), a null mUrl or a page
     * URI without a host, such as about:blank, gives false.
     */
    private boolean isTeamPage() {
        String page = pageUrl;
        String base = mUrl;
        if (page == null || base == null) {
            return false;
        }
        Uri pageUri = Uri.parse(page);
        Uri baseUri = Uri.parse(base);
        return pageUri.getHost() != null && pageUri.getScheme() != null
                && pageUri.getHost().equalsIgnoreCase(baseUri.getHost())
                && pageUri.getScheme().equalsIgnoreCase(baseUri.getScheme());
    }

    private void initData() {
        WebSettings webSettings = mWebView.getSettings();
        // Caching is off, so every load and reload fetches the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBlockNetworkImage(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Page script reaches JsInteration as window.external; any page loaded in this WebView,
        // including those reached by links, can call its annotated methods.
        mWebView.addJavascriptInterface(new JsInteration(), "external");
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
                // Dialogs whose message contains "query" are confirmed with no UI; the rest go to
                // WebAlertPopupWin, which must complete the result. Returning true tells the
                // WebView the dialog is handled here.
                if (message.contains("query")) {
                    result.confirm();
                } else {
                    new WebAlertPopupWin(DocTeamWebActivity.this).onJsConfirm(webView, url, message, result);
                }
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, final JsResult result) {
                if (message.contains("query")) {
                    result.confirm();
                } else {
                    new WebAlertPopupWin(DocTeamWebActivity.this).onJsConfirm(webView, url, message, result);
                }
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Prompts use the same confirm popup; on the "query" path the prompt is confirmed
                // without an entered value.
                if (message.contains("query")) {
                    result.confirm();
                } else {
                    new WebAlertPopupWin(DocTeamWebActivity.this).onJsConfirm(view, url, message, result);
                }
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty page title falls back to a fixed team-introduction title, and the
                // action bar is rebuilt each time a title arrives.
                if (!TextUtils.isEmpty(title)) {
                    newsTitle = title;
                } else {
                    newsTitle = "家庭医生团队介绍";
                }
                initActionBar(newsTitle, mWebView);
            }

        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, compatibility mode lets an HTTPS page load some HTTP resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigations reported here are loaded in this same WebView rather than handed to
                // another app; returning true cancels the default handling.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only a DNS lookup failure hides the progress bar and shows the restore view,
                // whose restore() reloads the page; other errors use the default handling.
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                    progressBarIsVisible(false);
                    showRestoreView();
                } else {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                progressBarIsVisible(false);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // Recorded first so bridge calls from the new page are checked by isTeamPage
                // against its own URL.
                pageUrl = url;
                super.onPageStarted(webView, url, favicon);
                progressBarIsVisible(true);
            }
        });
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pages whose URL contains "doctor/doctorteam" are reloaded each time the screen returns
        // to the foreground, so they reflect changes made while another screen was on top; other
        // pages keep their state.
        if (mWebView != null && mWebView.getUrl() != null && mWebView.getUrl().contains("doctor/doctorteam")) {
            mWebView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.setVisibility(View.GONE);
        mWebView.destroy();
    }


    @Override
    public void onUpdate(Object object) {
        super.onUpdate(object);
        // Handles the doctor lookup started by gotoChatWithDoctor: a doctor with an IM account ID
        // is stored, wrapped in a fresh DoctorInfoResponse and serialized to JSON for handIntoIM;
        // without an account ID a toast says chat is unavailable.
        if (object instanceof DoctorInfoResponse) {
            DoctorInfoResponse.Data doctorInfo = ((DoctorInfoResponse) object).getData();
            if (!TextUtils.isEmpty(doctorInfo.getAccountId())) {
                imDoctorInfo = doctorInfo;
                DoctorInfoResponse doctorInfoResponse = new DoctorInfoResponse();
                doctorInfoResponse.setData(doctorInfo);
                handIntoIM(doctorInfo.getAccountId(), JSON.toJSONString(doctorInfoResponse), null, doctorInfo.getDoctorId());
            } else {
                ToastUtil.showToast("暂不支持聊天");
            }
        }
    }


    @Override
    void whenImLoginSuccess(String accId, String nickName, ImNoLoginAction source, long doctorId) {
        // Reached once IM login succeeds; opens a one-to-one chat with the account and doctor
        // passed through handIntoIM.
        SessionHelper.startP2PSession(this, accId, nickName, source, doctorId);
    }

    /**
     * Closing from the page always reports RESULT_OK, whereas close() does so only once signSucess
     * is set.
     */
    private void closeFromJS() {
        setResult(RESULT_OK);
        finish();
    }

    private void close() {
        if (signSucess) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is the login started by JsInteration.login; on success the page switches
        // to the click-login team URL with the new user ID. Any other request returning RESULT_OK,
        // such as the map opened with 102, reloads the current page.
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                mUrl = String.format(Config.TEST_DOCTOR_TEAM_URL_CLICK_LOGIN, teamId, TempStorage.getUserID());
                mWebView.loadUrl(mUrl);
            }
        } else {
            if (resultCode == RESULT_OK) {
                mWebView.reload();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and routed through onKeyBackPressed; other keys keep the default
        // handling.
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onKeyBackPressed();
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }

        return flag;
    }

    private void onKeyBackPressed() {
        // After a successful signing, back closes the screen even with history left; otherwise it
        // walks WebView history and closes only from the first page.
        if (mWebView.canGoBack()) {
            if (signSucess) {
                close();
            } else {
                mWebView.goBack();
            }
        } else {
            close();
        }
    }

    @Override
    public void initActionBar(String title, final WebView webView) {
        // Toolbar views are looked up again on every call because onReceivedTitle calls this for
        // each title; each setOnClickListener replaces the previous listener.
        toolBarTextView = (TextView) findView(com.cyrovo.common.R.id.toolBarTextView);
        toolBarImageView = (LinearLayout) findView(com.cyrovo.common.R.id.toolBarImageView);


        toolBarTextView.setText(title);
        findView(com.cyrovo.common.R.id.rl_web_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // The toolbar back area and the back icon share one listener, so both act like the
        // hardware back key.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeyBackPressed();
            }
        };
        toolBarImageView.setOnClickListener(backListener);
        findView(com.cyrovo.common.R.id.iv_web_back).setOnClickListener(backListener);
    }


    /**
     * Value holder returned by getUserData, carrying the stored access and refresh tokens.
     */
    public class UserData {
        private String accessToken;
        private String refreshToken;

        public UserData(String accessToken, String refreshToken) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }
    }

    /**
     * Annotated methods run on the WebView's JavaScript thread, not the UI thread, and page script
     * calls them as external.<name>.
     */
    public class JsInteration {
        /**
         * 评价医生
         *
         * @param parameters
         */
        @JavascriptInterface
        public void evaluate(long[] parameters) {
            // A zero ID opens nothing; otherwise the comments screen gets doctor type 3 and
            // isFromHTML set to true.
            if (parameters[0] != 0L) {
                // parameters[0] : 医生ID
                startActivity(new Intent(DocTeamWebActivity.this, AllPatientCommentsActivity.class)
                        .putExtra("docID", parameters[0])
                        .putExtra("doctorType", (long) 3)
                        .putExtra("isFromHTML", true));
            }
        }

        /**
         * 登录
         */
        @JavascriptInterface
        public void login() {
            // Login opens only when no session exists; its result returns to onActivityResult
            // under request code 5.
            if (!NetworkHelper.instance().isLogin()) {
                Intent intent = Utils.loginNavigationIntent();
                startActivityForResult(intent, 5);
            }
        }

        @JavascriptInterface
        public void close() {
            closeFromJS();
        }

        /**
         * 跳转至在线咨询云端
         */
        @JavascriptInterface
        public void consultantChat() {
            // Only for logged-in users, opens IM with the "@onlineserver" account, a fixed display
            // name and doctor ID -1; otherwise nothing happens.
            if (NetworkHelper.instance().isLogin()) {
                handIntoIM("@onlineserver", "健康顾问", null, -1);
            }
        }

        @JavascriptInterface
        public void refreshLocalData() {
            // Marks signing done so closing returns RESULT_OK, records the signed group in the
            // shared profile and refreshes the personal info.
            signSucess = true;
            UserProfile.INSTANCE.setSignFamilyDoctorGroup(true);
            UserProfile.INSTANCE.refreshPersonalInfo();
        }


        @JavascriptInterface
        public UserData getUserData() {
            // This getter, userDataFromNative and getLocalOpenId return null unless isTeamPage
            // matches the current page to mUrl.
            if (!isTeamPage()) {
                return null;
            }
            return new UserData(TempStorage.getAccessToken(), TempStorage.getRefreshToken());
        }

        @JavascriptInterface
        public String userDataFromNative() {
            if (!isTeamPage()) {
                return null;
            }
            // Same two tokens as getUserData, returned as a JSON string with keys accessToken and
            // refreshToken.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("accessToken", TempStorage.getAccessToken());
            jsonObject.put("refreshToken", TempStorage.getRefreshToken());
            return jsonObject.toString();
        }

        @JavascriptInterface
        public String getLocalOpenId() {
            if (!isTeamPage()) {
                return null;
            }
            return TempStorage.getOpenID();
        }

        @JavascriptInterface
        public void gotoLBS() {
            // Opens the home-doctor map through an ACTION_VIEW intent on a configured URI; a
            // RESULT_OK return reloads the page in onActivityResult.
            Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_HOME_DOCTOR_MAP);
            startActivityForResult(intent, 102);
        }

        @JavascriptInterface
        public void gotoChatWithDoctor(long[] parameters) {
            // Requests the doctor with type 3 and ID parameters[0]; the response reaches onUpdate,
            // which starts the IM flow.
            viewModel.getFamilyDoctor(3, parameters[0]);
        }
    }
}

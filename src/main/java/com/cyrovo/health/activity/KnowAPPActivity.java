/*
 * Shows an about page by loading Config.KNOWAPP_URL into a WebView with JavaScript and DOM storage
 * enabled, and hides the activity's progress bar once the page finishes loading.
 */
package com.cyrovo.health.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.utils.Config;

/**
 * 知道APP界面
 */

public class KnowAPPActivity extends BaseActivity {

  private WebView knowapp_webview;
  private String url;

  @Override
  public BaseModel getModel() {
    // No model backs this screen.
    return null;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_knowapp);

    init();

    // 初始化标题栏
    initActionBar(R.string.about);


    setStatusBarColor(getResources().getColor(R.color.actionBar_bg));

  }


  /**
   * 初始化页面信息
   */
  protected void init() {

    knowapp_webview = (WebView) findView(R.id.knowapp_webview);
    url = Config.KNOWAPP_URL;
    //WebView加载web资源
    knowapp_webview.getSettings().setJavaScriptEnabled(true); // 支持JavaScript
    knowapp_webview.getSettings().setDomStorageEnabled(true);
    // The progress bar is hidden in onPageFinished, not right after loadUrl, so it stays visible
    // while the page is still loading.
    knowapp_webview.setWebViewClient(new WebViewClient() {
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBarIsVisible(false);
      }
    });
    knowapp_webview.loadUrl(url);
  }

}

/*
 * Shows a package's description and its rich-text detail for either of two response types. setData
 * may arrive before or after init, and each refresh method does nothing until the WebView has been
 * found. init therefore runs both refreshes to render data that was set earlier, and setData
 * re-renders once the views exist. Both paths write to the same TextView and WebView, so whichever
 * renders last stays visible. The HTML is parsed with Jsoup, images are stretched to full width,
 * and the markup is cleaned with the basicWithImages whitelist before it is loaded.
 */
package com.cyrovo.vip.fragment;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.vip.response.ServiceGroupComboDetailAnotherResponse;
import com.cyrovo.vip.response.ServiceGroupComboDetailResponse;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class ComboIntroductionFragment extends HealthBaseFragment {
    private TextView comboContent;
    private WebView comboDetail;
    private NestedScrollView nestedScrollView;
    ServiceGroupComboDetailResponse.Data data;
    ServiceGroupComboDetailAnotherResponse.Data aotherData;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_combo_introduction, container, false);
    }

    @Override
    protected void init() {
        comboContent = findView(R.id.combo_content);
        comboDetail = findView(R.id.combo_detail);
        nestedScrollView = findView(R.id.nestedScrollView);
        WebSettings webSettings = comboDetail.getSettings();
        // These settings must be applied before the first refresh loads any content.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webSettings.setDomStorageEnabled(true);
        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        refreshView();
        // refreshView runs first, so when both data objects are present the second type's content
        // ends up displayed.
        refreshViewNew();
    }

    @Override
    public <T extends BaseViewModel> T getModel() {
        // This fragment uses no view model; it returns null for any T.
        return null;
    }

    @Override
    protected String getCustomTitle() {
        return "detl_serv_brs";
    }

    public void setData(ServiceGroupComboDetailResponse.Data data) {
        this.data = data;
        refreshView();
    }

    public void setData(ServiceGroupComboDetailAnotherResponse.Data data) {
        this.aotherData = data;
        refreshViewNew();
    }

    private void refreshView() {
        // Checking comboDetail alone is enough, because init finds comboContent in the same call.
        if (data != null && comboDetail != null) {
            // An empty description leaves the text already shown.
            if (!TextUtils.isEmpty(data.getDescription())) {
                comboContent.setText(data.getDescription());
            }
            if (!TextUtils.isEmpty(data.getHtmlContent())) {
                Document doc = Jsoup.parse(data.getHtmlContent());
                Log.e("data", data.getHtmlContent());
                Elements elements = doc.getElementsByTag("img");
                for (Element element : elements) {
                    // A width of 100% with auto height scales each image to the WebView width and
                    // keeps its aspect ratio.
                    element.attr("width", "100%").attr("height", "auto");
                }
                Elements spanelements = doc.getElementsByTag("style");
                // The loop breaks after its first pass, so only the first style element gets these
                // attributes.
                for (Element spanelement : spanelements) {
                    spanelement.attr("width", "auto").attr("height", "auto");
                    break;
                }
                Whitelist whitelist = Whitelist.basicWithImages();
                // Jsoup.clean keeps only the tags and attributes that basicWithImages permits and
                // returns the cleaned body HTML.
                String newsBody = Jsoup.clean(doc.toString(), whitelist);
                // The user agent reads package/versionName, then "Android" with the release, then
                // the brand. The host activity must be a BaseActivity, or the cast throws
                // ClassCastException.
                comboDetail.getSettings().setUserAgentString(String.format("%s/%s Android%s %s", AmsGlobalHolder.getPackageName(), ((BaseActivity) getActivity()).getAppVersionName(getActivity()), Build.VERSION.RELEASE, PhoneInfo.getBrand()));
                comboDetail.loadDataWithBaseURL(null, newsBody, "text/html", "utf-8", null);
            }
        }
    }

    private void refreshViewNew() {
        if (aotherData != null && comboDetail != null) {
            if (!TextUtils.isEmpty(aotherData.getDescription())) {
                comboContent.setText(aotherData.getDescription());
            }
            // The second type takes its HTML from getContent and leaves the user agent unchanged.
            if (!TextUtils.isEmpty(aotherData.getContent())) {
                Document doc = Jsoup.parse(aotherData.getContent());
                Elements elements = doc.getElementsByTag("img");
                for (Element element : elements) {
                    element.attr("width", "100%").attr("height", "auto");
                }
                Elements spanelements = doc.getElementsByTag("style");
                for (Element spanelement : spanelements) {
                    spanelement.attr("width", "auto").attr("height", "auto");
                    break;
                }
                Whitelist whitelist = Whitelist.basicWithImages();
                String newsBody = Jsoup.clean(doc.toString(), whitelist);
                comboDetail.loadDataWithBaseURL(null, newsBody, "text/html", "utf-8", null);
            }
        }
    }
}

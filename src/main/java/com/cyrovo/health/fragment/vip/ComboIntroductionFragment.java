/*
 * Shows a service combo's plain description in a TextView and its HTML detail in a transparent
 * WebView. Data can come through setData before or after init has looked up the views. Both paths
 * call refreshView, which draws nothing until both the data and the views exist, so whichever step
 * comes last does the rendering. The HTML is parsed with Jsoup, its images are stretched to the
 * page width, it is filtered through a whitelist, and it is loaded as a string.
 */
package com.cyrovo.health.fragment.vip;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.vip.response.ServiceGroupComboDetailResponse;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class ComboIntroductionFragment extends BaseFragment {
    private TextView comboContent;
    private WebView comboDetail;
    private NestedScrollView nestedScrollView;
    /**
     * Last value passed to setData; it is null until then and is kept so that init can render it
     * if it arrived first.
     */
    ServiceGroupComboDetailResponse.Data data;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_combo_introduction, container, false);
    }

    @Override
    protected void init() {
        comboContent = (TextView) findView(R.id.combo_content);
        comboDetail = (WebView) findView(R.id.combo_detail);
        nestedScrollView = (NestedScrollView) findView(R.id.nestedScrollView);
        WebSettings webSettings = comboDetail.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 适应内容大小
        comboDetail.setBackgroundColor(Color.TRANSPARENT);// 设置背景色
        comboDetail.getBackground().setAlpha(0);// 背景透明
        refreshView();
    }

    public void setData(ServiceGroupComboDetailResponse.Data data) {
        this.data = data;
        refreshView();
    }

    private void refreshView() {
        // comboDetail is non-null only after init, which sets comboContent at the same time, so
        // this one check covers both views.
        if (data != null && comboDetail != null) {
            // An empty description leaves the previous text in place rather than clearing it.
            if (!TextUtils.isEmpty(data.getDescription())) {
                comboContent.setText(data.getDescription());
            }
            if (!TextUtils.isEmpty(data.getHtmlContent())) {
                Document doc = Jsoup.parse(data.getHtmlContent());
                Elements elements = doc.getElementsByTag("img");
                for (Element element : elements) {
                    // img标签中添加相关属性
                    element.attr("width", "100%").attr("height", "auto");
                }
                Whitelist whitelist = Whitelist.basicWithImages();
                // Cleaning keeps only tags and attributes in Jsoup's basic-with-images whitelist;
                // that whitelist allows width and height on img, so the sizing added above
                // survives.
                String newsBody = Jsoup.clean(doc.toString(), whitelist);
                comboDetail.loadDataWithBaseURL(null, newsBody, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public <T extends BaseModel> T getModel() {
        return null;
    }
}

/*
 * Shows a fixed about-us page in a WebView with a share icon in the header. initEventAndData runs
 * initView before initData, because initView looks up the WebView that initData then configures
 * and loads. Tapping the share icon opens the share dialog with a Content that carries the same
 * page address, a title and a subtitle.
 */
package com.daltator.shishiyaowen.ui.user;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserAboutUsActivity extends BaseActivityByDust implements View.OnClickListener {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    /**
     * Unlike the other fields this is not injected. initView assigns it with findViewById, so it
     * is null until then.
     */
    private WebView about_web;

    @ViewInject(R.id.special_share)
    private ImageView userHeaderShareIcon;

    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView userHeaderBackIcon;

    @Override
    protected int getLayout() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initEventAndData() {
        initView();
        // Must come after initView, or about_web would still be null here.
        initData();
    }

    private void initData() {
        //通过WebSettings是WebView的属性
        WebSettings settings = about_web.getSettings();
        //设置支持javascript,这是现在WebView非常重要的属性
        settings.setJavaScriptEnabled(true);
        //不支持屏幕缩放
        settings.setSupportZoom(false);
        //不显示缩放的按钮
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        //设置图片的自适应屏幕的大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Login and user-name markers are added to the default user agent, giving "<default>
        // login=true/userName=guest".
        settings.setUserAgentString(settings.getUserAgentString()+" login=true"+"/"+"userName=guest");
        about_web.loadUrl("http://share.example/about/aboutUs.html?tdsourcetag=s_pctim_aiomsg");
        about_web.setWebChromeClient(new WebChromeClient());
        // The view client defers to default handling, which lets links load inside the view.
        about_web.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClick(View v) {
        finish();
    }

    private void initView() {
        userHeaderText.setText("关于我们");
        about_web = (WebView) findViewById(R.id.about_web);
        // The share icon uses the activity's onClick rather than an @Event method, so onClick has
        // to check the view id.
        userHeaderShareIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the share icon is registered with this listener, so this id check is the only
        // branch that acts.
        if (v.getId() == R.id.special_share) {
            Content shareContent = new Content();
            shareContent.setShareUrl("http://share.example/about/aboutUs.html?tdsourcetag=s_pctim_aiomsg");
            shareContent.setTitle("食事药闻新闻客户端");
            shareContent.setSubtitle("食事药闻报新闻客户端简介");
            OpenHandler.openShareDialog(context, shareContent, 0);
        }
    }
}

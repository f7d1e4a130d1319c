/*
 * Loads the page from a server lookup instead of from the intent url. The content id, count id and
 * fromFlag extras are sent to getOuterLinkById. The returned content's title and link url then set
 * the screen title and the page to load. When there is no link, the WebView stays blank and a
 * toast is shown.
 */
package com.daltator.shishiyaowen.ui.web;

import android.text.TextUtils;

import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.utils.ToastUtils;

/**
 * 外链内容详情. Asks the server for the link of the content (Api.getOuterLinkById) and shows it.
 * The count id is sent only when the content comes from a special (fromFlag 1).
 */
public class WebLinkActivity extends WebActivity {

    /**
     * Extra keys for this screen. Each value defaults to 0 when the extra is absent.
     */
    public static final String EXTRA_ID = "contentId";
    public static final String EXTRA_cId = "cId";
    public static final String EXTRA_fromFlag = "fromFlag";

    @Override
    protected void loadPage() {
        int contentId = getIntent().getIntExtra(EXTRA_ID, 0);
        int cId = getIntent().getIntExtra(EXTRA_cId, 0);
        int fromFlag = getIntent().getIntExtra(EXTRA_fromFlag, 0);
        Api.getOuterLinkById(contentId, fromFlag, cId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Content content = JsonParser.getOuterLinkById(result);
                // The response can arrive after the screen has started closing, and then no view
                // is touched.
                if (isFinishing()) return;
                // A non-empty server title is shown at once. The page's own title replaces it when
                // the parent's chrome client reports one.
                if (!TextUtils.isEmpty(content.getTitle())) {
                    setTitle(content.getTitle());
                }
                if (TextUtils.isEmpty(content.getLinkUrl())) {
                    ToastUtils.showToast("没有可供打开的链接");
                    return;
                }
                webView.loadUrl(content.getLinkUrl());
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                ToastUtils.showToast("加载失败");
            }
        });
    }
}

package com.daltator.shishiyaowen.ui.shake;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 网页抽奖：抽奖说明以网页显示，点按钮抽奖；其余与摇一摇相同。
 * Opened by OpenHandler.openByIdShakeActivity for the other raffle forms.
 * Extras: id, countID, raffleform (which web form; the page is the same), lotteyr_type.
 */
@ContentView(R.layout.activity_web_shake)
public class WebShakeActivity extends ShakeActivity {

    @ViewInject(R.id.web_shake)
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailView.setVisibility(View.GONE);
    }

    @Override
    protected void showRaffle(Content raffle) {
        super.showRaffle(raffle);
        webView.loadDataWithBaseURL(null, raffle.getDetails(), "text/html", "utf-8", null);
    }

    @Event(R.id.btn_draw)
    private void onDrawClicked(View view) {
        draw();
    }
}

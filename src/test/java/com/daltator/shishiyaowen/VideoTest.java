/*
 * Robolectric tests of the video routes: MainActivity's 视听 column with its channel tabs,
 * VideoDetailActivity with its description WebView and JavaScript bridge, push and deep-link
 * content passing through VideoTransActivity, and the auto player's orientation. Each screen is
 * built from the Intent the step before started, read back through Robolectric's shadows.
 * openVideo, selectTab and waitForText are package-visible static helpers. channelRow looks for a
 * row only inside lists whose adapter is a VideoListAdapter.
 */
package com.daltator.shishiyaowen;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.ui.comment.HtmlCommentActivity;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.player.VideoAutoPlayActivity;
import com.daltator.shishiyaowen.ui.player.VideoPlayerActivity;
import com.daltator.shishiyaowen.ui.video.activity.VideoDetailActivity;
import com.daltator.shishiyaowen.ui.video.activity.VideoTransActivity;
import com.daltator.shishiyaowen.ui.video.adapter.VideoListAdapter;
import com.daltator.shishiyaowen.ui.web.WebActivity;
import com.daltator.shishiyaowen.videoview.SampleCoverVideo;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Videos: the 视听 column with its channels, the video detail page and the players, and the push
 * route that forwards to a video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoTest {

    @Before
    public void setUp() {
        BackendServer.startAsProxy();
    }

    @Test
    public void theHearColumnListsEachChannelAndOpensAVideo() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selects the 视听 column first, because the video_tab_layout of channels is looked up after
        // it.
        selectTab(main, R.id.column_tab_layout, "视听");
        selectTab(main, R.id.video_tab_layout, "微视频");
        // The 微视频 channel must show its own item before the test goes back to the 视听 channel.
        final View micro = waitForText(main.getWindow().getDecorView(), "微视频｜街头巷尾的年味");
        selectTab(main, R.id.video_tab_layout, "视听");
        final View[] found = new View[1];
        // The search is repeated on each poll, since the channel's list may not have its rows yet.
        AppTestSupport.waitUntil("the channel's row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = channelRow(main.getWindow().getDecorView(), "视频｜航拍千岛湖冬景");
                return found[0] != null;
            }
        });
        View row = found[0];
        // Each row's player is set up with the row's own address.
        java.lang.reflect.Field url = GSYBaseVideoPlayer.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertEquals("http://img.newsapp.example/video/c1013.mp4", url.get(row.findViewById(R.id.video_player)));
        AppTestSupport.tap(row);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail page is asked for by content id, passed in the id extra.
        assertEquals(1013, next.getIntExtra("id", 0));
    }

    @Test
    public void videoDetailShowsTheVideoWithItsDescriptionAndRelatedVideos() throws Exception {
        final VideoDetailActivity detail = openVideo(1013);
        final View root = detail.getWindow().getDecorView();
        waitForText(root, "视频｜航拍千岛湖冬景");
        // Source and author share one line, separated by four spaces.
        assertTrue(AppTestSupport.visibleTexts(root).contains("来源：视听中心    作者：刘洋"));
        // A related video's title appears once the related list has loaded.
        waitForText(root, "视频｜一分钟看懂新版医保政策");

        // The description page is the asset; once loaded it is told to ask the bridge for the text.
        WebView web = (WebView) detail.findViewById(R.id.webView_text);
        assertEquals(VideoDetailActivity.web_box_uri, shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the page-finished callback is called directly to
        // reach the setBody step.
        shadowOf(web).getWebViewClient().onPageFinished(web, VideoDetailActivity.web_box_uri);
        AppTestSupport.settle(100);
        assertEquals("javascript:setBody()", shadowOf(web).getLastLoadedUrl());
        // The test sees the bridge registered as "java" only as an Object, so its methods are
        // called by reflection.
        Object bridge = shadowOf(web).getJavascriptInterface("java");
        java.lang.reflect.Method getBody = bridge.getClass().getMethod("getBody");
        getBody.setAccessible(true);
        String body = (String) getBody.invoke(bridge);
        assertTrue(body, body.contains("航拍千岛湖冬景。"));
        // An outside link is intercepted: shouldOverrideUrlLoading returns true, the WebView's
        // last load stays setBody, and the link opens in WebActivity instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/page"));
        assertEquals("javascript:setBody()", shadowOf(web).getLastLoadedUrl());
        Intent out = AppTestSupport.nextStarted(detail);
        assertEquals(WebActivity.class.getName(), out.getComponent().getClassName());

        // Nothing decodes video here: a start ends in the player's error state.
        SampleCoverVideo player = (SampleCoverVideo) detail.findViewById(R.id.video_player);
        AppTestSupport.tap(player.getStartButton());
        AppTestSupport.settle(200);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_ERROR, player.getCurrentState());

        java.lang.reflect.Method onClickVideo = bridge.getClass().getMethod("onClickVideo", String.class);
        onClickVideo.setAccessible(true);
        // Calling onClickVideo with an address must start the full-screen VideoPlayerActivity.
        onClickVideo.invoke(bridge, "http://img.newsapp.example/video/c1013.mp4");
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.tap(detail.findViewById(R.id.btn_comment));
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(HtmlCommentActivity.class.getName(), comments.getComponent().getClassName());
        // The comment screen gets the whole Content as a serializable extra, carrying the same id.
        assertEquals(1013, ((Content) comments.getSerializableExtra("content")).getId());
    }

    @Test
    public void pushContentGoesThroughTheTrampolineToItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Content pushed = new Content();
        pushed.setId(1004);
        pushed.setType(Type.VIDEO);
        OpenHandler.openPushContent(app, pushed, "{}");
        Intent trans = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoTransActivity.class.getName(), trans.getComponent().getClassName());
        // The trampoline must finish itself as soon as it has started the video's screen, which
        // receives the pushed id 1004.
        VideoTransActivity activity = Robolectric.buildActivity(VideoTransActivity.class, trans).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(1004, shadowOf(app).getNextStartedActivity().getIntExtra("id", 0));

        // A deep link carries the same as JSON in its "message" parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
                "news://open?message=" + android.net.Uri.encode("{\"id\":1013,\"type\":9,\"title\":\"航拍\"}")));
        // Only setup is needed here. The started Intent is read from the application's shadow
        // because the trampoline starts it.
        Robolectric.buildActivity(VideoTransActivity.class, link).setup();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1013, video.getIntExtra("id", 0));
    }

    @Test
    public void theAutoPlayerTurnsToLandscapeForAWideVideo() throws Exception {
        // A plain Activity is enough to host the route's startActivity.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // A width of 1920 against a height of 1080 makes the video wider than tall, so the player
        // must ask for landscape.
        OpenHandler.openAutoVideoPlayer(host, "航拍", "http://img.newsapp.example/video/c1013.mp4", 1920, 1080);
        Intent intent = shadowOf(host).getNextStartedActivity();
        VideoAutoPlayActivity player = Robolectric.buildActivity(VideoAutoPlayActivity.class, intent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // The player's VideoView is taken as the first child of its content view.
        android.widget.VideoView video = (android.widget.VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://img.newsapp.example/video/c1013.mp4", shadowOf(video).getVideoURIString());
    }

    /**
     * Opens a video by the content route from the application context and builds the detail
     * activity from the Intent it starts, so callers get a set-up page for id.
     */
    static VideoDetailActivity openVideo(int id) {
        Application app = RuntimeEnvironment.getApplication();
        Content content = new Content();
        content.setId(id);
        content.setType(Type.VIDEO);
        OpenHandler.openContent(app, content);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
    }

    /**
     * Polls until the TabLayout exists and has a tab whose text equals name, selects it, then
     * settles for 300 ms so the switch can take effect.
     */
    static void selectTab(final android.app.Activity activity, final int tabLayoutId, final String name) throws Exception {
        AppTestSupport.waitUntil("tab " + name, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TabLayout tabs = (TabLayout) activity.findViewById(tabLayoutId);
                // tabs is null until the layout is present, which only makes this poll return
                // false and retry.
                for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
                    if (name.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                        tabs.getTabAt(i).select();
                        return true;
                    }
                }
                return false;
            }
        });
        AppTestSupport.settle(300);
    }

    /** Waits until a shown text view reads text, and returns it. */
    static View waitForText(final View root, final String text) throws Exception {
        final View[] found = new View[1];
        AppTestSupport.waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The search is redone on each poll and the last match is kept, so the returned
                // view is the one found when the wait ends.
                found[0] = AppTestSupport.find(root, text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The row holding text in a 视听 channel's own list (other columns may list the same video). */
    private static View channelRow(View view, String text) {
        // Only RecyclerViews backed by VideoListAdapter are searched for the row. Every other view
        // is walked into child by child, and null means no such row is shown.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof VideoListAdapter) {
            return AppTestSupport.rowWith((RecyclerView) view, text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = channelRow(((ViewGroup) view).getChildAt(i), text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }
}

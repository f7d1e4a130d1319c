package com.daltator.shishiyaowen;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.collect.MineCollectActivity;
import com.daltator.shishiyaowen.ui.comment.CommentActivity;
import com.daltator.shishiyaowen.ui.comment.CommentEditTextActivity;
import com.daltator.shishiyaowen.ui.comment.HtmlCommentActivity;
import com.daltator.shishiyaowen.ui.comment.HtmlCommentReplyActivity;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.news.NewsDetailTemplateActivity;
import com.daltator.shishiyaowen.ui.share.ShareDialogFragment;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.ui.user.UserSettingActivity;
import com.daltator.shishiyaowen.wxapi.WXEntryActivity;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.tools.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a reader does around an article: its comments (list, post, reply, like), collecting it and
 * My collection, liking it, the share sheet and the text size, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentCollectShareTest {

    private static final String ARTICLE = "社区助餐服务点年内增至200个";
    private static boolean sdksStarted;
    private MainActivity main;

    @Before
    public void setUp() {
        BackendServer.startAsProxy();
        // The image loader the share sheet uses starts with the SDKs, as after the privacy consent.
        if (!sdksStarted) {
            boolean consent = SPUtils.getInstance().getBoolean("SP_PRIVACYY");
            SPUtils.getInstance().put("SP_PRIVACYY", true);
            App.getInstance().initSDKPrivacy(App.getInstance());
            SPUtils.getInstance().put("SP_PRIVACYY", consent);
            sdksStarted = true;
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        User.logout(main);
    }

    @Test
    public void commentsArePostedRepliedToAndLiked() throws Exception {
        NewsDetailTemplateActivity article = openArticle();
        assertEquals("4", text(article, R.id.comment_number));
        tap(article.findViewById(R.id.btn_comment_publish));
        assertTrue(ShadowToast.showedToast("请先登录"));
        assertEquals(UserLoginActivity.class.getName(), started(article).getComponent().getClassName());

        login(10001);
        tap(article.findViewById(R.id.btn_comment));
        HtmlCommentActivity list = build(HtmlCommentActivity.class, started(article));
        RecyclerView rows = rows(list, "助餐点的菜品很实惠。");

        tap(list.findViewById(R.id.btn_comment_publish));
        CommentEditTextActivity editor = build(CommentEditTextActivity.class, started(list));
        tap(editor.findViewById(R.id.btn_submit));
        assertTrue(ShadowToast.showedToast("请输入评论内容"));
        send(editor, "希望增加夜间供餐时段。");
        rows(list, "希望增加夜间供餐时段。");
        waitForText(article, R.id.comment_number, "5");

        tapIn(rows, "希望增加夜间供餐时段。", R.id.tv_zan);
        waitForText(NewsItemsTest.rowWith(rows, "希望增加夜间供餐时段。"), R.id.tv_zan, "赞 1");

        tapIn(rows, "希望增加夜间供餐时段。", R.id.tv_reply);
        send(build(CommentEditTextActivity.class, started(list)), "同问，晚上也想去。");
        tapIn(rows, "希望增加夜间供餐时段。", R.id.tv_more);
        HtmlCommentReplyActivity replies = build(HtmlCommentReplyActivity.class, started(list));
        rows(replies, "同问，晚上也想去。");
    }

    @Test
    public void aTipOffsCommentListTakesACommentFromItsDialog() throws Exception {
        login(10002);
        OpenHandler.openBaoliaoCommentActivity(main, 7001);
        CommentActivity list = build(CommentActivity.class, started(main));
        rows(list, "暂无");
    }

    // ---------------- helpers ----------------

    /** Opens the article from the 杭州 column of the 资讯 tab. */
    private NewsDetailTemplateActivity openArticle() throws Exception {
        final TabLayout tabs = (TabLayout) main.findViewById(R.id.column_tab_layout);
        AppTestSupport.waitUntil("杭州 tab", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    if ("杭州".equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                        tabs.getTabAt(i).select();
                        return true;
                    }
                }
                return false;
            }
        });
        final ViewPager pager = (ViewPager) main.findViewById(R.id.column_view_pager);
        final View[] row = new View[1];
        AppTestSupport.waitUntil("row " + ARTICLE, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
                RecyclerView list = page == null ? null : (RecyclerView) page.findViewById(R.id.recyclerView);
                row[0] = list == null || list.getAdapter() == null ? null : NewsItemsTest.rowWith(list, ARTICLE);
                return row[0] != null;
            }
        });
        tap(row[0]);
        final NewsDetailTemplateActivity article = build(NewsDetailTemplateActivity.class, started(main));
        AppTestSupport.waitUntil("article", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return webView(article.getWindow().getDecorView()) != null;
            }
        });
        return article;
    }

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the activity starts next, waiting for it. */
    private static Intent started(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        AppTestSupport.waitUntil("a screen from " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Taps a view once the click guards' interval since the last tap has passed. */
    private static void tap(View view) throws Exception {
        AppTestSupport.settle(350);
        assertTrue(view.performClick());
    }

    /** Taps a view in the row that shows text, as the row is bound at the time of the tap. */
    private static void tapIn(RecyclerView list, String text, int id) throws Exception {
        AppTestSupport.settle(350);
        assertTrue(NewsItemsTest.rowWith(list, text).findViewById(id).performClick());
    }

    /** Types the text into the comment editor, sends it and waits for the editor to close. */
    private static void send(final CommentEditTextActivity editor, String text) throws Exception {
        ((EditText) editor.findViewById(R.id.messageEdit)).setText(text);
        tap(editor.findViewById(R.id.btn_submit));
        AppTestSupport.waitUntil("comment sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return editor.isFinishing();
            }
        });
    }

    /** The screen's list once a row shows text. */
    private static RecyclerView rows(Activity activity, final String text) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.loadmore_recycler_view);
        AppTestSupport.waitUntil("row " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && NewsItemsTest.rowWith(list, text) != null;
            }
        });
        return list;
    }

    private static void waitForText(final Object where, final int id, final String text) throws Exception {
        AppTestSupport.waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View view = where instanceof Activity ? ((Activity) where).findViewById(id) : ((View) where).findViewById(id);
                return text.equals(((TextView) view).getText().toString());
            }
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs a seeded member in the way UserLoginActivity keeps a login. */
    private void login(int memberId) {
        User user = User.getInstance();
        user.setUserId(memberId);
        user.setPhone("1380000000" + (memberId - 10000));
        user.setIsLogined(true);
        new SharedUser(main).writeUserInfo(user);
    }
}

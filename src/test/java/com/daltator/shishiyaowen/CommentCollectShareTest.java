/*
 * Robolectric tests that drive the screens around one article, content id 6601, against
 * BackendServer started as a proxy. They cover comments and replies, likes, collecting, the share
 * sheet, WeChat share callbacks, text size and a tip-off's comment dialog. Each test gets a fresh
 * MainActivity from setUp, and most reach the article through openArticle, which taps its row in
 * the 杭州 column and waits for the detail's WebView. Taps go through tap or tapIn, which first let
 * 350 ms pass so the shared click guards accept them, and waits poll a condition through
 * AppTestSupport.waitUntil. Tests log in with AppTestSupport.logIn, and tearDown logs out so the
 * next test starts as a guest.
 */
package com.daltator.shishiyaowen;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.collect.MineCollectActivity;
import com.daltator.shishiyaowen.ui.comment.CommentActivity;
import com.daltator.shishiyaowen.ui.comment.CommentEditTextActivity;
import com.daltator.shishiyaowen.ui.comment.HtmlCommentActivity;
import com.daltator.shishiyaowen.ui.comment.HtmlCommentReplyActivity;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.news.NewsDetailTemplateActivity;
import com.daltator.shishiyaowen.ui.share.ShareActivity;
import com.daltator.shishiyaowen.ui.share.ShareDialogFragment;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.ui.user.UserSettingActivity;
import com.daltator.shishiyaowen.wxapi.WXEntryActivity;
import com.google.android.material.tabs.TabLayout;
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

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a reader does around an article: its comments (list, post, reply, like), collecting it and
 * My collection, liking it, the share sheet and the text size, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentCollectShareTest {

    /**
     * Title of article 6601 as its list rows show it; openArticle and the collection test find
     * rows by this exact text.
     */
    private static final String ARTICLE = "社区助餐服务点年内增至200个";
    /**
     * Built anew in setUp for every test; its tabs lead to the columns, the collection and
     * settings, and tearDown uses it as the context for logging out.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Started before MainActivity is built, so the backend is already up for any request the
        // activity sends during setup.
        BackendServer.startAsProxy();
        // The image loader the share sheet uses starts with the SDKs, as after the privacy consent.
        AppTestSupport.startSdksOnce();
        // setup() runs create, start and resume, so the main screen's tabs and views exist when a
        // test body begins.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Tests log in as different members (10001, 10002), so logging out here keeps one test's
        // member from leaking into the next.
        User.logout(main);
        // xUtils' quick-tap guard is global: let it lapse so the next test's first tap counts.
        AppTestSupport.settle(350);
    }

    @Test
    public void commentsArePostedRepliedToAndLiked() throws Exception {
        NewsDetailTemplateActivity article = openArticle();
        // The article opens with 4 comments; the comment posted below must raise this label to 5.
        assertEquals("4", AppTestSupport.text(article, R.id.comment_number));
        // As a guest, publishing is refused with a toast and the login screen is started instead
        // of an editor.
        tap(article.findViewById(R.id.btn_comment_publish));
        assertTrue(ShadowToast.showedToast("请先登录"));
        assertEquals(UserLoginActivity.class.getName(), AppTestSupport.nextStarted(article).getComponent().getClassName());

        // Once logged in, the comment button opens the comment list, HtmlCommentActivity, rather
        // than going to login.
        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        tap(article.findViewById(R.id.btn_comment));
        HtmlCommentActivity list = AppTestSupport.started(article, HtmlCommentActivity.class);
        // rows blocks until an existing comment is bound, so the later taps find real rows.
        RecyclerView rows = rows(list, "助餐点的菜品很实惠。");

        tap(list.findViewById(R.id.btn_comment_publish));
        CommentEditTextActivity editor = AppTestSupport.started(list, CommentEditTextActivity.class);
        // An empty submit only toasts; the editor stays open and is reused for the real text
        // below.
        tap(editor.findViewById(R.id.btn_submit));
        assertTrue(ShadowToast.showedToast("请输入评论内容"));
        // send returns once the editor finishes; the list then shows the new comment and the
        // article's count moves from 4 to 5.
        send(editor, "希望增加夜间供餐时段。");
        rows(list, "希望增加夜间供餐时段。");
        waitForText(article, R.id.comment_number, "5");

        // The row is looked up again at tap time and again for the check, since the like may
        // rebind the row; its label is polled until it reads 赞 1.
        tapIn(rows, "希望增加夜间供餐时段。", R.id.tv_zan);
        waitForText(AppTestSupport.rowWith(rows, "希望增加夜间供餐时段。"), R.id.tv_zan, "赞 1");

        // A reply opens a new editor from the list; the reply is then expected on the reply screen
        // that the row's more control opens, not in the top-level list.
        tapIn(rows, "希望增加夜间供餐时段。", R.id.tv_reply);
        send(AppTestSupport.started(list, CommentEditTextActivity.class), "同问，晚上也想去。");
        tapIn(rows, "希望增加夜间供餐时段。", R.id.tv_more);
        HtmlCommentReplyActivity replies = AppTestSupport.started(list, HtmlCommentReplyActivity.class);
        rows(replies, "同问，晚上也想去。");
    }

    @Test
    public void anArticleIsCollectedFoundInMyCollectionOpenedAndRemoved() throws Exception {
        NewsDetailTemplateActivity article = openArticle();
        // As a guest, collecting only starts the login screen.
        tap(article.findViewById(R.id.btn_collect));
        assertEquals(UserLoginActivity.class.getName(), AppTestSupport.nextStarted(article).getComponent().getClassName());

        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        // Counts the earlier collect-points requests for 6601 first, so the wait below needs
        // exactly one more, whatever earlier tests sent.
        int points = AppTestSupport.requests("addScoreByCollectArtile", "contentId=6601");
        tap(article.findViewById(R.id.btn_collect));
        waitForToast("收藏成功");
        // The collected state is the grarlly_collect drawable, compared by the resource id it was
        // created from.
        assertEquals(R.drawable.grarlly_collect, drawable(article, R.id.btn_collect));
        AppTestSupport.waitForRequests(points + 1, "addScoreByCollectArtile", "contentId=6601");

        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(4).select();
        // After tab 4 is selected, the 300 ms pause lets the page holding myCollect come up before
        // it is tapped.
        AppTestSupport.settle(300);
        tap(main.findViewById(R.id.myCollect));
        MineCollectActivity collection = AppTestSupport.started(main, MineCollectActivity.class);
        RecyclerView rows = rows(collection, ARTICLE);
        // The collection also holds a second article, which must still be listed after 6601 is
        // removed.
        rows(collection, "冬季供暖保障工作全面启动");
        tap(AppTestSupport.rowWith(rows, ARTICLE));
        // The row opens the article through a started intent whose cid extra must be 6601.
        Intent open = AppTestSupport.nextStarted(collection);
        assertEquals(NewsDetailTemplateActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(6601, open.getIntExtra(NewsDetailTemplateActivity.EXTRA_CID, 0));

        // userAddressAdd is tapped before the row's delete_ornot_history control, which is clicked
        // right after.
        tap(collection.findViewById(R.id.userAddressAdd));
        tapIn(rows, ARTICLE, R.id.delete_ornot_history);
        waitForToast("取消收藏成功");
        // rowWith gives null once no bound row shows the title.
        assertNull(AppTestSupport.rowWith(rows, ARTICLE));
        // A second collection screen is built from a fresh intent and waited on until the other
        // article appears.
        rows(AppTestSupport.build(MineCollectActivity.class, new Intent(main, MineCollectActivity.class)), "冬季供暖保障工作全面启动");
        assertNull(AppTestSupport.rowWith(rows, ARTICLE));
    }

    @Test
    public void theArticleIsLikedOnce() throws Exception {
        NewsDetailTemplateActivity article = openArticle();
        // The first like toasts 点赞成功 and switches the icon to news_zan_check; a second tap is
        // refused with 您已经赞过了.
        tap(article.findViewById(R.id.btn_zan));
        waitForToast("点赞成功");
        assertEquals(R.mipmap.news_zan_check, drawable(article, R.id.btn_zan));
        tap(article.findViewById(R.id.btn_zan));
        waitForToast("您已经赞过了");
    }

    @Test
    public void theShareSheetCopiesTheLinkAndSharesReportAppsThatAreMissing() throws Exception {
        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        NewsDetailTemplateActivity article = openArticle();
        View sheet = shareSheet(article);
        // The sheet must show all six labels, four share targets plus copy link and text size, in
        // any order.
        assertTrue(AppTestSupport.visibleTexts(sheet).containsAll(Arrays.asList("微信", "朋友圈", "QQ", "微博", "复制链接", "字体大小")));
        // With no QQ app installed on the device, tapping QQ toasts 没有安装QQ.
        tap(sheet.findViewById(R.id.share_qq));
        waitForToast("没有安装QQ");
        // Each target dismisses the sheet, so shareSheet opens it again for every tap; after 微信
        // the latest dialog must no longer be showing.
        tap(shareSheet(article).findViewById(R.id.share_sinaweibo));
        tap(shareSheet(article).findViewById(R.id.share_weixin));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        tap(shareSheet(article).findViewById(R.id.copy_link));
        waitForToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries the article's content id, 6601, in its path.
        assertEquals("http://www.news.example/content/6601.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // WeChat hands a finished share to its entry screen, which tells the sheet: the share earns points.
        int points = AppTestSupport.requests("addScoreByshareContent", "contentId=6601");
        // onResp is called directly on a bare entry screen; errCode 0 is the WeChat SDK's success
        // code.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = 0;
        entry.onResp(shared);
        AppTestSupport.waitForRequests(points + 1, "addScoreByshareContent", "contentId=6601");
    }

    @Test
    public void theShareScreenAsksForPointsWhenWeChatReportsAShare() throws Exception {
        AppTestSupport.logIn(10002, "李老师", "13800000002");
        // A hand-built Content with only id, type and title is enough for ShareActivity, which
        // reads it from the shareable extra.
        Content shared = new Content();
        shared.setId(6601);
        shared.setType(Type.NEWS);
        shared.setTitle(ARTICLE);
        ShareActivity screen = AppTestSupport.build(ShareActivity.class, new Intent(main, ShareActivity.class).putExtra("shareable", shared));
        // Here the points request must name member 10002 as well as content 6601, so the logged-in
        // member is checked too.
        int points = AppTestSupport.requests("addScoreByshareContent", "memberId=10002", "contentId=6601");
        SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
        answer.errCode = 0;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(answer);
        AppTestSupport.waitForRequests(points + 1, "addScoreByshareContent", "memberId=10002", "contentId=6601");
        // close_dialog must finish the share screen.
        tap(screen.findViewById(R.id.close_dialog));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCollectButtonFollowsTheStandIn() throws Exception {
        // Member 10002 already has 6601 collected on the backend, so the button starts filled and
        // the first tap removes it.
        AppTestSupport.logIn(10002, "李老师", "13800000002");
        NewsDetailTemplateActivity article = openArticle();
        assertEquals(R.drawable.grarlly_collect, drawable(article, R.id.btn_collect));
        tap(article.findViewById(R.id.btn_collect));
        waitForToast("取消收藏成功");
        // news_collect is the uncollected drawable; the next tap collects the article again and
        // restores grarlly_collect.
        assertEquals(R.drawable.news_collect, drawable(article, R.id.btn_collect));
        tap(article.findViewById(R.id.btn_collect));
        waitForToast("收藏成功");
        assertEquals(R.drawable.grarlly_collect, drawable(article, R.id.btn_collect));
    }

    @Test
    public void theTextSizeIsChosenFromTheArticleAndFromSettings() throws Exception {
        NewsDetailTemplateActivity article = openArticle();
        WebView web = AppTestSupport.webView(article.getWindow().getDecorView());
        // Robolectric loads no page content, so onPageFinished is fired by hand to run the
        // client's finish handling before the size is changed.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        tap(shareSheet(article).findViewById(R.id.change_text_size));
        AppTestSupport.settle(100);
        // Choosing 大 in the size dialog must set the WebView's text zoom to 110 percent.
        AppTestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "大").performClick();
        assertEquals(110, web.getSettings().getTextZoom());

        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(4).select();
        AppTestSupport.settle(300);
        tap(main.findViewById(R.id.rl_mysetting));
        UserSettingActivity settings = AppTestSupport.started(main, UserSettingActivity.class);
        // The settings screen shows the same choice, 大, before anything is changed there, and
        // shows 超大 after picking it.
        assertEquals("大", AppTestSupport.text(settings, R.id.textSize_set_text));
        tap(settings.findViewById(R.id.ll_textSize_set));
        AppTestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "超大").performClick();
        assertEquals("超大", AppTestSupport.text(settings, R.id.textSize_set_text));
    }

    @Test
    public void aTipOffsCommentListTakesACommentFromItsDialog() throws Exception {
        AppTestSupport.logIn(10002, "李老师", "13800000002");
        // Opens the comment list of tip-off 7001 directly, without going through the tip-off
        // screens.
        OpenHandler.openBaoliaoCommentActivity(main, 7001);
        CommentActivity list = AppTestSupport.started(main, CommentActivity.class);
        // Here publishing opens a dialog rather than an editor activity, and the dialog's views
        // are found by their texts.
        tap(list.findViewById(R.id.btn_comment_publish));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View send = AppTestSupport.withText(dialog.getWindow().getDecorView(), "发送");
        tap(send);
        // The input is later found as the dialog's view with empty text, which only works while
        // nothing has been typed.
        assertTrue(ShadowToast.showedToast("请输入评论内容"));
        ((EditText) AppTestSupport.withText(dialog.getWindow().getDecorView(), "")).setText("这条爆料的后续呢？");
        // The same send button now posts; the comment must appear in the list and the dialog must
        // close.
        tap(send);
        rows(list, "这条爆料的后续呢？");
        assertFalse(dialog.isShowing());
    }

    // ---------------- helpers ----------------

    /** Opens the article from the 杭州 column of the 资讯 tab. */
    private NewsDetailTemplateActivity openArticle() throws Exception {
        // The column's pages load asynchronously, so after switching to 杭州 the current page's list
        // is polled.
        AppTestSupport.selectTab((TabLayout) main.findViewById(R.id.column_tab_layout), "杭州");
        final ViewPager pager = (ViewPager) main.findViewById(R.id.column_view_pager);
        // One-slot array so the anonymous Callable can hand the found row back out.
        final View[] row = new View[1];
        AppTestSupport.waitUntil("row " + ARTICLE, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The current page's fragment, its view, its list or the list's adapter may not
                // exist yet; each null makes the poll return false and repeat.
                View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
                RecyclerView list = page == null ? null : (RecyclerView) page.findViewById(R.id.recyclerView);
                row[0] = list == null || list.getAdapter() == null ? null : AppTestSupport.rowWith(list, ARTICLE);
                return row[0] != null;
            }
        });
        tap(row[0]);
        // The detail is built from main's next started intent; its WebView comes later, so the
        // helper waits for it before returning.
        final NewsDetailTemplateActivity article = AppTestSupport.started(main, NewsDetailTemplateActivity.class);
        AppTestSupport.waitUntil("article", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestSupport.webView(article.getWindow().getDecorView()) != null;
            }
        });
        return article;
    }

    /** Opens the article's share sheet and returns its view. */
    private static View shareSheet(NewsDetailTemplateActivity article) throws Exception {
        tap(article.findViewById(R.id.btn_bottom_share));
        AppTestSupport.settle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog is not a showing ShareDialogFragment, for example a dialog
        // left over from an earlier tap.
        assertTrue(dialog instanceof ShareDialogFragment && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /**
     * Returns the resource id the ImageView's current drawable was created from, so icon states
     * compare as resource ids.
     */
    private static int drawable(Activity activity, int id) {
        return shadowOf(((android.widget.ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Toasts from background replies appear after the tap returns, so this polls; showedToast
     * looks at every toast shown so far, so an earlier identical toast also satisfies it.
     */
    private static void waitForToast(final String text) throws Exception {
        AppTestSupport.waitUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** Taps a view once the click guards' interval since the last tap has passed. */
    private static void tap(View view) throws Exception {
        // assertTrue fails when the view has no click listener, since performClick then returns
        // false.
        AppTestSupport.settle(350);
        assertTrue(view.performClick());
    }

    /** Taps a view in the row that shows text, as the row is bound at the time of the tap. */
    private static void tapIn(RecyclerView list, String text, int id) throws Exception {
        AppTestSupport.settle(350);
        // Throws if no bound row shows text at tap time, because rowWith then gives null.
        assertTrue(AppTestSupport.rowWith(list, text).findViewById(id).performClick());
    }

    /** Types the text into the comment editor, sends it and waits for the editor to close. */
    private static void send(final CommentEditTextActivity editor, String text) throws Exception {
        ((EditText) editor.findViewById(R.id.messageEdit)).setText(text);
        tap(editor.findViewById(R.id.btn_submit));
        AppTestSupport.waitUntil("comment sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The editor finishes itself after a successful send, so finishing marks the
                // comment as accepted.
                return editor.isFinishing();
            }
        });
    }

    /** The screen's list once a row shows text. */
    private static RecyclerView rows(Activity activity, String text) throws Exception {
        // Every list screen used here keeps its list under loadmore_recycler_view.
        return AppTestSupport.listWith((RecyclerView) activity.findViewById(R.id.loadmore_recycler_view), text);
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

}

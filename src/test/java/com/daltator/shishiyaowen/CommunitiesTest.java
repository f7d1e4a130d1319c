/*
 * Robolectric tests, run on a 360x640dp xhdpi screen, that drive the self-media, medical circle
 * and writer union screens against BackendServer started as a proxy. Screens are either built
 * directly or reached by taps; after a tap, start builds the activity from the intent its parent
 * just fired. Taps, waits and text lookups go through AppTestSupport and VideoTest. Local helpers
 * find follow buttons, ranked hot-list rows and shown tabs by their texts, and loadTemplate
 * finishes a detail's template page by hand to reach its script bridge. setUp turns ButterKnife's
 * click guard back on and logOut clears the member after every test.
 */
package com.daltator.shishiyaowen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;


import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.comment.CommentEditTextActivity;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.baoliao.bean.NewBaoLiaoDetail;
import com.daltator.shishiyaowen.ui.medicalcircle.CircleFocusListActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.CircleFocusMainListActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.CircleMyMessageActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.CircleSearchResultActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.CircleUserCenterActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.MineMyarticleActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.MyExchangeDetailActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.MyShowAllCommentActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.NewsDetailCirCleTemplateActivity;
import com.daltator.shishiyaowen.ui.medicalcircle.fragment.MedicalCircleFragment;
import com.daltator.shishiyaowen.ui.news.NewsDetailTemplateActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.CategoryDownMediaListActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.MediaDetailActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.MoreSubMediaActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.MySubMediaActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.SearchSubMediaActivity;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.ui.writerunion.PersonalEssayActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Communities: self-media subscriptions, the medical circle and the writer union.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunitiesTest {

    @Before
    public void setUp() throws Exception {
        // Started first, so every activity built in the test reaches the backend.
        BackendServer.startAsProxy();
        // ButterKnife turns taps back on from a main-looper message; an earlier test that ended
        // before it ran leaves them off.
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // enabled is a private static field, so it needs setAccessible and is set with a null
        // target.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void logOut() {
        // The member lives on in User's singleton, past this test's application.
        User.logout(RuntimeEnvironment.getApplication());
    }

    // ---------------- self-media ----------------

    @Test
    public void aMediaAccountFollowedFromTheNewsTabShowsInMySubscriptions() throws Exception {
        // Keeps the controller, not just the activity, so the main screen can be paused and
        // resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View root = main.getWindow().getDecorView();
        // The cached columns come first, the server's follow and rebuild the pages.
        AppTestSupport.settle(1500);
        // The 媒体号 column is picked from main's column tab layout.
        VideoTest.selectTab(main, R.id.column_tab_layout, "媒体号");
        // 最新: the newest contents of all accounts; a row opens its article.
        AppTestSupport.tap(AppTestSupport.row(VideoTest.waitForText(root, "冬季流感高发 专家教你科学防护")));
        // Content ids travel in the cid extra; 1101 belongs to the row tapped in 最新.
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1101, article.getIntExtra("cid", 0));

        // selectTab searches the whole window, so it finds 关注 in whichever shown tab layout holds
        // it.
        selectTab(root, "关注");
        AppTestSupport.tap(VideoTest.waitForText(root, "更多"));
        // start builds the screen from the intent fired by the 更多 tap.
        MoreSubMediaActivity more = start(main, MoreSubMediaActivity.class);
        View moreRoot = more.getWindow().getDecorView();
        AppTestSupport.tap(followButton(moreRoot, "城市频道", "关注"));
        // As a guest, following only starts login, and the button keeps reading 关注, which the next
        // followButton call relies on.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        AppTestSupport.tap(followButton(moreRoot, "城市频道", "关注"));
        // followButton polls until that row reads 已关注, so the follow has been answered before the
        // test goes on.
        followButton(moreRoot, "城市频道", "已关注");

        // Back on the followed page, its contents open.
        controller.pause().resume();
        // After the pause and resume, the followed account's content is expected on the 关注 page
        // and is scrolled into view.
        AppTestSupport.tap(AppTestSupport.row(AppTestSupport.scrollTo(root, "杭州地铁新线路开通试运营")));
        // The tapped row must open content 1006.
        assertEquals(1006, shadowOf(main).getNextStartedActivity().getIntExtra("cid", 0));
        AppTestSupport.tap(main.findViewById(R.id.ll_my_subscription));
        View mine = start(main, MySubMediaActivity.class).getWindow().getDecorView();
        // Unfollowing from My subscriptions flips the button back to 关注 in place; a fresh screen
        // then checks the server's list.
        AppTestSupport.tap(followButton(mine, "城市频道", "已关注"));
        followButton(mine, "城市频道", "关注");
        View again = Robolectric.buildActivity(MySubMediaActivity.class).setup().get().getWindow().getDecorView();
        VideoTest.waitForText(again, "我的订阅");
        // Waits for the title and then 500 ms more, so the list has had time to load before the
        // absence check; checked earlier, an unloaded list would pass as well.
        AppTestSupport.settle(500);
        assertFalse(AppTestSupport.visibleTexts(again).contains("城市频道"));
    }

    @Test
    public void categoriesLeadToAnAccountPageWhoseFollowButtonTogglesAndSearchFindsAccounts() throws Exception {
        // Logged in before the screens are built, so the follow on the account page goes through
        // instead of starting login.
        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        MediaCategoryActivity categories = Robolectric.buildActivity(MediaCategoryActivity.class).setup().get();
        AppTestSupport.tap(AppTestSupport.row(VideoTest.waitForText(categories.getWindow().getDecorView(), "文旅")));
        // Each level is built from the intent the previous screen fired on the row tap.
        CategoryDownMediaListActivity down = start(categories, CategoryDownMediaListActivity.class);
        AppTestSupport.tap(AppTestSupport.row(VideoTest.waitForText(down.getWindow().getDecorView(), "文旅杭州")));
        MediaDetailActivity detail = start(down, MediaDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        VideoTest.waitForText(page, "西湖边的冬日暖阳");
        // The account starts at 860 fans; a screen reopened for id 504 after following must read
        // 861.
        VideoTest.waitForText(page, "粉丝860人");
        TextView follow = (TextView) detail.findViewById(R.id.sub);
        AppTestSupport.tap(follow);
        AppTestSupport.waitForText(follow, "已关注");
        MediaDetailActivity reopened = Robolectric.buildActivity(MediaDetailActivity.class, new Intent().putExtra("id", 504)).setup().get();
        VideoTest.waitForText(reopened.getWindow().getDecorView(), "粉丝861人");
        follow = (TextView) reopened.findViewById(R.id.sub);
        // The reopened screen must already show 已关注 from the server before it is tapped to
        // unfollow.
        assertEquals("已关注", follow.getText().toString());
        AppTestSupport.tap(follow);
        AppTestSupport.waitForText(follow, "关注");

        // A category list that fails says so, and a pull asks for it again.
        BackendServer.stop();
        MediaDetailActivity failed;
        try {
            failed = Robolectric.buildActivity(MediaDetailActivity.class, new Intent().putExtra("id", 504)).setup().get();
            AppTestSupport.waitForToast("网络异常");
        } finally {
            BackendServer.startAsProxy();
        }
        ((SmartRefreshLayout) failed.findViewById(R.id.refreshLayout)).autoRefresh();
        VideoTest.waitForText(failed.getWindow().getDecorView(), "西湖边的冬日暖阳");

        // The categories screen built earlier is still alive, so its search entry can be tapped.
        AppTestSupport.tap(categories.findViewById(R.id.tv_search));
        SearchSubMediaActivity search = start(categories, SearchSubMediaActivity.class);
        EditText word = (EditText) search.findViewById(R.id.input_search);
        word.setText("健康");
        // The search runs on the keyboard's search action rather than on typing, so onEditorAction
        // is called by hand.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        VideoTest.waitForText(search.getWindow().getDecorView(), "健康时报");
    }

    // ---------------- medical circle ----------------

    @Test
    public void theCircleShowsItsArticlesPostsPunchCardAndHotList() throws Exception {
        // Member 10002 is logged in before the fragment is built, so the punch button gets a
        // member's state instead of 去登录.
        AppTestSupport.logIn(10002, "李老师", "13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is added straight over main's content with commitNow, so its view exists at
        // once without going through tabs.
        MedicalCircleFragment circle = new MedicalCircleFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circle).commitNow();
        View root = circle.getView();
        AppTestSupport.tap(AppTestSupport.row(VideoTest.waitForText(root, "高血压患者冬季用药提醒")));
        Intent article = shadowOf(main).getNextStartedActivity();
        // Circle articles open NewsDetailCirCleTemplateActivity, not the news detail, with cid
        // 6001.
        assertEquals(NewsDetailCirCleTemplateActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(6001, article.getIntExtra("cid", 0));
        // The circles row: joining one changes its button.
        TextView join = (TextView) AppTestSupport.row(AppTestSupport.scrollTo(root, "运动康复")).findViewById(R.id.channel_sub);
        // join is the channel_sub view of the row showing 运动康复; waitForText then waits for its
        // text to become 已关注.
        AppTestSupport.tap(join);
        AppTestSupport.waitForText(join, "已关注");

        selectTab(root, "交流");
        AppTestSupport.tap(AppTestSupport.row(VideoTest.waitForText(root, "今天参加了社区义诊")));
        // Posts in 交流 open with a BID extra; 7101 is the post tapped.
        assertEquals(7101, shadowOf(main).getNextStartedActivity().getIntExtra("BID", 0));
        // Approved tip-offs are posts of the circle too.
        AppTestSupport.scrollTo(root, "菜市场新增便民服务点");

        selectTab(root, "打卡");
        final TextView punch = (TextView) root.findViewById(R.id.btn_punch);
        AppTestSupport.waitUntil("punch card", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the server has given the button a state: non-empty and not the guest
                // label.
                return punch.getText().length() > 0 && !"去登录".contentEquals(punch.getText());
            }
        });
        // The button may already read 今日已打卡, so it is tapped only while it offers 打卡; either way
        // it must end as 今日已打卡.
        if ("打卡".contentEquals(punch.getText())) {
            AppTestSupport.tap(punch);
        }
        AppTestSupport.waitForText(punch, "今日已打卡");

        selectTab(root, "热榜");
        // ranked accepts any rank, so the hot list's order does not matter here.
        ranked(root, "高血压患者冬季用药提醒");
        AppTestSupport.tap(AppTestSupport.row(ranked(root, "今天参加了社区义诊")));
        assertEquals(7101, shadowOf(main).getNextStartedActivity().getIntExtra("BID", 0));
    }

    @Test
    public void myArticlesOpenAPostWithItsCommentsAuthorAndCommentScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.tap(main.findViewById(R.id.rl_myarticle));
        // As a guest, My articles starts login.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        // xUtils drops a second tap within 300 ms.
        AppTestSupport.settle(400);
        AppTestSupport.tap(main.findViewById(R.id.rl_myarticle));
        // start builds the screen from the intent fired by the second tap, once logged in.
        MineMyarticleActivity mine = start(main, MineMyarticleActivity.class);
        // Newest first: posts published meanwhile may come before these.
        AppTestSupport.scrollTo(mine.getWindow().getDecorView(), "我的减脂餐分享");
        AppTestSupport.tap(AppTestSupport.row(AppTestSupport.scrollTo(mine.getWindow().getDecorView(), "晨跑打卡第30天")));
        // peek leaves the intent in place, so start still receives it, and the same intent
        // rebuilds the post screen later.
        Intent opened = shadowOf(mine).peekNextStartedActivity();
        MyExchangeDetailActivity post = start(mine, MyExchangeDetailActivity.class);
        View page = post.getWindow().getDecorView();
        VideoTest.waitForText(page, "坚持一个月，体重降了两公斤。");
        // The comment row is kept for the reply tap further down.
        View comment = AppTestSupport.row(VideoTest.waitForText(page, "坚持就是胜利"));

        // The post's like goes out with the post's id, once.
        AppTestSupport.tap(post.findViewById(R.id.tv_zan));
        AppTestSupport.waitForToast("点赞成功");
        AppTestSupport.tap(post.findViewById(R.id.tv_zan));
        AppTestSupport.waitForToast("您已经赞过了");
        // Exactly one like request names 7102, so the refused second tap sent none.
        assertEquals(1, AppTestSupport.requests("addTopDataByContent", "contentId=7102"));

        // A reply lands under that comment of that post.
        AppTestSupport.tap(comment.findViewById(R.id.tv_reply));
        // The reply uses the shared comment editor, started from the post screen.
        CommentEditTextActivity reply = start(post, CommentEditTextActivity.class);
        ((EditText) reply.findViewById(R.id.messageEdit)).setText("一起加油");
        AppTestSupport.tap(reply.findViewById(R.id.btn_submit));
        AppTestSupport.waitForToast("评论成功");
        // A fresh post screen built from the saved intent reloads the comments, and the replied
        // comment's jump link must then read 1条回复>.
        View reopened = AppTestSupport.build(MyExchangeDetailActivity.class, opened).getWindow().getDecorView();
        View replied = AppTestSupport.row(VideoTest.waitForText(reopened, "坚持就是胜利"));
        assertEquals("1条回复>", ((TextView) replied.findViewById(R.id.tv_reply_jump)).getText().toString());

        AppTestSupport.tap(post.findViewById(R.id.btn_comment_publish));
        // The comment screen receives the post as a Content extra named content, with id 7102 and
        // content type 16.
        Intent comments = shadowOf(post).getNextStartedActivity();
        Content content = (Content) comments.getSerializableExtra("content");
        assertEquals(7102, content.getId());
        assertEquals(16, content.getContentType());
        AppTestSupport.settle(100);

        AppTestSupport.tap(post.findViewById(R.id.linear_user));
        CircleUserCenterActivity author = start(post, CircleUserCenterActivity.class);
        // The author page must show the author's name and 晨跑打卡第30天.
        VideoTest.waitForText(author.getWindow().getDecorView(), "读者小王");
        VideoTest.waitForText(author.getWindow().getDecorView(), "晨跑打卡第30天");
        // 我的减脂餐分享 must not be among the author page's visible texts.
        assertFalse(AppTestSupport.visibleTexts(author.getWindow().getDecorView()).contains("我的减脂餐分享"));
        // The member's tip-offs are among their articles.
        AppTestSupport.scrollTo(mine.getWindow().getDecorView(), "文三路口路灯坏了一个月");
    }

    @Test
    public void aCircleArticleFillsItsTemplateAndVotesThroughTheBridge() throws Exception {
        // Content type 5 with cid 6001; the detail's web view is created later, so it is polled
        // for.
        final NewsDetailCirCleTemplateActivity detail = Robolectric.buildActivity(NewsDetailCirCleTemplateActivity.class,
                new Intent().putExtra("cid", 6001).putExtra("contentType", 5)).setup().get();
        AppTestSupport.waitUntil("the article", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.webView_text) != null;
            }
        });
        // loadTemplate fires the page load by hand and returns the object the page script calls.
        Object bridge = loadTemplate(detail);
        String body = (String) AppTestSupport.callBridge(bridge, "getBody");
        // The body handed to the page must carry both the article title and the vote question.
        assertTrue(body, body.contains("高血压患者冬季用药提醒") && body.contains("你会定期测量血压吗？"));

        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        final Object page = bridge;
        // Calls submitVote with 3101, 31012 and an empty string, now that a member is logged in.
        AppTestSupport.callBridge(page, "submitVote", "3101", "31012", "");
        // The server counts the vote in its ballot and the page is given the result.
        AppTestSupport.waitUntil("the vote", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Polls getVoteResult until its text contains 投票成功.
                return String.valueOf(AppTestSupport.callBridge(page, "getVoteResult")).contains("投票成功");
            }
        });

        // Content type 9 with cid 6002 uses the same template, and its body must name the video
        // file c6002.mp4.
        final NewsDetailCirCleTemplateActivity video = Robolectric.buildActivity(NewsDetailCirCleTemplateActivity.class,
                new Intent().putExtra("cid", 6002).putExtra("contentType", 9)).setup().get();
        AppTestSupport.waitUntil("the video", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return video.findViewById(R.id.webView_text) != null;
            }
        });
        body = (String) AppTestSupport.callBridge(loadTemplate(video), "getBody");
        assertTrue(body, body.contains("c6002.mp4"));
    }

    @Test
    public void tagsSearchMessagesAndAllCommentsWorkWhenLaunched() throws Exception {
        CircleFocusMainListActivity picker = Robolectric.buildActivity(CircleFocusMainListActivity.class).setup().get();
        AppTestSupport.tap(VideoTest.waitForText(picker.getWindow().getDecorView(), "儿科"));
        // Picking 儿科 and confirming with iv_choose stores the choice; a list screen built after
        // the 500 ms pause with flag true must show that tag in white.
        AppTestSupport.tap(picker.findViewById(R.id.iv_choose));
        AppTestSupport.settle(500);
        CircleFocusListActivity chosen = Robolectric.buildActivity(CircleFocusListActivity.class,
                new Intent().putExtra("flag", true)).setup().get();
        TextView tag = (TextView) VideoTest.waitForText(chosen.getWindow().getDecorView(), "儿科");
        assertEquals(chosen.getResources().getColor(R.color.white), tag.getCurrentTextColor());

        CircleSearchResultActivity search = Robolectric.buildActivity(CircleSearchResultActivity.class).setup().get();
        EditText word = (EditText) search.findViewById(R.id.input_search);
        word.setText("儿科");
        // The field is given focus by hand before the search action is sent.
        shadowOf(search).setCurrentFocus(word);
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = search.getWindow().getDecorView();
        // The search for 儿科 must list this video.
        VideoTest.waitForText(results, "视频｜小儿发热护理要点");
        // The search sends no device id, so it cannot tell which circles this device follows.
        TextView follow = (TextView) search.findViewById(R.id.channel_sub);
        AppTestSupport.tap(follow);
        AppTestSupport.waitForText(follow, "已关注");

        // Messages need a member; member 10001's list must include the comment member 10002 left
        // on 10001's post.
        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        CircleMyMessageActivity messages = Robolectric.buildActivity(CircleMyMessageActivity.class).setup().get();
        VideoTest.waitForText(messages.getWindow().getDecorView(), "李老师 评论了《晨跑打卡第30天》：坚持就是胜利");

        // Only the id is set on the bean, and the screen must load the comments of post 7101 from
        // it.
        NewBaoLiaoDetail.DataBean post = new NewBaoLiaoDetail.DataBean();
        post.setId(7101);
        MyShowAllCommentActivity all = Robolectric.buildActivity(MyShowAllCommentActivity.class,
                new Intent().putExtra(MyShowAllCommentActivity.EXTRA_BEAN, post)).setup().get();
        VideoTest.waitForText(all.getWindow().getDecorView(), "辛苦了，为你点赞！");
    }

    // ---------------- writer union ----------------

    @Test
    public void theWriterColumnListsWritersWhoseEssaysOpen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // Waits 1.5 s, as the media test does, for the columns to settle before picking 作家.
        AppTestSupport.settle(1500);
        VideoTest.selectTab(main, R.id.column_tab_layout, "作家");
        // Each genre tab lists its writers: 苏晚 under 诗歌, and 林清, tapped next, under 散文.
        selectTab(root, "诗歌");
        VideoTest.waitForText(root, "苏晚");
        selectTab(root, "散文");
        AppTestSupport.tap(AppTestSupport.row(VideoTest.waitForText(root, "林清")));
        PersonalEssayActivity writer = start(main, PersonalEssayActivity.class);
        View page = writer.getWindow().getDecorView();
        VideoTest.waitForText(page, "省作协会员，散文集《山居笔记》作者");
        AppTestSupport.tap(AppTestSupport.row(VideoTest.waitForText(page, "炉火边的旧书")));
        // The essay must open the news detail with cid 1202.
        Intent essay = shadowOf(writer).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), essay.getComponent().getClassName());
        assertEquals(1202, essay.getIntExtra("cid", 0));

        // The essay's author line leads back to its writer through the page's bridge.
        final NewsDetailTemplateActivity article = Robolectric.buildActivity(NewsDetailTemplateActivity.class, essay).setup().get();
        AppTestSupport.waitUntil("the essay", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return article.findViewById(R.id.webView_text) != null;
            }
        });
        android.webkit.WebView web = (android.webkit.WebView) article.findViewById(R.id.webView_text);
        // Firing onPageFinished by hand lets the detail hand its body to the page, after which the
        // java interface serves it.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("java");
        // getBody returns JSON, and its authorId is the value the page script passes on.
        String authorId = new org.json.JSONObject((String) AppTestSupport.callBridge(bridge, "getBody")).getString("authorId");
        // Reads the page script from the source tree, relative to the working directory, to check
        // that the author line calls clickAuthor with the article's authorId as a string.
        String script = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/assets/detail_news/news.js")), "UTF-8");
        assertTrue(script.contains("java.clickAuthor(String(article.authorId))"));
        // Calling the bridge the way the script would must open the writer page with cid 4101.
        AppTestSupport.callBridge(bridge, "clickAuthor", authorId);
        assertEquals(4101, shadowOf(article).getNextStartedActivity().getIntExtra("cid", 0));
    }

    // ---------------- helpers ----------------

    /** Builds the activity that from has just started. */
    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        // Tries the parent first and falls back to the application, for activities started through
        // the application context.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return AppTestSupport.build(cls, next);
    }

    /** Finishes loading the detail's template page and returns its script bridge. */
    private static Object loadTemplate(Activity detail) throws Exception {
        // The view under webView_text is a com.tencent.smtt.sdk.WebView; getView gives the
        // platform WebView whose shadow records loads and interfaces.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.webView_text)).getView();
        // Both content types tested here load the same asset page, 001.html.
        assertEquals("file:///android_asset/detail_horizon/001.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        AppTestSupport.settle(100);
        // After the finish callback the detail fills the page by loading a javascript:setBody(
        // URL, so this confirms the body was sent.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:setBody("));
        // The bridge is registered under the name java, the name the page script uses.
        return shadowOf(web).getJavascriptInterface("java");
    }

    /** The hot list's row text for title, whatever its rank ("NN  title"). */
    private static View ranked(final View root, final String title) throws Exception {
        final View[] found = new View[1];
        AppTestSupport.waitUntil(title, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Tries ranks 1 to 20 in two-digit form with two spaces; rank 3 of 运动康复 would be
                // 03  运动康复.
                for (int rank = 1; rank <= 20 && found[0] == null; rank++) {
                    found[0] = AppTestSupport.find(root, String.format("%02d  %s", rank, title));
                }
                if (found[0] == null) {
                    // Scrolls the lists when no rank matched, so rows further down are bound by
                    // the next poll.
                    AppTestSupport.scrollLists(root);
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Waits until the list row of the account named name shows state on its follow button, and returns the button. */
    private static View followButton(final View root, final String name, final String state) throws Exception {
        final View[] button = new View[1];
        AppTestSupport.waitUntil(name + " " + state, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The account name finds its row, and the follow button is that row's subStatetv;
                // the poll ends only once the button's text equals state.
                View title = AppTestSupport.find(root, name);
                button[0] = title == null ? null : AppTestSupport.row(title).findViewById(R.id.subStatetv);
                return button[0] != null && state.equals(((TextView) button[0]).getText().toString());
            }
        });
        return button[0];
    }

    /** Selects the shown tab of that name, in whichever tab layout holds it. */
    private static void selectTab(View view, String name) throws Exception {
        TabLayout.Tab tab = findTab(view, name);
        assertTrue("tab " + name, tab != null);
        tab.select();
        // The 300 ms settle lets the selected page load before the caller looks for its rows.
        AppTestSupport.settle(300);
    }

    private static TabLayout.Tab findTab(View view, String name) {
        // Only shown layouts count, so a hidden tab layout holding a tab of the same name is
        // passed over.
        if (view instanceof TabLayout && view.isShown()) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (name.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                    return tabs.getTabAt(i);
                }
            }
        }
        // Depth-first over the children, so the first shown match in view order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TabLayout.Tab tab = findTab(((ViewGroup) view).getChildAt(i), name);
                if (tab != null) {
                    return tab;
                }
            }
        }
        // null when no shown layout has the tab; selectTab turns that into a failed assertion.
        return null;
    }
}

/*
 * Opens the main screen under Robolectric against a local backend server and checks that each kind
 * of item in the news columns opens the right screen. Most tests pick a column tab through
 * column(), which waits for the current pager page's RecyclerView to fill. They then tap a row
 * through tap(), which clears the app's static tap time by reflection and returns the Intent that
 * was started. Each test builds the target activity from that Intent and waits on its views,
 * because lists and pages load asynchronously. State that outlives a test is put back in tearDown:
 * the city system property and the signed-in member.
 */
package com.daltator.shishiyaowen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.LocationClient;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.modules.view_hodler.TopNewsViewHolder;
import com.daltator.shishiyaowen.modules.view_hodler.TwentyFourHotViewHolder2;
import com.daltator.shishiyaowen.ui.audio.AudioDetailVerticalActivity;
import com.daltator.shishiyaowen.ui.composite.MultipleColumnListActivity;
import com.daltator.shishiyaowen.ui.composite.MultipleContentListActivity;
import com.daltator.shishiyaowen.ui.gallery.activity.GalleryDetailActivity;
import com.daltator.shishiyaowen.ui.gallery.activity.ImagesActivity;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.news.NewsDetailTemplateActivity;
import com.daltator.shishiyaowen.ui.news.viewholder.ADViewHolder182;
import com.daltator.shishiyaowen.ui.news.viewholder.SuperNewsMediaViewHolder;
import com.daltator.shishiyaowen.ui.news.viewholder.SuperNewsSpecialViewHolder;
import com.daltator.shishiyaowen.ui.special.SpecialActivity;
import com.daltator.shishiyaowen.ui.special.SpecialColumnDetailsActivity;
import com.daltator.shishiyaowen.ui.special.SpecialMoreListActivity;
import com.daltator.shishiyaowen.ui.special.SpecialTabActivity;
import com.daltator.shishiyaowen.ui.viewholder.TopViewHolder;
import com.daltator.shishiyaowen.ui.weather.activity.SelectedCityActivity;
import com.daltator.shishiyaowen.ui.web.WebBoxActivity;
import com.daltator.shishiyaowen.ui.web.WebLinkActivity;
import com.daltator.shishiyaowen.utils.BizUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 资讯 tab's lists (要闻, 推荐, the local city column) and the items they open, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsItemsTest {

    /**
     * Rebuilt for each test in setUp; tap() and the intent checks read the activities it starts,
     * and tearDown logs out through it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Started before the activity is built, so any request the activity makes while being set
        // up reaches the backend server.
        BackendServer.startAsProxy();
        // The SDKs start as after the privacy consent (once: the image loader outlives a test's application).
        AppTestSupport.startSdksOnce();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Only the local-column test sets this property; clearing it keeps later tests off the
        // city it picked.
        System.clearProperty(LocationClient.CITY_PROPERTY);
        // The refresh and vote tests sign a member in; logging out here keeps that member from
        // carrying into a later test.
        User.logout(main);
    }

    @Test
    public void yaowenShowsEveryRowKindRefreshesAndLoadsMoreAndRecommendListsToo() throws Exception {
        RecyclerView list = column("要闻", null);
        // Collects the holder class of every row, so one set check covers all row kinds no matter
        // their order.
        Set<Class<?>> kinds = new HashSet<Class<?>>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            kinds.add(AppTestSupport.holderAt(list, i).getClass());
        }
        // Each listed holder class must appear at least once; the failure message prints the set
        // actually found.
        for (Class<?> kind : new Class<?>[]{TopViewHolder.class, TopNewsViewHolder.class, TwentyFourHotViewHolder2.class,
                SuperNewsSpecialViewHolder.class, ADViewHolder182.class, SuperNewsMediaViewHolder.class}) {
            assertTrue(kind.getSimpleName() + " in " + kinds, kinds.contains(kind));
        }
        // The refresh layout is the list's direct parent in the column page.
        SmartRefreshLayout refresh = (SmartRefreshLayout) ((View) list.getParent());
        // A baseline count, so the wait below needs a new request rather than being met by the
        // first load.
        int before = AppTestSupport.requests("getYaowenChannelData");
        // Refreshed for a member, the self-media row shows the accounts the member follows.
        AppTestSupport.logIn(10002, "李老师", "13800000002");
        refresh.autoRefresh();
        // Waits for one request beyond the baseline: the refresh, now sent for the signed-in
        // member.
        AppTestSupport.waitForRequests(before + 1, "getYaowenChannelData");
        // The rows are only checked once the layout is idle again, after the refresh has finished.
        waitForState(refresh);
        final RecyclerView rows = list;
        // The first self-media row decides the result; until one is bound, the check returns false
        // and waiting goes on.
        AppTestSupport.waitUntil("要闻观察 followed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                    RecyclerView.ViewHolder holder = AppTestSupport.holderAt(rows, i);
                    if (holder instanceof SuperNewsMediaViewHolder) {
                        View name = AppTestSupport.find(holder.itemView, "要闻观察");
                        // Finds the row holding the 要闻观察 name and reads its subscribe label; 已关注
                        // means the refreshed data marked the account as followed.
                        return "已关注".equals(((TextView) AppTestSupport.row(name).findViewById(R.id.channel_sub)).getText().toString());
                    }
                }
                return false;
            }
        });
        refresh.autoLoadMore();
        // Load more is confirmed by a channel request carrying the pageNo=1 parameter.
        AppTestSupport.waitForRequests(1, "getYaowenChannelData", "pageNo=1,");

        // The recommend column is ready once a known video row is bound; it must then hold more
        // than five rows.
        RecyclerView hot = column("推荐", "视频｜一分钟看懂新版医保政策");
        assertTrue(hot.getAdapter().getItemCount() > 5);
        // The recommend rows must come from the recommendation endpoint, not from the 要闻 channel
        // request.
        assertTrue(BackendServer.requests().toString().contains("recommend.newsapp.example/recommend/client/smartRecommend"));
    }

    @Test
    public void localColumnSwitchesToThePickedCity() throws Exception {
        // Set before the local column loads, so the city picker's current-location button shows
        // 宁波市.
        System.setProperty(LocationClient.CITY_PROPERTY, "宁波市");
        // Before any pick, the local column is 杭州 and shows its own news.
        column("杭州", "杭州地铁新线路开通试运营");
        // The select-city control lives in the current pager page, so it is found through
        // page(pager).
        AppTestSupport.tap(page((ViewPager) main.findViewById(R.id.column_view_pager)).findViewById(R.id.rl_selcet_city));
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectedCityActivity.class.getName(), pick.getComponent().getClassName());

        // The picker is built from the Intent main started, so it gets the same extras.
        final SelectedCityActivity city = Robolectric.buildActivity(SelectedCityActivity.class, pick).setup().get();
        final RecyclerView grid = (RecyclerView) city.findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil("cities", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least two cities must be bound before the 宁波 row can be tapped.
                return grid.getAdapter().getItemCount() >= 2;
            }
        });
        assertEquals("宁波市", ((TextView) city.findViewById(R.id.btn_current_location)).getText().toString());
        AppTestSupport.tap(AppTestSupport.rowWith(grid, "宁波"));
        // Picking a city sets a result and finishes the picker.
        assertTrue(city.isFinishing());

        // The picker's result Intent is handed back to main, as the framework would on return.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        // The local tab now carries the picked city's name and shows its news.
        column("宁波", "宁波舟山港年吞吐量再创新高");
    }

    @Test
    public void articleShowsItsTemplateCommentCountAndMediaAndTakesAVote() throws Exception {
        Intent open = tap(column("要闻", null), "民生实事项目征集投票开始");
        NewsDetailTemplateActivity article = Robolectric.buildActivity(NewsDetailTemplateActivity.class, open).setup().get();
        // The article is drawn by a bundled HTML template; the wait ends when the web view's last
        // loaded URL is that asset.
        final WebView web = page(article, "file:///android_asset/detail_news/002.html");
        // Opening the asset throws if it is not bundled, so this confirms the template file
        // exists.
        article.getAssets().open("detail_news/002.html").close();
        assertEquals("1", AppTestSupport.text(article, R.id.comment_number));
        assertEquals("要闻观察", AppTestSupport.text(article, R.id.media_name));

        // The engine has loaded the template: the activity hands it the article.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        AppTestSupport.settle(100);
        // The activity passes the article by loading a javascript:setBody(...) URL.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:setBody("));
        // The page reaches Java through the object registered under the name java.
        Object page = shadowOf(web).getJavascriptInterface("java");
        assertTrue((String) AppTestSupport.callBridge(page, "getBody"), ((String) AppTestSupport.callBridge(page, "getBody")).contains("你最关心哪项民生实事？"));

        // The vote is sent by a signed-in member.
        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        // Votes for option 2 through the same bridge the page's script would call.
        AppTestSupport.callBridge(page, "submitVote", "2");
        waitForUrl(web, "javascript:setVoteResult(");
        // The result JSON sits inside a string literal of a javascript: URL, so its quotes are
        // escaped; the voted option must show count 1.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("教育托育\\\",\\\"count\\\":1"));
        // A second vote by the same member is refused with a toast, not sent to the page.
        AppTestSupport.callBridge(page, "submitVote", "1");
        AppTestSupport.waitForToast("您已经投过票了");
    }

    @Test
    public void galleryPagesThroughItsImagesWithCaptionsAndOpensTheViewer() throws Exception {
        Intent open = tap(column("要闻", null), "图集｜初雪后的西湖");
        final GalleryDetailActivity gallery = Robolectric.buildActivity(GalleryDetailActivity.class, open).setup().get();
        AppTestSupport.waitUntil("gallery", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 1/4 means the first of four images is shown.
                return "1/4".equals(AppTestSupport.text(gallery, R.id.tv_index));
            }
        });
        assertEquals("断桥残雪，游人如织。", AppTestSupport.text(gallery, R.id.tv_desc));
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.view_pager);
        // Moving the pager updates the index and caption at once, with no wait.
        pager.setCurrentItem(1);
        assertEquals("2/4", AppTestSupport.text(gallery, R.id.tv_index));
        assertEquals("雪后的白堤。", AppTestSupport.text(gallery, R.id.tv_desc));

        // Tapping an image page opens the full-screen viewer.
        AppTestSupport.tap(pager.getChildAt(1));
        Intent images = shadowOf(gallery).getNextStartedActivity();
        // The viewer gets all four image URLs, not just the tapped one.
        assertEquals(4, images.getStringArrayListExtra("img_urls_array").size());
        ImagesActivity viewer = Robolectric.buildActivity(ImagesActivity.class, images).setup().get();
        // The viewer's pager is the content root's first child and opens on index 1, the image
        // that was tapped.
        assertEquals(1, ((ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getCurrentItem());
    }

    @Test
    public void specialShowsItsSectionsAndASectionsMoreList() throws Exception {
        Intent open = tap(column("要闻", null), "专题｜聚焦全省经济工作会议");
        final SpecialActivity special = Robolectric.buildActivity(SpecialActivity.class, open).setup().get();
        final RecyclerView sections = (RecyclerView) special.findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil("sections", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The special has exactly two sections.
                return sections.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("专题｜聚焦全省经济工作会议", AppTestSupport.text(special, R.id.tv_title));
        assertTrue(AppTestSupport.allTexts(sections).toString(), AppTestSupport.allTexts(sections).contains("前11个月外贸进出口稳中有升"));

        // Each section row has its own more link; this one belongs to 各地声音.
        AppTestSupport.tap(AppTestSupport.rowWith(sections, "各地声音").findViewById(R.id.tv_more));
        Intent more = shadowOf(special).getNextStartedActivity();
        // The more list is keyed by the countID extra, here 1009.
        assertEquals(1009, more.getIntExtra("countID", 0));
        SpecialMoreListActivity list = Robolectric.buildActivity(SpecialMoreListActivity.class, more).setup().get();
        AppTestSupport.listWith((RecyclerView) list.findViewById(R.id.recyclerView), "宁波舟山港年吞吐量再创新高");
        // The more list's title is the section's name.
        assertEquals("各地声音", AppTestSupport.text(list, R.id.tv_title));
    }

    @Test
    public void specialColumnOpensItsDetails() throws Exception {
        // The column tab is 时政 and the row title is the same text, so it serves as both the wait
        // target and the tap target.
        Intent open = tap(column("时政", "专栏｜评论员文章"), "专栏｜评论员文章");
        assertEquals(SpecialColumnDetailsActivity.class.getName(), open.getComponent().getClassName());
        final SpecialColumnDetailsActivity details = Robolectric.buildActivity(SpecialColumnDetailsActivity.class, open).setup().get();
        AppTestSupport.listWith((RecyclerView) details.findViewById(R.id.recyclerView), "民生实事项目征集投票开始");
        // The header title is waited for on its own, apart from the list rows.
        AppTestSupport.waitUntil("header", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "专栏｜评论员文章".equals(AppTestSupport.text(details, R.id.tv_title));
            }
        });
        assertEquals("本报评论员文章合辑。", AppTestSupport.text(details, R.id.tv_summary));
    }

    @Test
    public void specialTabActivityPagesItsClassifies() throws Exception {
        // Started directly with the specialId extra, here 1009, rather than from a list row.
        Intent open = new Intent(main, SpecialTabActivity.class).putExtra("specialId", 1009);
        SpecialTabActivity special = Robolectric.buildActivity(SpecialTabActivity.class, open).setup().get();
        final TabLayout tabs = (TabLayout) special.findViewById(R.id.column_tab_layout);
        AppTestSupport.waitUntil("classifies", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // One tab for each classify; the second is 各地声音.
                return tabs.getTabCount() == 2;
            }
        });
        assertEquals("各地声音", String.valueOf(tabs.getTabAt(1).getText()));
        // The pager's current page, the first tab, lists its own articles.
        AppTestSupport.listWith((RecyclerView) page((ViewPager) special.findViewById(R.id.column_view_pager)).findViewById(R.id.recyclerView),
                "省政府常务会议研究部署近期重点工作");
    }

    @Test
    public void linkAndEachKindOfAdOpenTheirPages() throws Exception {
        RecyclerView list = column("要闻", null);
        Intent link = tap(list, "外链｜省图书馆开放数字阅读平台");
        WebLinkActivity linkPage = Robolectric.buildActivity(WebLinkActivity.class, link).setup().get();
        // A link item opens WebLinkActivity, which loads the external URL itself.
        page(linkPage, "http://www.library.example/digital/index.html");

        // An ad with a link starts an Intent whose data is the campaign URL.
        assertEquals("http://www.news.example/campaign/winter.html", tap(list, "广告｜冬季文旅消费季").getDataString());
        Intent inner = tap(list, "推广｜供暖服务热线上线");
        // An inner promotion opens an article by its cid, 1002, drawn with template 001.
        assertEquals(1002, inner.getIntExtra("cid", 0));
        page(Robolectric.buildActivity(NewsDetailTemplateActivity.class, inner).setup().get(), "file:///android_asset/detail_news/001.html");
        Intent box = tap(list, "公告｜春运购票提醒");
        assertEquals(WebBoxActivity.class.getName(), box.getComponent().getClassName());
        // A notice carries its rich text in the Intent extra for WebBoxActivity to show.
        assertTrue(box.getStringExtra(WebBoxActivity.EXTRA_RICH_TEXT).contains("春运火车票"));
    }

    @Test
    public void audioShowsItsDetailAndThePlayersState() throws Exception {
        Intent open = tap(column("要闻", null), "音频｜新闻早班车");
        final AudioDetailVerticalActivity audio = Robolectric.buildActivity(AudioDetailVerticalActivity.class, open).setup().get();
        AppTestSupport.waitUntil("audio", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The detail is loaded once the summary text appears.
                return "三分钟听完今日要闻。".equals(AppTestSupport.text(audio, R.id.tv_summary));
            }
        });
        assertTrue(((RecyclerView) audio.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        // Tapping play reaches the player, and its state is written to tv_state.
        AppTestSupport.tap(audio.findViewById(R.id.tv_play));
        AppTestSupport.waitUntil("player state", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends when the state text reads 播放失败, which shows the player's state
                // reached the view.
                return "播放失败".equals(AppTestSupport.text(audio, R.id.tv_state));
            }
        });
    }

    @Test
    public void columnRoutesListSubColumnsAndContents() throws Exception {
        Column district = new Column();
        // Id 140 is the column whose sub-columns the list shows.
        district.setId(140);
        district.setName("区县频道");
        OpenHandler.openMultipleColumn(main, district);
        MultipleColumnListActivity columns = Robolectric.buildActivity(MultipleColumnListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) AppTestSupport.listWith((RecyclerView) columns.findViewById(R.id.recyclerView), "西湖区").findViewById(R.id.column_grid);
        // The 西湖区 row's grid has two sub-columns.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Tapping the first sub-column starts a screen carrying that Column, 西湖教育, as a
        // serializable extra.
        assertEquals("西湖教育", ((Column) shadowOf(columns).getNextStartedActivity().getSerializableExtra("column")).getName());

        // The same Column object is reused with id 141 to open its content list.
        district.setId(141);
        OpenHandler.openMultipleContent(main, district);
        MultipleContentListActivity contents = Robolectric.buildActivity(MultipleContentListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = AppTestSupport.listWith((RecyclerView) contents.findViewById(R.id.recyclerView), "西湖区新增三所公办幼儿园");
        // Both articles of the content list are shown.
        assertNotNull(AppTestSupport.rowWith(list, "西湖区推进老旧小区改造"));
    }

    @Test
    public void aTypeTheAppDoesNotOpenShowsItsToast() throws Exception {
        RecyclerView list = column("要闻", null);
        // The row is tapped directly, not through tap(), so the tap time must be cleared here.
        resetTapClock();
        AppTestSupport.tap(AppTestSupport.rowWith(list, "团购｜年货节优选好物"));
        // The toast names the item's type and id.
        assertEquals("暂不支持打开[团购]类型 id:5105", ShadowToast.getTextOfLatestToast());
        // An unsupported type starts no screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    // ---------------- helpers ----------------

    /** Taps the row (not a block that only lists it) and returns the screen it starts, waiting for an ad's answer. */
    private Intent tap(RecyclerView list, String title) throws Exception {
        View row = null;
        // Stops at the first matching row.
        for (int i = 0; i < list.getAdapter().getItemCount() && row == null; i++) {
            RecyclerView.ViewHolder holder = AppTestSupport.holderAt(list, i);
            // The top and 24-hour hot blocks also show titles of other items, so they are skipped.
            if (holder != null && !(holder instanceof TwentyFourHotViewHolder2) && !(holder instanceof TopViewHolder)
                    && AppTestSupport.allTexts(holder.itemView).contains(title)) {
                row = holder.itemView;
            }
        }
        // Fails with the title as its message when no row matches.
        assertNotNull(title, row);
        resetTapClock();
        AppTestSupport.tap(row);
        return AppTestSupport.nextStarted(main);
    }

    /** The app drops a tap within 500 ms of the last; its last tap time outlives each test's clock. */
    private static void resetTapClock() throws Exception {
        // A private static field, so it is reached by reflection and set with a null target.
        Field last = BizUtils.class.getDeclaredField("lastClickTimeFirst");
        last.setAccessible(true);
        // With zero stored, any current time is more than 500 ms after the last tap.
        last.setLong(null, 0);
    }

    /** The screen's web view once it has loaded url. */
    private static WebView page(final Activity activity, final String url) throws Exception {
        // A one-element array lets the anonymous Callable hand back the web view, since captured
        // locals must be final.
        final WebView[] web = new WebView[1];
        AppTestSupport.waitUntil("page " + url, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                web[0] = AppTestSupport.webView(activity.getWindow().getDecorView());
                // The web view is looked up again on each check, because it may be added after the
                // activity is built; the URL must match exactly.
                return web[0] != null && url.equals(shadowOf(web[0]).getLastLoadedUrl());
            }
        });
        return web[0];
    }

    private static void waitForUrl(final WebView web, final String prefix) throws Exception {
        AppTestSupport.waitUntil("page call " + prefix, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the last loaded URL is checked, so a matching load followed by another load
                // does not count.
                return shadowOf(web).getLastLoadedUrl().startsWith(prefix);
            }
        });
    }

    /** Selects the column tab and returns its list once it shows text (or has rows when text is null). */
    private RecyclerView column(final String name, final String text) throws Exception {
        AppTestSupport.selectTab((TabLayout) main.findViewById(R.id.column_tab_layout), name);
        final ViewPager pager = (ViewPager) main.findViewById(R.id.column_view_pager);
        final RecyclerView[] list = new RecyclerView[1];
        AppTestSupport.waitUntil(name + " shows " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The page is looked up again on each check, because the shown fragment can change
                // after the tab is picked.
                list[0] = (RecyclerView) page(pager).findViewById(R.id.recyclerView);
                // A null text accepts any non-empty list; otherwise a row holding the text must be
                // bound.
                return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0
                        && (text == null || AppTestSupport.rowWith(list[0], text) != null);
            }
        });
        return list[0];
    }

    /** The view of the column page the pager shows. */
    private static View page(ViewPager pager) {
        // Asks the adapter for the fragment at the current position and returns its view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static void waitForState(final SmartRefreshLayout refresh) throws Exception {
        AppTestSupport.waitUntil("refresh done", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // None is the idle state the layout returns to when a refresh or load-more ends.
                return refresh.getState() == RefreshState.None;
            }
        });
    }
}

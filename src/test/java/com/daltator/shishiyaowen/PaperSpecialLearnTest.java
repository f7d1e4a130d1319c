/*
 * Drives the main screen's e-paper, specials and learning tabs under Robolectric and checks their
 * lists, navigation and server calls. Most tests open a tab through openTab, which builds a fresh
 * MainActivity into the shared field main. The helpers tabView, waitText, learnPage and back all
 * read that field, so openTab must run before them. Asynchronous work is awaited with
 * AppTestSupport.waitUntil or settle, and server traffic is checked by counting requests whose URL
 * holds given parts. Screens that get started are mostly read from Robolectric's record of the
 * next started activity; a test builds one itself only when it must look inside it.
 */
package com.daltator.shishiyaowen;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.home.HomeSpecialListFragment;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.home.OnLineLearnH5Activity;
import com.daltator.shishiyaowen.ui.home.ReadNewsPagerFragment;
import com.daltator.shishiyaowen.ui.news.NewsDetailTemplateActivity;
import com.daltator.shishiyaowen.ui.search.activity.SearchActivity;
import com.daltator.shishiyaowen.ui.search.activity.SearchResultActivity;
import com.daltator.shishiyaowen.ui.special.SpecialActivity;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.daltator.shishiyaowen.utils.TagsLayout;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 读报 (e-paper), 专题 (specials and search) and 学习 (learning H5) tabs, from the main screen
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperSpecialLearnTest {

    /**
     * Set by openTab; each call replaces it with a new activity, so the helpers act on the most
     * recently opened screen.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Runs before each test, so each one starts with the server set up by startAsProxy, even
        // after a test that pointed the proxy elsewhere.
        BackendServer.startAsProxy();
    }

    @After
    public void logOut() {
        // Some tests log in through AppTestSupport, and logging out after each one keeps a member
        // from carrying into the next test, where guest behaviour is checked.
        User.logout(RuntimeEnvironment.getApplication());
    }

    /**
     * Selects the tab by its position in main_tab_layout, then waits until the layout reports that
     * position as selected, since the selection may not apply at once.
     */
    private void openTab(final int index) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tab_layout);
        tabs.getTabAt(index).select();
        AppTestSupport.waitUntil("tab " + index, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabs.getSelectedTabPosition() == index;
            }
        });
    }

    /** The view of the main screen's tab fragment of that class (ids such as recyclerView repeat across tabs). */
    private View tabView(Class<? extends Fragment> cls) {
        // Returns the view of the first matching fragment; if no fragment of that class is
        // attached, the test fails with the class name as its message.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls.getSimpleName());
    }

    private void waitText(final int id, final String text) throws Exception {
        AppTestSupport.waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares the whole text, so a label that is only partly updated, such as a right
                // page name with an old page count, keeps the wait going.
                return text.equals(((TextView) main.findViewById(id)).getText().toString());
            }
        });
    }

    /**
     * Renders each adapter item with String.valueOf, so the tests can compare a whole list against
     * one bracketed string.
     */
    private static List<String> listed(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return out;
    }

    /** Calls a method of the page's JS interface "java" as the page's script would. */
    private static void callJs(WebView web, String method, Object... args) throws Exception {
        // Every public method with the given name is invoked with the same arguments, overloads
        // included, and a name with no match does nothing. setAccessible lets reflection call into
        // a bridge class that is not itself public.
        Object bridge = shadowOf(web).getJavascriptInterface("java");
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        // Lets the work that the bridge posts, such as starting a screen or loading a URL, run
        // before the caller checks it.
        AppTestSupport.settle(100);
    }

    private boolean back() {
        // Sends the key straight to the activity's onKeyDown; the result tells whether the
        // activity consumed it.
        return main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    // ---------------- 读报 ----------------

    @Test
    public void paperDateAndPageAreChosenPagesTurnAndTheBackKeyClosesTheList() throws Exception {
        openTab(MainActivity.TAB_PAPER);
        waitText(R.id.tv_page_name, "第1版：要闻（1/4）");
        ListView list = (ListView) main.findViewById(R.id.paper_select_list);

        AppTestSupport.tap(main.findViewById(R.id.tv_paper_name));
        assertEquals("[时事要闻报, 城市晚报]", listed(list).toString());
        // Position 1 chooses the second entry, here the second paper, whose first page has three
        // pages in all.
        list.performItemClick(null, 1, 1);
        waitText(R.id.tv_page_name, "第1版：头版（1/3）");
        assertEquals("2024-12-16", ((TextView) main.findViewById(R.id.tv_paper_date)).getText().toString());

        AppTestSupport.tap(main.findViewById(R.id.tv_paper_date));
        assertEquals("[2024-12-16, 2024-12-15]", listed(list).toString());
        // With the date list open, back closes the list and is consumed without finishing the
        // activity.
        assertTrue(back());
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(main.isFinishing());

        AppTestSupport.tap(main.findViewById(R.id.tv_paper_date));
        // Choosing the second date loads an issue with two pages, as the page label's (1/2) shows.
        list.performItemClick(null, 1, 1);
        waitText(R.id.tv_page_name, "第1版：头版（1/2）");
        // The page list names both pages; choosing the second moves the pager and the label to
        // 2/2.
        AppTestSupport.tap(main.findViewById(R.id.tv_page_name));
        assertEquals("[第1版：头版, 第2版：城事]", listed(list).toString());
        list.performItemClick(null, 1, 1);
        waitText(R.id.tv_page_name, "第2版：城事（2/2）");
        ((ViewPager) main.findViewById(R.id.paper_view_pager)).setCurrentItem(0);
        // Turning the pager back to page 0 updates the label as well, so the label follows the
        // pager and not only the list.
        waitText(R.id.tv_page_name, "第1版：头版（1/2）");

        // With no list open the back key reaches the exit prompt.
        assertTrue(back());
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAPageListsItsArticlesAndOpensOne() throws Exception {
        openTab(MainActivity.TAB_PAPER);
        waitText(R.id.tv_page_name, "第1版：要闻（1/4）");
        ViewPager pager = (ViewPager) main.findViewById(R.id.paper_view_pager);
        ListView list = (ListView) main.findViewById(R.id.paper_select_list);

        // currentPage finds the child the pager is scrolled to; tapping it opens the list of that
        // page's article titles.
        AppTestSupport.tap(currentPage(pager));
        assertEquals("[全省重点项目集中开工 总投资超千亿元, 冬季供暖保障工作全面启动]", listed(list).toString());
        list.performItemClick(null, 1, 1);
        // Choosing the second title starts the article screen, with the article id in the cid
        // extra.
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1002, article.getIntExtra("cid", 0));

        // A page's article list closes when the pager turns to another page.
        AppTestSupport.settle(350);
        AppTestSupport.tap(currentPage(pager));
        assertEquals(View.VISIBLE, list.getVisibility());
        // With smoothScroll false the pager moves at once, so the list's visibility can be checked
        // on the next line without waiting.
        pager.setCurrentItem(1, false);
        assertEquals(View.GONE, list.getVisibility());

        // Page index 3 is the fourth page of the first paper, which has no articles; tapping it
        // shows a toast and leaves the list hidden.
        pager.setCurrentItem(3, false);
        AppTestSupport.settle(200);
        AppTestSupport.tap(currentPage(pager));
        assertEquals("本版暂无文章", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, list.getVisibility());
    }

    /**
     * A ViewPager keeps neighbouring pages as children, and the one whose left edge equals the
     * current scroll offset is the page on screen. The lookup fails if none lines up exactly, for
     * instance while a scroll is still running.
     */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page on screen");
    }

    @Test
    public void aFailedStepShowsReloadWhichStartsItAgain() throws Exception {
        // A free port that nothing listens on; used as the proxy port, it makes the first load of
        // the paper fail.
        ServerSocket closed = new ServerSocket(0);
        int deadPort = closed.getLocalPort();
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(deadPort));
        try {
            openTab(MainActivity.TAB_PAPER);
            // Scoped to the paper fragment's view, because other tabs hold views with the same id.
            final View reload = tabView(ReadNewsPagerFragment.class).findViewById(R.id.btn_reload);
            AppTestSupport.waitUntil("reload", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return reload.getVisibility() == View.VISIBLE;
                }
            });
        } finally {
            BackendServer.startAsProxy();
        }
        // Looked up again once the proxy is restored and then tapped: the load must start over and
        // succeed, and the button must be hidden again.
        View reload = tabView(ReadNewsPagerFragment.class).findViewById(R.id.btn_reload);
        AppTestSupport.tap(reload);
        waitText(R.id.tv_page_name, "第1版：要闻（1/4）");
        assertEquals(View.GONE, reload.getVisibility());
    }

    @Test
    public void choosingThePaperTabScoresOnlyAMember() throws Exception {
        // Baseline count, so the check compares only requests sent after this point.
        int before = AppTestSupport.requests("/addScoreByreadEnewspaper");
        openTab(MainActivity.TAB_PAPER);
        // A guest request would be asynchronous too, so time is allowed before asserting that none
        // was sent.
        AppTestSupport.settle(500);
        assertEquals("a guest is not scored", before, AppTestSupport.requests("/addScoreByreadEnewspaper"));

        // openTab then builds a new MainActivity, which must send the scoring request carrying the
        // logged-in member's id.
        AppTestSupport.logIn(10002, "李老师", "13800000002");
        openTab(MainActivity.TAB_PAPER);
        AppTestSupport.waitUntil("points call", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestSupport.requests("/addScoreByreadEnewspaper", "memberId=10002") > 0;
            }
        });
    }

    // ---------------- 专题 ----------------

    /** Pulls to refresh (or loads more) and waits until the request holding parts is answered. */
    private static void load(final SmartRefreshLayout layout, boolean more, final String... parts) throws Exception {
        // Baseline count of matching requests, taken before the gesture starts.
        final int before = AppTestSupport.requests(parts);
        // autoRefresh and autoLoadMore return false when the layout refuses to start, so the
        // assert catches a gesture that never began.
        assertTrue(more ? layout.autoLoadMore() : layout.autoRefresh());
        AppTestSupport.waitUntil(java.util.Arrays.toString(parts), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both a new matching request and the layout back in RefreshState.None,
                // so the next gesture is not refused because this one is still running.
                return AppTestSupport.requests(parts) > before && layout.getState() == RefreshState.None;
            }
        });
    }

    @Test
    public void specialsGridRefreshesLoadsMoreAndOpensASpecial() throws Exception {
        openTab(MainActivity.TAB_SPECIAL);
        View tab = tabView(HomeSpecialListFragment.class);
        final RecyclerView grid = (RecyclerView) tab.findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil("specials", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getItemCount() == 3;
            }
        });
        SmartRefreshLayout refresh = (SmartRefreshLayout) tab.findViewById(R.id.refreshLayout);
        // Loading page 1 adds nothing: the grid keeps three items, and the layout then refuses a
        // further load more.
        load(refresh, true, "/listSpecial", "pageNo=1");
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse("no more data", refresh.autoLoadMore());
        // Refreshing asks for page 0 again and keeps three items, and after it a load more is
        // accepted again.
        load(refresh, false, "/listSpecial", "pageNo=0");
        assertEquals(3, grid.getAdapter().getItemCount());
        load(refresh, true, "/listSpecial", "pageNo=1");
        // Lets the grid lay out its children before the first one is tapped.
        AppTestSupport.settle(100);

        AppTestSupport.tap(grid.getChildAt(0));
        Intent special = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), special.getComponent().getClassName());
        assertEquals(1009, special.getIntExtra("specialId", 0));
    }

    @Test
    public void searchShowsHotWordsKeepsHistoryAndRefusesAnEmptyWord() throws Exception {
        openTab(MainActivity.TAB_SPECIAL);
        AppTestSupport.tap(tabView(HomeSpecialListFragment.class).findViewById(R.id.search));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        // The search screen is built from the started intent so its own views can be driven.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, open).setup();
        final SearchActivity search = controller.get();
        // Clearing history first means the single entry checked later comes from this test.
        AppTestSupport.tap(search.findViewById(R.id.clear_all));
        final TagsLayout tags = (TagsLayout) search.findViewById(R.id.tv_tags_hot);
        AppTestSupport.waitUntil("hot words", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tags.getChildCount() == 6;
            }
        });
        assertEquals("医保", ((TextView) tags.getChildAt(0)).getText().toString());
        // Baseline for requests of hot-word page 1; the change button must fetch that page and
        // replace the first word.
        final int secondPages = AppTestSupport.requests("/listHotSearchWord", "pageNo=1");
        AppTestSupport.tap(search.findViewById(R.id.tv_change));
        AppTestSupport.waitUntil("next hot words", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestSupport.requests("/listHotSearchWord", "pageNo=1") > secondPages
                        && !"医保".equals(((TextView) tags.getChildAt(0)).getText().toString());
            }
        });
        // The second page is the last: the next change starts again from the first.
        final int firstPages = AppTestSupport.requests("/listHotSearchWord", "pageNo=0");
        AppTestSupport.tap(search.findViewById(R.id.tv_change));
        AppTestSupport.waitUntil("the first hot words again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestSupport.requests("/listHotSearchWord", "pageNo=0") > firstPages
                        && "医保".equals(((TextView) tags.getChildAt(0)).getText().toString());
            }
        });

        // With the input empty, submitting shows a toast and starts nothing.
        AppTestSupport.tap(search.findViewById(R.id.search_commit));
        assertEquals("输入关键词不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        TextView word = (TextView) tags.getChildAt(0);
        String tapped = word.getText().toString();
        AppTestSupport.tap(word);
        // Tapping a hot word searches for it directly, passing the word in the key_word extra.
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(tapped, results.getStringExtra("key_word"));

        // Pausing and resuming makes the screen show its history again, now holding only the
        // tapped word.
        controller.pause().resume();
        final RecyclerView history = (RecyclerView) search.findViewById(R.id.history_listview);
        AppTestSupport.settle(100);
        assertEquals(1, history.getAdapter().getItemCount());
        assertTrue(AppTestSupport.visibleTexts(history).contains(tapped));

        // Clearing, then pausing and resuming again, leaves the history list empty.
        AppTestSupport.tap(search.findViewById(R.id.clear_all));
        controller.pause().resume();
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void searchResultsArePagedAndOpenTheirItem() throws Exception {
        // Opens the results screen directly with key_word set, as the search screen would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("key_word", "全省");
        final SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) results.findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil("results", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        int found = list.getAdapter().getItemCount();
        SmartRefreshLayout refresh = (SmartRefreshLayout) results.findViewById(R.id.refreshLayout);
        // Page 2 is requested and adds nothing; the count is unchanged and the layout refuses
        // another load.
        load(refresh, true, "/searchContent", "word=全省", "pageNo=2");
        assertEquals(found, list.getAdapter().getItemCount());
        assertFalse("no more results", refresh.autoLoadMore());

        AppTestSupport.settle(100);
        // The first result opens the article screen with its id in the cid extra.
        AppTestSupport.tap(list.getChildAt(0));
        Intent item = shadowOf(results).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), item.getComponent().getClassName());
        assertEquals(1001, item.getIntExtra("cid", 0));

        ((TextView) results.findViewById(R.id.input_search)).setText("没有这样的标题");
        // Submitting a title that no item has shows the no-data layout and leaves the adapter
        // empty.
        AppTestSupport.tap(results.findViewById(R.id.search_commit));
        AppTestSupport.waitUntil("no results", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // ---------------- 学习 ----------------

    private WebView learnPage() {
        // Found through main, so it is the learning tab's WebView once openTab(3) has run.
        return (WebView) main.findViewById(R.id.webview);
    }

    @Test
    public void learnPageBridgeOpensLoginAndLinksForAGuest() throws Exception {
        // As a guest, the learning page URL carries only the type parameter.
        openTab(3);
        WebView web = learnPage();
        assertEquals("https://study.daltator.com/h5/pages/index?type=app", shadowOf(web).getLastLoadedUrl());

        // For a guest, the bridge's login call starts the login screen.
        callJs(web, "gotoAppLogin");
        assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        String link = "https://study.daltator.com/h5/pages/course?id=7";
        callJs(web, "gotoAppLink", link);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(OnLineLearnH5Activity.class.getName(), opened.getComponent().getClassName());

        // The link screen is built from the started intent; its WebView is the first child of the
        // content view and must load the link URL.
        OnLineLearnH5Activity linkScreen = Robolectric.buildActivity(OnLineLearnH5Activity.class, opened).setup().get();
        WebView linkWeb = (WebView) ((ViewGroup) linkScreen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(link, shadowOf(linkWeb).getLastLoadedUrl());
        callJs(linkWeb, "gotoAppLogin");
        // The link screen has its own bridge, which also sends a guest to login.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(linkScreen).getNextStartedActivity().getComponent().getClassName());
        callJs(linkWeb, "gotoAppLink", link + "&part=2");
        // Inside the link screen a further link opens another screen, carrying the URL as the
        // intent's data.
        assertEquals(link + "&part=2", shadowOf(linkScreen).getNextStartedActivity().getDataString());

        // A page of another site opens without the bridge.
        callJs(web, "gotoAppLink", "https://other.example/page");
        // The screen for another site still loads, but no interface named java is registered on
        // its WebView.
        OnLineLearnH5Activity outside = Robolectric.buildActivity(OnLineLearnH5Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView outsideWeb = (WebView) ((ViewGroup) outside.findViewById(android.R.id.content)).getChildAt(0);
        assertNull(shadowOf(outsideWeb).getJavascriptInterface("java"));
    }

    @Test
    public void learnPagesCarryTheMemberAndReloadWithItWhenAskedToLogIn() throws Exception {
        // When logged in, the page URL gets userId and timestamp parameters appended to the same
        // base.
        AppTestSupport.logIn(10001, "读者小王", "13800000001");
        openTab(3);
        WebView web = learnPage();
        String withMember = "https://study.daltator.com/h5/pages/index?type=app&userId=u10001&timestamp=1734307200000";
        assertEquals(withMember, shadowOf(web).getLastLoadedUrl());
        // Moves to another page first, so the later check shows that the login call reloads the
        // member URL rather than the current one.
        web.loadUrl("https://study.daltator.com/h5/pages/mine");
        callJs(web, "gotoAppLogin");
        assertEquals(withMember, shadowOf(web).getLastLoadedUrl());
        // A member who is already logged in is not sent to the login screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        Intent link = new Intent(main, OnLineLearnH5Activity.class).setData(android.net.Uri.parse("https://study.daltator.com/h5/pages/course?id=7"));
        OnLineLearnH5Activity linkScreen = Robolectric.buildActivity(OnLineLearnH5Activity.class, link).setup().get();
        WebView linkWeb = (WebView) ((ViewGroup) linkScreen.findViewById(android.R.id.content)).getChildAt(0);
        // The link screen reloads its own link, with the same member parameters appended after its
        // query.
        callJs(linkWeb, "gotoAppLogin");
        assertEquals("https://study.daltator.com/h5/pages/course?id=7&userId=u10001&timestamp=1734307200000",
                shadowOf(linkWeb).getLastLoadedUrl());
    }

    @Test
    public void learnLinksStayInThePageOrGoOutAndTheBackKeyStepsBackInThePage() throws Exception {
        openTab(3);
        WebView web = learnPage();
        ShadowWebView page = shadowOf(web);
        String course = "https://study.daltator.com/h5/pages/course?id=3";
        // A page of the study site is not overridden; it loads in the same view.
        assertFalse(page.getWebViewClient().shouldOverrideUrlLoading(web, course));
        assertEquals(course, page.getLastLoadedUrl());

        // A tel: link is handed to the system as an ACTION_VIEW intent, and the method returns
        // true.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
        Intent outside = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("tel:4000000000", outside.getDataString());

        // Robolectric's WebView keeps no history of its own: record the two pages a device would have shown.
        page.pushEntryToHistory("https://study.daltator.com/h5/pages/index?type=app");
        page.pushEntryToHistory(course);
        // With two entries in history, the first back press steps the page back once instead of
        // prompting; the second press reaches the exit prompt.
        assertTrue(back());
        assertEquals(1, page.getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(back());
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
    }
}

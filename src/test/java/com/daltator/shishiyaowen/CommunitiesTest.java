package com.daltator.shishiyaowen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.news.NewsDetailTemplateActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.CategoryDownMediaListActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.MediaDetailActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.MoreSubMediaActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.MySubMediaActivity;
import com.daltator.shishiyaowen.ui.subcribe_horn.activitys.SearchSubMediaActivity;
import com.daltator.shishiyaowen.ui.user.UserLoginActivity;
import com.google.android.material.tabs.TabLayout;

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
    public void setUp() {
        BackendServer.startAsProxy();
        User.logout(RuntimeEnvironment.getApplication());
    }

    // ---------------- self-media ----------------

    @Test
    public void aMediaAccountFollowedFromTheNewsTabShowsInMySubscriptions() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // The cached columns come first, the server's follow and rebuild the pages.
        AppTestSupport.settle(1500);
        VideoTest.selectTab(main, R.id.column_tab_layout, "媒体号");
        // 最新: the newest contents of all accounts; a row opens its article.
        row(VideoTest.waitForText(root, "冬季流感高发 专家教你科学防护")).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1101, article.getIntExtra("cid", 0));

        selectTab(root, "关注");
        VideoTest.waitForText(root, "更多").performClick();
        MoreSubMediaActivity more = start(main, MoreSubMediaActivity.class);
        View moreRoot = more.getWindow().getDecorView();
        followButton(moreRoot, "城市频道", "关注").performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        logIn();
        followButton(moreRoot, "城市频道", "关注").performClick();
        followButton(moreRoot, "城市频道", "已关注");

        main.findViewById(R.id.ll_my_subscription).performClick();
        View mine = start(main, MySubMediaActivity.class).getWindow().getDecorView();
        followButton(mine, "城市频道", "已关注").performClick();
        followButton(mine, "城市频道", "关注");
        View again = Robolectric.buildActivity(MySubMediaActivity.class).setup().get().getWindow().getDecorView();
        VideoTest.waitForText(again, "我的订阅");
        AppTestSupport.settle(500);
        assertFalse(AppTestSupport.visibleTexts(again).contains("城市频道"));
    }

    @Test
    public void categoriesLeadToAnAccountPageWhoseFollowButtonTogglesAndSearchFindsAccounts() throws Exception {
        logIn();
        MediaCategoryActivity categories = Robolectric.buildActivity(MediaCategoryActivity.class).setup().get();
        row(VideoTest.waitForText(categories.getWindow().getDecorView(), "文旅")).performClick();
        CategoryDownMediaListActivity down = start(categories, CategoryDownMediaListActivity.class);
        row(VideoTest.waitForText(down.getWindow().getDecorView(), "文旅杭州")).performClick();
        MediaDetailActivity detail = start(down, MediaDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        VideoTest.waitForText(page, "西湖边的冬日暖阳");
        VideoTest.waitForText(page, "粉丝860人");
        TextView follow = (TextView) detail.findViewById(R.id.sub);
        follow.performClick();
        waitForText(follow, "已关注");
        MediaDetailActivity reopened = Robolectric.buildActivity(MediaDetailActivity.class, new Intent().putExtra("id", 504)).setup().get();
        VideoTest.waitForText(reopened.getWindow().getDecorView(), "粉丝861人");
        follow = (TextView) reopened.findViewById(R.id.sub);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        waitForText(follow, "关注");

        categories.findViewById(R.id.tv_search).performClick();
        SearchSubMediaActivity search = start(categories, SearchSubMediaActivity.class);
        EditText word = (EditText) search.findViewById(R.id.input_search);
        word.setText("健康");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        VideoTest.waitForText(search.getWindow().getDecorView(), "健康时报");
    }

    // ---------------- helpers ----------------

    /** Logs in as seed user 10001 the way the login screen keeps a login. */
    private static void logIn() {
        User user = User.getInstance();
        user.setIsLogined(true);
        user.setUserId(10001);
        user.setUsername("读者小王");
        user.setPhone("13800000001");
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
    }

    /** Builds the activity that from has just started. */
    private static <T extends Activity> T start(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The list row holding a view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Waits until the list row of the account named name shows state on its follow button, and returns the button. */
    private static View followButton(final View root, final String name, final String state) throws Exception {
        final View[] button = new View[1];
        AppTestSupport.waitUntil(name + " " + state, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View title = VideoTest.find(root, name);
                button[0] = title == null ? null : row(title).findViewById(R.id.subStatetv);
                return button[0] != null && state.equals(((TextView) button[0]).getText().toString());
            }
        });
        return button[0];
    }

    private static void waitForText(final TextView view, final String text) throws Exception {
        AppTestSupport.waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /** Selects the shown tab of that name, in whichever tab layout holds it. */
    private static void selectTab(View view, String name) throws Exception {
        TabLayout.Tab tab = findTab(view, name);
        assertTrue("tab " + name, tab != null);
        tab.select();
        AppTestSupport.settle(300);
    }

    private static TabLayout.Tab findTab(View view, String name) {
        if (view instanceof TabLayout && view.isShown()) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (name.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                    return tabs.getTabAt(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TabLayout.Tab tab = findTab(((ViewGroup) view).getChildAt(i), name);
                if (tab != null) {
                    return tab;
                }
            }
        }
        return null;
    }
}

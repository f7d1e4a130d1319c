package com.daltator.shishiyaowen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.baoliao.activity.NewBaoliaoDetailActivity;
import com.daltator.shishiyaowen.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.tools.SPUtils;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tip-offs (爆料) and publishing a post: the member's list from the Mine page, the public list, the
 * detail, composing with pictures and a recording, uploads through Qiniu to the stand-in, drafts.
 */
@RunWith(RobolectricTestRunner.class)
public class BaoliaoTest {

    @Before
    public void setUp() {
        BackendServer.startAsProxy();
        // The privacy consent accepted as SplashActivity does: the image loader and the database start.
        SPUtils.getInstance().put("SP_PRIVACYY", true);
        App.getInstance().initSDKPrivacy(App.getInstance());
    }

    @After
    public void tearDown() {
        User.logout(App.getInstance());
        SPUtils.getInstance().put("SP_PRIVACYY", false);
    }

    @Test
    public void mineTipOffsListsTheMembersPostsWithTheirReviewStateAndOpensOne() throws Exception {
        login(10001, "读者小王", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(4).select();
        AppTestSupport.settle(500);
        main.findViewById(R.id.rl_new).performClick();
        final Activity list = open(main, NewBaoliaoMainListActivity.class);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        List<String> texts = AppTestSupport.visibleTexts(waitForRow(rows, "小区垃圾分类亭满溢"));
        assertTrue(texts.toString(), texts.contains("未审核"));
        assertTrue(AppTestSupport.visibleTexts(waitForRow(rows, "路边摊占道经营")).contains("审核未通过"));
        assertTrue(AppTestSupport.visibleTexts(waitForRow(rows, "公交站牌信息过期")).contains("取消已通过审核"));
        View row = waitForRow(rows, "文三路口路灯坏了一个月");
        assertTrue(AppTestSupport.visibleTexts(row).contains("审核通过"));
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            assertTrue("another member's post is not listed", !AppTestSupport.visibleTexts(waitForRow(rows, i)).contains("菜市场新增便民服务点"));
        }

        row.performClick();
        final Activity detail = open(list, NewBaoliaoDetailActivity.class);
        waitForText(detail, "文三路与学院路口的两盏路灯坏了快一个月，晚上过马路很不安全，希望尽快修好。");
        assertTrue(AppTestSupport.visibleTexts(detail.getWindow().getDecorView()).contains("读者小王"));
    }

    // ---------------- helpers ----------------

    /** Logs the member in the way UserLoginActivity keeps a login. */
    static void login(int id, String nickName, String phone) {
        User user = User.getInstance();
        user.setUserId(id);
        user.setUsername(nickName);
        user.setPhone(phone);
        user.setPhotoUrl("http://img.newsapp.example/img/avatar_" + id + ".png");
        user.setIsLogined(true);
        new SharedUser(App.getInstance()).writeUserInfo(user);
    }

    /** Builds the activity that from started last, after checking it is a cls. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static void waitForText(final Activity activity, final String text) throws Exception {
        AppTestSupport.waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestSupport.visibleTexts(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /** The row of the list that shows text, once loaded (scrolled into view). */
    static View waitForRow(final RecyclerView rows, final String text) throws Exception {
        final View[] found = new View[1];
        AppTestSupport.waitUntil("row " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                    View row = waitForRow(rows, i);
                    if (AppTestSupport.visibleTexts(row).contains(text)) {
                        found[0] = row;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /** The row at position, scrolled into view. */
    static View waitForRow(RecyclerView rows, int position) throws Exception {
        rows.scrollToPosition(position);
        AppTestSupport.settle(50);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}

package com.daltator.shishiyaowen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.LocationClient;
import com.daltator.shishiyaowen.modules.view_hodler.TopNewsViewHolder;
import com.daltator.shishiyaowen.modules.view_hodler.TwentyFourHotViewHolder2;
import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.news.viewholder.ADViewHolder182;
import com.daltator.shishiyaowen.ui.news.viewholder.SuperNewsMediaViewHolder;
import com.daltator.shishiyaowen.ui.news.viewholder.SuperNewsSpecialViewHolder;
import com.daltator.shishiyaowen.ui.viewholder.TopViewHolder;
import com.daltator.shishiyaowen.ui.weather.activity.SelectedCityActivity;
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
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

    private MainActivity main;

    @Before
    public void setUp() {
        BackendServer.startAsProxy();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty(LocationClient.CITY_PROPERTY);
    }

    @Test
    public void yaowenShowsEveryRowKindRefreshesAndLoadsMoreAndRecommendListsToo() throws Exception {
        RecyclerView list = column("要闻", null);
        Set<Class<?>> kinds = new HashSet<Class<?>>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            kinds.add(holderAt(list, i).getClass());
        }
        for (Class<?> kind : new Class<?>[]{TopViewHolder.class, TopNewsViewHolder.class, TwentyFourHotViewHolder2.class,
                SuperNewsSpecialViewHolder.class, ADViewHolder182.class, SuperNewsMediaViewHolder.class}) {
            assertTrue(kind.getSimpleName() + " in " + kinds, kinds.contains(kind));
        }
        SmartRefreshLayout refresh = (SmartRefreshLayout) ((View) list.getParent());
        int before = requests("getYaowenChannelData");
        refresh.autoRefresh();
        waitForRequests("getYaowenChannelData", before + 1);
        waitForState(refresh);
        refresh.autoLoadMore();
        waitForRequests("getYaowenChannelData", 1, "pageNo=1,");

        RecyclerView hot = column("推荐", "视频｜一分钟看懂新版医保政策");
        assertTrue(hot.getAdapter().getItemCount() > 5);
        assertTrue(BackendServer.requests().toString().contains("recommend.newsapp.example/recommend/client/smartRecommend"));
    }

    @Test
    public void localColumnSwitchesToThePickedCity() throws Exception {
        System.setProperty(LocationClient.CITY_PROPERTY, "宁波市");
        column("杭州", "杭州地铁新线路开通试运营");
        page((ViewPager) main.findViewById(R.id.column_view_pager)).findViewById(R.id.rl_selcet_city).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectedCityActivity.class.getName(), pick.getComponent().getClassName());

        final SelectedCityActivity city = Robolectric.buildActivity(SelectedCityActivity.class, pick).setup().get();
        final RecyclerView grid = (RecyclerView) city.findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil("cities", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getItemCount() >= 2;
            }
        });
        assertEquals("宁波市", ((TextView) city.findViewById(R.id.btn_current_location)).getText().toString());
        rowWith(grid, "宁波").performClick();
        assertTrue(city.isFinishing());

        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        column("宁波", "宁波舟山港年吞吐量再创新高");
    }

    // ---------------- helpers ----------------

    /** Selects the column tab and returns its list once it shows text (or has rows when text is null). */
    private RecyclerView column(final String name, final String text) throws Exception {
        final TabLayout tabs = (TabLayout) main.findViewById(R.id.column_tab_layout);
        AppTestSupport.waitUntil("tab " + name, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    if (name.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                        tabs.getTabAt(i).select();
                        return true;
                    }
                }
                return false;
            }
        });
        final ViewPager pager = (ViewPager) main.findViewById(R.id.column_view_pager);
        final RecyclerView[] list = new RecyclerView[1];
        AppTestSupport.waitUntil(name + " shows " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list[0] = (RecyclerView) page(pager).findViewById(R.id.recyclerView);
                return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0
                        && (text == null || rowWith(list[0], text) != null);
            }
        });
        return list[0];
    }

    /** The view of the column page the pager shows. */
    private static View page(ViewPager pager) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The row (item view) of the list holding text, scrolled into view; null when none does. */
    static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = holderAt(list, i);
            if (holder != null && texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Every text under a view, shown or not. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void waitForState(final SmartRefreshLayout refresh) throws Exception {
        AppTestSupport.waitUntil("refresh done", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return refresh.getState() == RefreshState.None;
            }
        });
    }

    /** How many requests so far hold every part. */
    private static int requests(String... parts) {
        int n = 0;
        for (String r : BackendServer.requests()) {
            boolean all = true;
            for (String part : parts) {
                all &= r.contains(part);
            }
            n += all ? 1 : 0;
        }
        return n;
    }

    private static void waitForRequests(final String endpoint, final int count, final String... parts) throws Exception {
        AppTestSupport.waitUntil(count + " requests " + endpoint, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String[] all = new String[parts.length + 1];
                all[0] = endpoint;
                System.arraycopy(parts, 0, all, 1, parts.length);
                return requests(all) >= count;
            }
        });
    }
}

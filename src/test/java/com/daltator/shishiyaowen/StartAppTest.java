/*
 * A Robolectric walk through a first launch, rendered with native graphics on a 360x640dp xhdpi
 * screen. The launcher Intent builds SplashActivity, the consent dialog is accepted, the guide
 * pager is moved to its last page and left, and the MainActivity built from the started Intent has
 * each of its five tabs selected in turn. After each step, show prints the visible texts under a
 * tag. shot first saves the screen image through AppTestSupport and then prints.
 */
package com.daltator.shishiyaowen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.splash.SplashActivity;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.tools.SPUtils;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as a user meets it: the launcher opens the splash, the privacy consent is
 * accepted, the first-run guide is left with "take a look", and the main screen's five tabs are
 * opened one by one against the backend stand-in. Prints each screen's texts and saves a PNG of
 * each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.startAsProxy();
        // A fresh install: the consent flag lives in a library singleton that outlives a test's application.
        SPUtils.getInstance().put("SP_PRIVACYY", false);
    }

    @Test
    public void consentGuideAndTheFiveTabs() throws Exception {
        // An ACTION_MAIN Intent in the LAUNCHER category, as the home screen sends.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        final DialogFragment consent = privacyDialog(splash);
        assertNotNull("privacy dialog", consent);
        View dialogView = consent.getDialog().getWindow().getDecorView();
        show("privacy", dialogView);
        // Accepting lets the splash go on to the guide, and the 300 ms settle gives the guide time
        // to appear.
        AppTestSupport.tap(dialogView.findViewById(R.id.tv_ok));
        AppTestSupport.settle(300);

        // The guide is found as the first ViewPager with an adapter under the splash's decor view.
        final ViewPager guide = findPager(splash.getWindow().getDecorView());
        assertNotNull("first-run guide", guide);
        // Jumps straight to the last page, without animation, where the tv_to_look button is
        // tapped.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        AppTestSupport.settle(300);
        shot(splash, "guide");
        AppTestSupport.tap(splash.findViewById(R.id.tv_to_look));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tab_layout);
        // The titles and expected texts below assume exactly five tabs, in this order.
        assertEquals(5, tabs.getTabCount());

        String[] titles = {"资讯", "读报", "专题", "学习", "我的"};
        // What each tab shows from the backend stand-in's seed (or, for the guest's Mine page, its own).
        String[] shown = {"全省重点项目集中开工 总投资超千亿元", "时事要闻报", "专题｜乡村振兴在行动", "学习", "立即登录"};
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            tabs.getTabAt(i).select();
            // Each tab is waited on until the TabLayout reports it selected, then given 1.5 s for
            // its loads before its texts are checked against shown[i].
            AppTestSupport.waitUntil("tab " + titles[i], new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return tabs.getSelectedTabPosition() == index;
                }
            });
            AppTestSupport.settle(1500);
            List<String> texts = shot(main, "tab" + i);
            assertTrue(titles[i] + " tab shows " + shown[i] + ": " + texts, texts.contains(shown[i]));
        }
    }

    /**
     * Returns the first DialogFragment the splash holds, or null if there is none.
     */
    private static DialogFragment privacyDialog(SplashActivity splash) {
        for (Fragment fragment : splash.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Depth-first search for a ViewPager that already has an adapter. A pager without one is
     * passed over and its children are searched instead.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            return (ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    private static List<String> show(String name, View view) {
        List<String> texts = AppTestSupport.visibleTexts(view);
        System.out.println("[screen " + name + "] " + texts);
        return texts;
    }

    /**
     * Saves the activity's screen under name, then returns the visible texts of its decor view.
     */
    private static List<String> shot(Activity activity, String name) throws Exception {
        AppTestSupport.saveScreen(activity, name);
        return show(name, activity.getWindow().getDecorView());
    }
}

/*
 * Robolectric tests of SplashActivity before it reaches the main screen: declining the privacy
 * dialog, the ad countdown shown from a cached ad list, and a start with no network and no cache.
 * Each test writes the consent flag into SPUtils's singleton, and where needed FIRST_START into
 * SpUtils, before building the splash, so both are in place when it is set up. The ad test builds
 * the splash twice: the first start fetches and caches the list, and the second reads it.
 */
package com.daltator.shishiyaowen;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.daltator.shishiyaowen.ui.splash.SplashActivity;
import com.daltator.shishiyaowen.utils.CacheUtils;
import com.daltator.shishiyaowen.utils.SpUtils;
import com.luck.picture.lib.tools.SPUtils;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash's gates: declining the privacy consent, and the ad shown on later launches.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.startAsProxy();
    }

    @Test
    public void decliningConsentClosesTheSplashWithNothingStarted() throws Exception {
        // The consent flag lives in a library singleton that outlives a test's application.
        SPUtils.getInstance().put("SP_PRIVACYY", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent dialog is taken as a DialogFragment among the splash's fragments. If none
        // was shown, consent stays null and the tap fails the test.
        DialogFragment consent = null;
        for (Fragment fragment : splash.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                consent = (DialogFragment) fragment;
            }
        }
        AppTestSupport.tap(consent.getDialog().findViewById(R.id.tv_cancel));

        // Declining must finish the splash, leave the flag false and start no screen.
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("SP_PRIVACYY"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchesShowTheCachedAdWithCountdownAndSkip() throws Exception {
        final android.content.Context context = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().put("SP_PRIVACYY", true);
        // FIRST_START false marks a later launch, so the first-run guide is not shown.
        SpUtils.putBoolean(context, "FIRST_START", false);

        // With nothing cached the main screen opens at once, while the ad list is fetched and kept.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.waitUntil("ad list cached", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the fetched list has been written where the next launch reads it.
                return !TextUtils.isEmpty(CacheUtils.readSplashList(context));
            }
        });
        // The list that comes after the main screen opened starts no countdown on the closed splash.
        assertEquals(View.GONE, first.findViewById(R.id.daojishi_ll).getVisibility());

        // The second launch finds the cached list, so it shows the skip countdown and has not
        // started anything yet.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View skip = splash.findViewById(R.id.daojishi_ll);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The countdown starts from the sum of the seeded ads' durations.
        String left = ((TextView) splash.findViewById(R.id.daojishi_miaoshu)).getText().toString();
        // parseInt fails the test if the countdown does not read as a number.
        assertTrue(left, Integer.parseInt(left) > 0);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Skipping starts the main screen without waiting for the count to end.
        AppTestSupport.tap(skip);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withNoNetworkAndNothingCachedTheMainScreenOpensOnce() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().put("SP_PRIVACYY", true);
        SpUtils.putBoolean(context, "FIRST_START", false);
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The second read must be null, so the main screen was started exactly once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

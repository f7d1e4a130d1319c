/*
 * Checks that the column tabs of the news tab, once loaded from the server, are shown again when a
 * later start cannot reach it. A first MainActivity waits for the column TabLayout to fill,
 * records its count and is torn down. A second one then starts with the HTTP proxy port pointed at
 * a closed port, and it must show the same count, the same first title and no reload button.
 */
package com.daltator.shishiyaowen;

import android.view.View;

import com.daltator.shishiyaowen.ui.home.MainActivity;
import com.google.android.material.tabs.TabLayout;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The 资讯 tab's column tabs come from the server and are kept for offline use.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Before
    public void setUp() {
        // Runs before each test, so each one starts with the server set up by startAsProxy.
        BackendServer.startAsProxy();
    }

    @Test
    public void columnsShownOnceStayWhenTheServerCannotBeReached() throws Exception {
        ActivityController<MainActivity> online = Robolectric.buildActivity(MainActivity.class).setup();
        final TabLayout columns = (TabLayout) online.get().findViewById(R.id.column_tab_layout);
        // Tabs arrive asynchronously, so the count is read only after at least one has appeared;
        // reading earlier could record zero.
        AppTestSupport.waitUntil("columns", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return columns.getTabCount() > 0;
            }
        });
        final int count = columns.getTabCount();
        assertEquals("要闻", columns.getTabAt(0).getText().toString());
        online.pause().stop().destroy();

        // Binding port 0 takes a free ephemeral port, and closing it at once leaves a port number
        // with no listener, so requests sent through it fail.
        ServerSocket closed = new ServerSocket(0);
        int deadPort = closed.getLocalPort();
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(deadPort));
        try {
            MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
            TabLayout cached = (TabLayout) offline.findViewById(R.id.column_tab_layout);
            // Gives the failing requests time to finish, so the assertions see the screen after
            // the failure rather than before it.
            AppTestSupport.settle(1000);
            assertEquals(count, cached.getTabCount());
            assertEquals("要闻", cached.getTabAt(0).getText().toString());
            assertTrue(offline.findViewById(R.id.btn_reload).getVisibility() != View.VISIBLE);
        } finally {
            // Runs whether or not the offline assertions pass, so the proxy property set above is
            // replaced by the normal setup.
            BackendServer.startAsProxy();
        }
    }
}

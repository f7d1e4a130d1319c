/*
 * Checks response parsing and request building against a local backend that runs as the HTTP
 * proxy. It covers JsonParser's reading of the suc/message/data envelope, the start-ad list, the
 * parameters Api adds to a list request, and how a failed request moves a Page back. Every test
 * restarts the backend proxy first. The failure test points the proxy at a closed port and
 * restores it in a finally block. Asynchronous callbacks are awaited with
 * AppTestSupport.waitUntil, which keeps pumping the main looper.
 */
package com.daltator.shishiyaowen;

import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Image;
import com.daltator.shishiyaowen.bean.Page;
import com.daltator.shishiyaowen.ui.handler.RefreshCallbackHellper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.Callback;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Callable;

import android.view.View;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the app's requests rest on: the {suc, message, data} envelope, list parsing, the common
 * request parameters, and what a failed request does to paging.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiAndParserTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.startAsProxy();
    }

    @Test
    public void envelopeIsReadFromTheTopLevel() {
        assertEquals("好", JsonParser.getResult("{\"suc\":1,\"message\":\"好\"}").getMsg());

        // suc 1 with an empty message is a success and suc 0 is not; text that is not JSON yields
        // false rather than an exception.
        assertTrue(JsonParser.isSuccess("{\"suc\":1,\"message\":\"\"}"));
        assertFalse(JsonParser.isSuccess("{\"suc\":0,\"message\":\"no\"}"));
        assertFalse(JsonParser.isSuccess("<html>"));
        assertEquals("no", JsonParser.getMessage("{\"suc\":0,\"message\":\"no\"}"));

        assertEquals(5, JsonParser.getPoints("{\"suc\":1,\"message\":\"\",\"data\":{\"points\":5}}"));
        // Points are read only on success: the same data with suc 0 gives 0.
        assertEquals(0, JsonParser.getPoints("{\"suc\":0,\"message\":\"\",\"data\":{\"points\":5}}"));
    }

    @Test
    public void startAdsKeepContentOrLinkByType() {
        String json = "{\"suc\":1,\"message\":\"\",\"data\":{\"startPics\":["
                + "{\"picUrl\":\"a.jpg\",\"duration\":3,\"type\":2,\"resultContent\":{\"contentId\":7,\"contentType\":1}},"
                + "{\"picUrl\":\"b.jpg\",\"duration\":2,\"type\":1,\"linkUrl\":\"http://x/\"}]}}";
        List<Image> ads = JsonParser.getStartAd(json);
        assertEquals(2, ads.size());
        // An ad of type 2 keeps its resultContent and has no link, while an ad of type 1 keeps
        // linkUrl and has no content.
        assertEquals(7, ads.get(0).getContent().getContentId());
        assertNull(ads.get(0).getLinkUrl());
        assertEquals("http://x/", ads.get(1).getLinkUrl());
        assertNull(ads.get(1).getContent());
        // An empty startPics array gives null, not an empty list.
        assertNull(JsonParser.getStartAd("{\"suc\":1,\"message\":\"\",\"data\":{\"startPics\":[]}}"));
    }

    @Test
    public void aGuestsListRequestCarriesPagingAndDeviceButNoMember() throws Exception {
        final Page page = new Page();
        page.nextPage();
        final String[] reply = new String[1];
        Api.getHomeSpecialList(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                reply[0] = result;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                reply[0] = "error";
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
        AppTestSupport.waitUntil("special list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
        assertTrue(reply[0], JsonParser.isSuccess(reply[0]));
        // The backend records every request it gets, so the newest one is the request this test
        // just sent.
        String request = BackendServer.requests().get(BackendServer.requests().size() - 1);
        assertTrue(request, request.contains("listSpecial"));
        assertTrue(request, request.contains("pageNo=" + page.getPageNo()));
        assertTrue(request, request.contains("pageSize=" + page.getPageSize()));
        assertTrue(request, request.contains("deviceId="));
        // No member is logged in, so memberId must be absent even though deviceId is sent.
        assertFalse(request, request.contains("memberId="));
    }

    @Test
    public void aFailedRequestStepsThePageBack() throws Exception {
        // Binding port 0 gets a free port, and closing it leaves a port that refuses connections,
        // so a request sent through a proxy on it fails.
        ServerSocket closed = new ServerSocket(0);
        int deadPort = closed.getLocalPort();
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(deadPort));
        try {
            final Page page = new Page();
            page.nextPage();
            // The page number before the request; the test expects the failure to leave it one
            // lower.
            final int loadMorePage = page.getPageNo();
            final boolean[] finished = new boolean[1];
            Api.getHomeSpecialList(page, new RefreshCallbackHellper(null, page) {
                @Override
                public void onRefreshSuccess(String json) {
                }

                @Override
                public void onEmptyViewClick(View view) {
                }

                @Override
                public void onFinished() {
                    // The helper's own onFinished runs before the flag is raised, so its handling
                    // has finished when the wait ends.
                    super.onFinished();
                    finished[0] = true;
                }
            });
            AppTestSupport.waitUntil("failed request", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return finished[0];
                }
            });
            assertEquals(loadMorePage - 1, page.getPageNo());
        } finally {
            // Restores the working proxy even when an assertion fails, so later tests still reach
            // the backend.
            BackendServer.startAsProxy();
        }
    }
}

// Stand-in for Huawei HMS push 2.x (not served): push calls on a client that is not connected
// fail, as on a device without HMS core.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

public class HuaweiPush {

    /** Status code reported when the client is not connected. */
    public static final int CLIENT_NOT_CONNECTED = 907135000;

    public static class HuaweiPushApi {

        public static PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            int code = client != null && client.isConnected() ? 0 : CLIENT_NOT_CONNECTED;
            return new PendingResult<>(new TokenResult(code));
        }

        public static void getPushState(HuaweiApiClient client) {
        }

        public static void enableReceiveNotifyMsg(HuaweiApiClient client, boolean enable) {
        }
    }
}

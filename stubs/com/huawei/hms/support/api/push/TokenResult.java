// Stand-in for Huawei HMS push 2.x (not served): token request result; status code 0 is success.
package com.huawei.hms.support.api.push;

public class TokenResult {
    private final int statusCode;

    public TokenResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

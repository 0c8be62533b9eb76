/*
 * Stand-in for the ByteDance (Pangle) ad SDK: no ad network here. It never initialises
 * (isInitSuccess false, start reports fail) and every load reports no ad, so each screen goes on.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return code + " " + msg;
    }
}

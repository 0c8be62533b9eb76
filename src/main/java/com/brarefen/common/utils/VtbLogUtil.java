/*
 * Error-level log that writes only while debug is on (App turns it off in production).
 */
package com.brarefen.common.utils;

import android.util.Log;

public class VtbLogUtil {
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(String tag, Object msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}

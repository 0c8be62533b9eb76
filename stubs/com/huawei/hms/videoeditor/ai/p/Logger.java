/*
 * Small replacement for the Huawei HMS video editor's Logger (the SDK is not available here):
 * writes to android.util.Log.
 */
package com.huawei.hms.videoeditor.ai.p;

import android.util.Log;

public class Logger {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}

/*
 * Small replacement for the Huawei HMS video editor's LogHelper (the SDK is not available here):
 * builder starts a message, logError ends it with the exception's message and logs it.
 */
package com.huawei.hms.videoeditor.ai.p;

public class LogHelper {

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static void logError(Exception e, StringBuilder message, String tag) {
        Logger.error(tag, message.append(e.getMessage()).toString());
    }
}

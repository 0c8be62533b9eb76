/*
 * Converts density-independent sizes to pixels for the current screen.
 */
package com.solmevan.complete.utils;

import android.content.Context;

public class DimenUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

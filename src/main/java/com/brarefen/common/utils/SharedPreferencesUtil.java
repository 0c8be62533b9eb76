/*
 * The app's own flags in one private preferences file: the privacy consent (false until the user
 * agrees), the personalised-ads switch (on until the user turns it off) and plain boolean keys.
 */
package com.brarefen.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static final String SP_NAME = "vtb_common_sp";
    private static final String KEY_ARGEE_PRIVACY = "argee_privacy";
    private static final String KEY_AD = "personal_ad";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getArgeePrivacy(Context context) {
        return getBoolean(context, KEY_ARGEE_PRIVACY, false);
    }

    public static void setArgeePrivacy(Context context, boolean agree) {
        putBoolean(context, KEY_ARGEE_PRIVACY, agree);
    }

    public static boolean getAD(Context context) {
        return getBoolean(context, KEY_AD, true);
    }

    public static void setAD(Context context, boolean open) {
        putBoolean(context, KEY_AD, open);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}

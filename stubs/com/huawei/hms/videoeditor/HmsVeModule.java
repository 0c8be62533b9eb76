/*
 * Stand-in for the Huawei HMS video editor SDK's entry point: the SDK is not available here, so
 * init starts nothing; its screens are plain stand-ins (MediaPickActivity, TemplateHomeFragment).
 */
package com.huawei.hms.videoeditor;

import android.content.Context;

public class HmsVeModule {

    public static void init(Context context) {
    }
}

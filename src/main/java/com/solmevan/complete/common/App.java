/*
 * Application subclass that fills AppConfigInfo from build constants and starts the analytics SDK
 * in two stages: initNormalSdkInfo records the app info and pre-initializes, and initThirdSdk
 * completes initialization.
 */
package com.solmevan.complete.common;

import com.umeng.commonsdk.UMConfigure;
import com.solmevan.complete.BuildConfig;
import com.solmevan.complete.R;
import com.brarefen.common.base.VTBApplication;
import com.brarefen.common.utils.AppConfigInfo;
import com.brarefen.common.utils.VtbLogUtil;

public class App extends VTBApplication {

    public static String APP_PRIVACY = "";
    public static String APP_TERMS = "";
    public static String viterbi_app_channel  = "huawei";
    private String viterbi_app_umeng_id = "umeng_key";

    @Override
    public void onCreate() {
        super.onCreate();

        // Debug logging is the inverse of ENVIRONMENT, so with ENVIRONMENT true, as BuildConfig
        // sets it, logging debug is off.
        VtbLogUtil.setDebug(!BuildConfig.ENVIRONMENT);//正式环境
    }

    @Override
    public void initNormalSdkInfo() {
        initAppInfo();

        // initAppInfo runs first so AppConfigInfo already holds the channel that this pre-init
        // call also receives.
        UMConfigure.preInit(getInstance(), viterbi_app_umeng_id, viterbi_app_channel);
    }

    @Override
    public void initThirdSdk() {
        UMConfigure.init(getInstance(), UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    private void initAppInfo() {
        AppConfigInfo.APPLICATION_ID = BuildConfig.APPLICATION_ID;
        AppConfigInfo.APP_COMPANY = BuildConfig.COMPANY;
        AppConfigInfo.APP_DEBUG = BuildConfig.DEBUG;
        AppConfigInfo.APP_NAME = BuildConfig.APP_NAME;
        AppConfigInfo.CHANNEL = viterbi_app_channel;
        AppConfigInfo.VERSION_CODE = BuildConfig.VERSION_CODE;
        AppConfigInfo.VERSION = BuildConfig.VERSION_NAME;
        AppConfigInfo.app_icon = R.mipmap.aa_launch;
        AppConfigInfo.APP_PRIVACY = APP_PRIVACY;
    }

}

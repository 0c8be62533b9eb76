/*
 * Singleton that fetches per-package ad settings, starts the ad SDK, and loads splash, banner,
 * full-screen interstitial and reward video ads into the caller's activity or container. Settings
 * travel as an AdConfig, which can be saved to and read back from a private SharedPreferences
 * file. Every show method first checks four things in order: the SDK reported a successful init,
 * the config switch is 1, the slot id is not "0", and the stored personal-ad preference is on. It
 * returns early if any check fails. Banner and interstitial ads are filed under generated keys
 * grouped by a caller tag, so a screen can release all its ads with one call.
 */
package com.brarefen.common.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.brarefen.common.api.ApiBaseWrapper;
import com.brarefen.common.utils.SharedPreferencesUtil;

import io.reactivex.rxjava3.core.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class AdShowUtils {
    private static final String TAG = "AdShowUtils";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile AdShowUtils instance;
    /**
     * One counter shared by all tags and never reset, so banner keys stay unique across tags and
     * after a tag has been destroyed.
     */
    private int banner_key_index = 0;
    /**
     * Maps each tag to the keys issued for it. getBannerAdKey fills it, and destoryBannerAdByTag
     * clears it per tag.
     */
    private HashMap<String, List<String>> banner_ad_keys = new HashMap();
    /**
     * Maps each key to its loaded banner. An entry is added only after a load succeeds and render
     * is requested, and destroyBannerAd removes it.
     */
    private final Map<String, TTNativeExpressAd> bannerAdMap = new HashMap<>();
    /**
     * Interstitial counterpart of banner_key_index, with its own independent count.
     */
    private int chapin_key_index = 0;
    private HashMap<String, List<String>> chapin_ad_keys = new HashMap();
    /**
     * Maps each key to the full-screen ad shown under it. Entries are added only in
     * onFullScreenVideoCached.
     */
    private final Map<String, TTFullScreenVideoAd> interactionAdMap = new HashMap<>();
    /**
     * Preference key names shared by setAdConfig and getAdConfig. Both methods must use the same
     * names for a saved config to read back.
     */
    private static final String ADAPPID = "ADAPPID";
    private static final String ADAPPNAME = "ADAPPNAME";
    private static final String ADSWITCH = "ADSWITCH";
    private static final String BANNERID = "BANNERID";
    private static final String CHAPINFULL = "CHAPINFULL";
    private static final String FEEDADID = "FEEDADID";
    private static final String REWARDVIDEOID = "REWARDVIDEOID";
    private static final String SPLASHID = "SPLASHID";
    /**
     * Timeout in milliseconds, passed to the splash load call.
     */
    private int splashAdTimeOut = 3000;
    public enum AdInitStatus {UNINIT, INIT_ING, INIT_ED, INIT_ERROR};
    /**
     * initAdSdk sets INIT_ING. No method in this class sets INIT_ED or INIT_ERROR, and the show
     * methods test isInitSuccess rather than this field.
     */
    public AdInitStatus initStatus = AdInitStatus.UNINIT;

    public AdShowUtils() {
    }

    /**
     * Creates the shared instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each creating an object.
     */
    public static AdShowUtils getInstance() {
        if (instance == null) {
            synchronized (AdShowUtils.class) {
                if (instance == null) {
                    instance = new AdShowUtils();
                }
            }

        }
        return instance;

    }

    public AdInitStatus getInitStatus() {
        return initStatus;
    }

    /**
     * 初始化配置AD
     * 根据包名获得该app的参数配置
     * @param pkgName
     * @param observer
     */
    public void initAdinfo(String pkgName, Observer<ResponseBody> observer) {
        // The package name is appended to the query as it is. The raw response body goes straight
        // to the caller's observer, and this method does nothing with the result itself.
        new ApiBaseWrapper().commonRequest_get_responseBody(
                "http://admin.adconfig.example/api/guanggao/getAdByPackageName?packageName=" + pkgName)
                .subscribe(observer);
    }

    /**
     * title：adAppName
     * @param isDebug
     * @param adConfig
     * @param adTitleName
     * @param callback
     */
    public void initAdSdk(Application application, Boolean isDebug, AdConfig adConfig, String adTitleName, TTAdSdk.Callback callback) {
        // The SDK starts only when the app id is non-empty. A null config or empty id only logs,
        // leaves initStatus unchanged and never invokes the callback.
        if(adConfig != null && adConfig.getAdAppId() != null && !adConfig.getAdAppId().isEmpty()){
            initStatus = AdInitStatus.INIT_ING;
            TTAdSdk.init(application, new TTAdConfig
                    .Builder()
                    .appId(adConfig.getAdAppId())
                    .appName(adTitleName)
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(isDebug)
                    .directDownloadNetworkType(4)
                    .build());

            // init registers the configuration, and start then runs the SDK. The outcome reaches
            // the caller only through the callback.
            TTAdSdk.start(callback);

        }else {
            LogUtils.d("adConfig Cannot be empty，please init adConfig");
        }
    }

    /**
     * Delegates to the SDK. Every show method checks this before loading anything.
     */
    public boolean isInitSuccess(){
        return TTAdSdk.isInitSuccess();
    }
    /**
     * setAdConfig
     * @param context
     */
    public void setAdConfig(Context context, AdConfig adConfig) {
        SharedPreferences preferences = context.getSharedPreferences("app_ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // Banner width and height are not written, so getAdConfig always returns the 300 by 75
        // defaults for them.
        edit.putInt(ADSWITCH, adConfig.getAdSwitch());
        edit.putString(ADAPPID, adConfig.getAdAppId());
        edit.putString(SPLASHID, adConfig.getSplashId());
        edit.putString(CHAPINFULL, adConfig.getChapinFull());
        edit.putString(REWARDVIDEOID, adConfig.getRewardVideoId());
        edit.putString(BANNERID, adConfig.getBannerId());
        edit.putString(FEEDADID, adConfig.getFeedAdId());
        // commit writes synchronously, so a getAdConfig call made right after this one sees the
        // new values.
        edit.commit();
    }

    /**
     * get adconfig
     * @param context
     */
    public AdConfig getAdConfig(Context context) {
        // Missing keys fall back to switch 0 and empty ids, so a config that was never saved reads
        // back as switched off.
        AdConfig adConfig = new AdConfig();
        SharedPreferences sp = context.getSharedPreferences("app_ad_config", Context.MODE_PRIVATE);
        adConfig.setAdSwitch(sp.getInt(ADSWITCH,0));
        adConfig.setAdAppId(sp.getString(ADAPPID, ""));
        adConfig.setSplashId(sp.getString(SPLASHID, ""));
        adConfig.setChapinFull(sp.getString(CHAPINFULL, ""));
        adConfig.setRewardVideoId(sp.getString(REWARDVIDEOID, ""));
        adConfig.setBannerId(sp.getString(BANNERID, ""));
        adConfig.setFeedAdId(sp.getString(FEEDADID, ""));

        return adConfig;
    }

    /**
     *  绑定广告dimssiLinstener
     * @param mContext
     * @param mExpressContainer
     * @param adKey
     * @param ad
     * @param allowCustomize
     */
    private void bindDislike(Activity mContext, final FrameLayout mExpressContainer, final String adKey, TTNativeExpressAd ad, boolean allowCustomize) {
        // When the user picks a dislike reason, the banner view is cleared and its SDK object is
        // destroyed and removed from bannerAdMap. The key stays in its tag list, and a later
        // tag-wide destroy simply finds no map entry for it.
        ad.setDislikeCallback(mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                mExpressContainer.removeAllViews();
                destroyBannerAd(adKey);
                if(enforce){
                    LogUtils.d("模版Banner 穿山甲sdk强制将view关闭了");

                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }

    private void bindBannerAdListener(Activity mContext, String adKey, final FrameLayout mExpressContainer, TTNativeExpressAd ad) {
        // Rendering is asynchronous. The container receives the ad view only in onRenderSuccess,
        // so a failed render leaves the container empty after showBannerAd cleared it.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.d("render fail:");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Removing the current views first keeps only one ad view in the container, even
                // if render succeeds more than once.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        // Dislike handling is bound for every banner, before the interaction-type check below can
        // return early.
        bindDislike(mContext, mExpressContainer, adKey, ad, false);
        // only download-type ads get a download listener
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }

    /**
     * 销毁该TAG下的所有Banner
     * @param adTag
     */
    public void destoryBannerAdByTag(String adTag){
        // Destroys the ad for each key in the tag's list, then drops the list. Keys whose ads
        // never loaded are skipped quietly, and an unknown tag does nothing.
        List<String> adKeys  = banner_ad_keys.get(adTag);
        if (adKeys != null) {
            for (String ad_key : adKeys)
            {
                Log.d(TAG,"destory Ad_key:" + ad_key);
                destroyBannerAd(ad_key);
            }
            banner_ad_keys.remove(adTag);
        }
    }


    /**
     * Builds a key from the tag and the shared counter. For example, tag "home" with the counter
     * at 3 gives "home_3" and leaves the counter at 4. The key is recorded under the tag before
     * any ad loads.
     */
    private String getBannerAdKey(String adTag){
        List<String> adKeys  = banner_ad_keys.get(adTag);
        if (adKeys == null) {
            adKeys = new ArrayList<String>();
            banner_ad_keys.put(adTag,adKeys);
        }

        String key = adTag + "_" + banner_key_index ;

        adKeys.add(key);
        banner_key_index++;

        return key;
    }

    /**
     * Empty or unknown keys return quietly. Any exception from the SDK destroy call is caught and
     * printed, so a tag-wide destroy still continues with the next key.
     */
    private void destroyBannerAd(String ad_key) {
        try {
            if (TextUtils.isEmpty(ad_key)) {
                return;
            }

            if (bannerAdMap.containsKey(ad_key)) {

                TTNativeExpressAd tt_banner_ad = bannerAdMap.get(ad_key);
                if (tt_banner_ad != null) {
                    tt_banner_ad.destroy();
                }
                bannerAdMap.remove(ad_key);

                LogUtils.d(TAG,"--------------------移除TAG为" + ad_key + "的banner广告了--------------------");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param mContext mContext
     * @param containerView 广告容器
     * @param adConfig 广告配置
     * @param adTag 广告分类标签 用于后续管理
     */
    public void showBannerAd(Activity mContext, FrameLayout containerView, AdConfig adConfig,String adTag) {

        // The guards only log and return, leaving the container untouched, so the caller gets no
        // signal that nothing will load.
        if(!isInitSuccess()){
            LogUtils.d("AdSdk初始化异常");
            return;
        }

        if (!adConfig.isAdSwitch()) {
            LogUtils.d("后台广告配置未开启");
            return;
        }

        // Only the literal "0" counts as unconfigured; an empty id passes this check and reaches
        // the loader.
        if (adConfig.getBannerId().equals("0")) {
            LogUtils.d("后台广告未配置banner广告");
            return;
        }

        if (!SharedPreferencesUtil.getAD(mContext)) {
            LogUtils.d("个性化广告推荐关");
            return;
        }
        // Old content is cleared before loading. The key is reserved now so the asynchronous
        // callback can store the ad under it.
        containerView.removeAllViews();

        String ad_key = getBannerAdKey(adTag);

        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(mContext);
        // Requests a single ad at the config's banner size, which AdConfig defaults to 300 by 75.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.getBannerId())
                .setAdCount(1)
                .setExpressViewAcceptedSize(adConfig.getBannerWidth(), adConfig.getBannerHeight())
                .build();

        adNativeLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.d("load error : " + code + ", " + message);
                // A load error clears the container again. The reserved key stays in its tag list
                // with no map entry.
                containerView.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                LogUtils.d("onNativeExpressAdLoad");
                // An empty result is ignored, leaving the container cleared.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                try {
                    // The ad is skipped if the activity is finishing by the time the load returns,
                    // so nothing is attached to a closing screen. The reserved key then has no map
                    // entry.
                    if(!mContext.isFinishing()){
                        TTNativeExpressAd mTTAd = ads.get(0);
                        // Slide interval in milliseconds: 30 * 1000 = 30000.
                        mTTAd.setSlideIntervalTime(30 * 1000);
                        bindBannerAdListener(mContext, ad_key,containerView, mTTAd);
                        mTTAd.render();
                        // The ad is stored right after render is requested, so destroyBannerAd can
                        // find it even before the render callback fires.
                        bannerAdMap.put(ad_key,mTTAd);
                    }
                }catch (Exception e){
                    LogUtils.d("bannerAD展示异常");
                }
            }
        });
    }


    /**
     * 销毁插屏广告.
     *
     * @param adKey
     */
    private void destroyInteractionAd(String adKey) {
        // Removes the map entry for the key. Empty or unknown keys do nothing, and exceptions are
        // caught and printed so a tag-wide loop continues.
        try {
            if (TextUtils.isEmpty(adKey)) {
                return;
            }
            if (interactionAdMap.containsKey(adKey)) {
                interactionAdMap.remove(adKey);
                Log.d(TAG,"--------------------移除TAG为" + adKey + "的插屏广告了--------------------");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除该TAG下的所有插屏
     * @param adTag
     */
    public void destoryChapinAdByTag(String adTag){
        // Same flow as destoryBannerAdByTag, but over the interstitial tag lists and map.
        List<String> adKeys  = chapin_ad_keys.get(adTag);
        if (adKeys != null) {
            for (String ad_key : adKeys)
            {
                Log.d(TAG,"destory Ad_key:" + ad_key);
                destroyInteractionAd(ad_key);
            }
            chapin_ad_keys.remove(adTag);
        }
    }

    /**
     * Same scheme as getBannerAdKey with its own counter. A tag can get "home_0" here and "home_0"
     * for a banner without clashing, because the two live in separate maps.
     */
    private String getChapinAdKey(String adTag){
        List<String> adKeys  = chapin_ad_keys.get(adTag);
        if (adKeys == null) {
            adKeys = new ArrayList<String>();
            chapin_ad_keys.put(adTag,adKeys);
        }

        String key = adTag + "_" + chapin_key_index ;

        adKeys.add(key);
        chapin_key_index++;

        return key;
    }

    /**
     * 加载插屏广告
     * @param mContext
     * @param adConfig
     * @param adTag
     */
    public void showChapinAd(Activity mContext, AdConfig adConfig,String adTag) {
        if (!isInitSuccess()) {
            LogUtils.d("AdSdk初始化异常");
            return;
        }

        if (!adConfig.isAdSwitch()) {
            LogUtils.d("后台广告配置未开启");
            return;
        }

        // Only the literal "0" stops the load; an empty interstitial id still goes to the loader.
        if (adConfig.getChapinFull().equals("0")) {
            LogUtils.d("后台广告未配置新模版渲染插屏");
            return;
        }

        if (!SharedPreferencesUtil.getAD(mContext)) {
            LogUtils.d("个性化广告推荐关");
            return;
        }
        // The key is reserved before loading. The ad is stored under it only once it has been
        // cached and shown.
        String ad_key = getChapinAdKey(adTag);
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(mContext);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.getChapinFull())
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        // Load errors are only logged. Only the cached callback that receives the ad object acts;
        // the other load callbacks do nothing.
        adNativeLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.d(code + "    " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                LogUtils.d("onFullScreenVideoCached");
                // A null ad ends the flow, and nothing is shown or stored.
                if (ad == null) {
                    return;
                }
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                // The video is shown as soon as caching finishes, using the GAME_GIFT_BONUS scene,
                // and only then recorded in interactionAdMap.
                ad.showFullScreenVideoAd(mContext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                interactionAdMap.put(ad_key,ad);
            }
        });

    }

    /**
     * 激励视频广告
     * @param mContext
     * @param adConfig
     */
    public void showRewardVideoAd(Activity mContext, AdConfig adConfig) {
        // Same guard order as the other show methods. Each failure only logs and returns, with no
        // callback to the caller.
        if (!isInitSuccess()) {
            LogUtils.d("AdSdk初始化异常");
            return;
        }

        if (!adConfig.isAdSwitch()) {
            LogUtils.d("后台广告配置未开启");
            return;
        }

        if (adConfig.getRewardVideoId().equals("0")) {
            LogUtils.d("后台广告未配置激励视频");
            return;
        }

        if (!SharedPreferencesUtil.getAD(mContext)) {
            LogUtils.d("个性化广告推荐关");
            return;
        }
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(mContext);

        // Uses a fixed reward name, an amount of 1 and a default user id. Errors and the reward
        // itself are not handled here.
        adNativeLoader.loadRewardVideoAd(
                new AdSlot.Builder()
                .setCodeId(adConfig.getRewardVideoId())
                .setRewardName("default")
                .setRewardAmount(1) //rewardPlus
                .setUserID("default") //UserID default
                .setMediaExtra("") //extra
                .setOrientation(1)
                .build(),
                new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                // Shown on the activity as soon as it is cached. No reference is kept, so this ad
                // cannot be released through a tag.
                ttRewardVideoAd.showRewardVideoAd(mContext);
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }


    /**
     * Unlike the other show methods, every early return calls adBreak so the caller can move on. A
     * load or render failure calls adFail, and closing a shown ad calls adClose.
     */
    public void showSplashAd(Context mContext, ShowAdListener showAdListener, ViewGroup adContainer, AdConfig adConfig){
        if (!isInitSuccess()) {
            LogUtils.d("AdSdk初始化异常");
            showAdListener.adBreak();
            return;
        }

        if (!adConfig.isAdSwitch()) {
            LogUtils.d("后台广告配置未开启");
            showAdListener.adBreak();
            return;
        }

        if (adConfig.getSplashId().equals("0")) {
            LogUtils.d("后台广告未配置开屏广告");
            showAdListener.adBreak();
            return;
        }
        
        if (!SharedPreferencesUtil.getAD(mContext)) {
            LogUtils.d("个性化广告推荐关");
            showAdListener.adBreak();
            return;
        }

        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(mContext);

        // Image size is the screen in pixels, while the express size is the same screen in dp. For
        // example, 1080 px wide at density 3 gives 360 dp.
        adNativeLoader.loadSplashAd(new AdSlot.Builder()
                .setCodeId(adConfig.getSplashId())
                .setImageAcceptedSize(ScreenUtils.getAppScreenWidth(),ScreenUtils.getAppScreenHeight())
                .setExpressViewAcceptedSize(ConvertUtils.px2dp(ScreenUtils.getAppScreenWidth()),ConvertUtils.px2dp(ScreenUtils.getAppScreenHeight()))
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build(), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // A load failure reports adFail. A load success alone shows nothing, because
                // display waits for render success.
                showAdListener.adFail();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // The close listener is set before the view is shown, so adClose reaches the
                // caller however the splash ends.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {

                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {

                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        showAdListener.adClose();
                    }
                });
                // The container is cleared so the splash view is its only child.
                adContainer.removeAllViews();
                csjSplashAd.showSplashView(adContainer);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // A render failure also reports adFail, and the container is left untouched.
                showAdListener.adFail();
            }
        },splashAdTimeOut);
    }

}

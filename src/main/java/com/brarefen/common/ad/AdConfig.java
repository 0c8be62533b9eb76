/*
 * Holds one app's ad settings: an on/off flag, the SDK app id, the code ids for the splash,
 * full-screen interstitial, reward video, banner and feed slots, and the banner size. String ids
 * start empty and the flag starts at 0, so a fresh instance counts as switched off until its
 * setters fill it.
 */
package com.brarefen.common.ad;

public class AdConfig {
    /**
     * Banner size passed to the banner ad slot as the accepted express view size; it stays 300 by
     * 75 unless set.
     */
    private float bannerWidth = 300f;
    private float bannerHeight = 75f;
    /**
     * Raw on/off flag. isAdSwitch treats only the value 1 as on, so 0, 2 or any other number means
     * off.
     */
    private int adSwitch = 0;
    private String adAppId = "";
    private String splashId = "";
    private String chapinFull = "";
    private String rewardVideoId = "";
    private String bannerId = "";
    private String feedAdId = "";

    public String getAdAppId() {
        return adAppId;
    }

    public int getAdSwitch() {
        return adSwitch;
    }

    public float getBannerHeight() {
        return bannerHeight;
    }

    public String getBannerId() {
        return bannerId;
    }
    public float getBannerWidth() {
        return bannerWidth;
    }

    public String getChapinFull() {
        return chapinFull;
    }

    public String getFeedAdId() {
        return feedAdId;
    }

    public String getRewardVideoId() {
        return rewardVideoId;
    }

    public String getSplashId() {
        return splashId;
    }
    /**
     * True only for exactly 1. For example, setAdSwitch(1) makes this true and setAdSwitch(2)
     * makes it false.
     */
    public boolean isAdSwitch() {
        return adSwitch == 1;
    }
    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }


    public void setAdSwitch(int adSwitch) {
        this.adSwitch = adSwitch;
    }
    public void setBannerHeight(float bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }
    public void setBannerWidth(float bannerWidth) {
        this.bannerWidth = bannerWidth;
    }

    public void setChapinFull(String chapinFull) {
        this.chapinFull = chapinFull;
    }


    public void setFeedAdId(String feedAdId) {
        this.feedAdId = feedAdId;
    }
    public void setRewardVideoId(String rewardVideoId) {
        this.rewardVideoId = rewardVideoId;
    }
    public void setSplashId(String splashId) {
        this.splashId = splashId;
    }
}

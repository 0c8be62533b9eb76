/*
 * Outcome of AdShowUtils.showSplashAd: adBreak when a guard stops the ad before loading, adFail when
 * loading or rendering fails, adClose when the shown splash is closed.
 */
package com.brarefen.common.ad;

public interface ShowAdListener {
    void adClose();

    void adBreak();

    void adFail();
}

/*
 * Stand-in for the ByteDance (Pangle) ad SDK: no ad network here. It never initialises
 * (isInitSuccess false, start reports fail) and every load reports no ad, so each screen goes on.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeExpressAd {

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    void setSlideIntervalTime(int ms);

    void render();

    void destroy();

    int getInteractionType();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setDownloadListener(TTAppDownloadListener listener);
}

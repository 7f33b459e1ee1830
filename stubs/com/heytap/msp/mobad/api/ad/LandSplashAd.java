// Stand-in for the ad SDK's landscape splash ad: shows nothing, and runs out after a few seconds.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/**
 * Posts its callbacks on the main thread and ignores activity, posId and params, unlike the real
 * SDK, which fetches and displays an ad for that placement.
 */
public class LandSplashAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public LandSplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        if (!MobAdManager.getInstance().isStarted()) {
            mHandler.post(() -> listener.onAdFailed("MobAdManager was not started"));
            return;
        }
        mHandler.post(listener::onAdShow);
        mHandler.postDelayed(listener::onAdDismissed, 5000);
    }

    public void destroyAd() {
        mHandler.removeCallbacksAndMessages(null);
    }
}

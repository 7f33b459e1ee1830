// Stand-in for the ad SDK's splash listener.
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener {
    void onAdShow();

    void onAdShow(String token);

    void onAdFailed(String reason);

    void onAdFailed(int code, String reason);

    void onAdClick();

    void onAdDismissed();
}

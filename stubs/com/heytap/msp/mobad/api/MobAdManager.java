// Stand-in for the ad SDK's MobAdManager: it only records that the ad service was started.
package com.heytap.msp.mobad.api;

import android.content.Context;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    private boolean mStarted;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams initParams) {
        mStarted = true;
    }

    public boolean isStarted() {
        return mStarted;
    }
}

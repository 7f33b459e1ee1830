/*
 * Initializes the game center SDK and the mobile ad manager when the application process starts,
 * so later activities can request ads under Constants.APP_ID.
 */
package com.Elritor.school.bus.org;

import android.app.Application;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;

public class HcxxApplition extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GameCenterSDK.init("YOUR_GAME_CENTER_APP_SECRET", this);


        InitParams initParams = new InitParams.Builder().build();
        MobAdManager.getInstance().init(this, Constants.APP_ID, initParams);
    }
}

// Stand-in for the game-centre SDK: it logs its call and does nothing else.
package com.nearme.game.sdk;

import android.content.Context;
import android.util.Log;

public class GameCenterSDK {
    public static void init(String appSecret, Context context) {
        Log.d("GameCenterSDK", "init");
    }
}

package com.Elritor.school.bus.org;

/**
 * 所有常量的集合定义
 *
 */
public final class Constants {

    // app id
    public static final String APP_ID = "YOUR_APP_ID";

    // 横幅广告位id
    public static final String BANNER_POS_ID = "532257";

    // 横版开屏广告位id
    public static final String LAND_SPLASH_POS_ID = "532258";

    // 原生640X320图文广告位id
    public static final String NATIVE_640X320_TEXT_IMG_POS_ID = "532259";

    // 激励视频广告位id
    public static final String REWARD_VIDEO_POS_ID = "532260";

    // 插屏广告位id
    public static final String INTERSTITIAL_POS_ID = "532261";

    // 开屏广告位id
    public static final String SPLASH_POS_ID = "515198";

}

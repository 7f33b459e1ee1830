/*
 * Shows a landscape splash ad, then moves on to LoadSoActivity. On API 23 and above, onCreate
 * first asks for any missing runtime permissions, and it fetches the ad only once the phone-state
 * and storage permissions are held; older versions fetch at once. Ad dismissal and the resume and
 * pause callbacks share the mCanJump flag, so the move to LoadSoActivity happens only while the
 * activity is in the foreground. A failed fetch or a thrown exception skips the ad and goes
 * straight to LoadSoActivity, and the back and home keys are swallowed the whole time.
 */
package com.Elritor.school.bus.org;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

import java.util.ArrayList;
import java.util.List;

public class LandSplashActivity extends Activity implements ISplashAdListener{
    private static final String TAG = "LandSplashActivity";
    private static final String APP_TITLE = "遨游西海岸";
    private static final String APP_DESC = "";
    /**
     * Ad fetch timeout in milliseconds.
     */
    private static final int FETCH_TIME_OUT = 3 * 1000;

    private LandSplashAd mLandSplashAd;
    /**
     * True while the activity is resumed, or after a dismissal that arrived while it was paused;
     * next() uses it to choose between navigating now and leaving the jump to onResume.
     */
    private boolean mCanJump = false;
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Filled by checkAndRequestPermissions with only the permissions not yet granted, then turned
     * into the array for the request.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Runtime permission prompts exist only above LOLLIPOP_MR1 (API 23 and later); on earlier
        // versions the permissions come with the install, so the ad is fetched directly.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        }else {
            fetchSplashAd();
        }
    }

    /**
     * 拉取开屏广告
     */
    private void fetchSplashAd() {
        try {
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setTitle(APP_TITLE)
                    .setDesc(APP_DESC)
                    .build();
            // Building the ad starts the request; results come back through this activity's
            // ISplashAdListener callbacks, and the fetch is bounded by FETCH_TIME_OUT, 3000 ms.
            mLandSplashAd = new LandSplashAd(this, Constants.LAND_SPLASH_POS_ID, this, splashAdParams);
        } catch (Exception e) {
            Log.w(TAG, "", e);
            Intent intent = new Intent(LandSplashActivity.this, LoadSoActivity.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Navigates only when mCanJump is set; otherwise it sets the flag and leaves the jump to
     * onResume. Example: the ad is dismissed while paused (flag false), so next() sets it true;
     * onResume then sees true and calls next() again, which now navigates.
     */
    private void next() {
        if (mCanJump) {
            Intent intent = new Intent(LandSplashActivity.this, LoadSoActivity.class);
            startActivity(intent);
            finish();
        } else {
            mCanJump = true;
        }
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow");
    }

    @Override
    public void onAdShow(String token) {
        Log.d(TAG, "onAdShow:"+token);
    }

    @Override
    public void onAdFailed(String reason) {
        // Any failure that reports a reason string abandons the splash and continues to
        // LoadSoActivity.
        Log.d(TAG, "onAdFailed errMsg=" + reason);
        Intent intent = new Intent(LandSplashActivity.this, LoadSoActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");
    }

    @Override
    public void onAdDismissed() {
        Log.d(TAG, "onAdDismissed");
        next();
    }

    @Override
    public void onAdFailed(int code, String reason) {

    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // The flag starts false, so the first resume never navigates; it only marks the activity
        // as being in the foreground.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        // Clearing the flag makes a dismissal during the pause wait for onResume, so
        // LoadSoActivity is not started while this activity is in the background.
        mCanJump = false;
    }

    @Override
    protected void onDestroy() {
        // The ad exists only if fetchSplashAd ran without throwing, so the null check covers a
        // denied permission or an early exit.
        if(mLandSplashAd != null) {
            mLandSplashAd.destroyAd();
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back and home keeps the user on the splash until the ad is dismissed or fails.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查所需要的权限
     */
    private void checkAndRequestPermissions(){
        //获取手机信息的权限
        if(ActivityCompat.checkSelfPermission(LandSplashActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        //存储的写入权限
        if(ActivityCompat.checkSelfPermission(LandSplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        //日历
        if(ActivityCompat.checkSelfPermission(LandSplashActivity.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED){
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }

        //添加地址权限
        if(ActivityCompat.checkSelfPermission(LandSplashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // With nothing missing, no dialog is shown and the ad is fetched at once, so
        // onRequestPermissionsResult is never reached.
        if(mNeedRequestPMSList.size() == 0){
            fetchSplashAd();
            return;
        }
        String[] permissions = new String[mNeedRequestPMSList.size()];
        mNeedRequestPMSList.toArray(permissions);
        ActivityCompat.requestPermissions(LandSplashActivity.this, permissions, REQUEST_PERMISSIONS_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == REQUEST_PERMISSIONS_CODE){
            // Only phone-state and storage are required here; calendar or location may be denied
            // and the ad still loads.
            if(hasNecessaryPMSGranted()){
                fetchSplashAd();
            }else{
                // Opens this app's system settings page so the user can grant the required
                // permissions, then closes the splash without fetching.
                Intent intent= new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 是否获取了必要的权限
     */
    private boolean hasNecessaryPMSGranted(){
        // Returns false if either required permission is still missing, regardless of what was
        // asked for in the latest request.
        if(ActivityCompat.checkSelfPermission(LandSplashActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(LandSplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            return false;
        }
        return true;
    }
}

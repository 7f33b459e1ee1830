package com.Elritor.school.bus.org;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LandSplashActivityTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * These are the four permissions in the order the splash requests them, and permissionGate
     * compares the request against this exact array.
     */
    private static final String[] ALL = {PHONE, STORAGE, Manifest.permission.WRITE_CALENDAR, Manifest.permission.ACCESS_FINE_LOCATION};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Grants build up on the shared application within a test, so a later call with fewer
     * arguments still holds earlier grants. setup() carries the splash through create, start and
     * resume.
     */
    private ActivityController<LandSplashActivity> start(String... granted) {
        shadowOf(app).grantPermissions(granted);
        return Robolectric.buildActivity(LandSplashActivity.class).setup();
    }

    /**
     * Pops the oldest started intent, or gives null when none is queued, so each call consumes
     * one.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void waitSeconds(int seconds) {
        // Runs every main-looper task posted or delayed up to the given time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void assertOpensNextScreen(LandSplashActivity splash) {
        Intent intent = next();
        assertEquals(LoadSoActivity.class.getName(), intent.getComponent().getClassName());
        // Fails if the manifest does not declare the target activity.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appStartsGameCentreAndAdManagerSoTheAdShows() {
        assertTrue(app instanceof HcxxApplition);
        // This log comes from application creation, before any activity is built.
        assertFalse(ShadowLog.getLogsForTag("GameCenterSDK").isEmpty());
        start(ALL);
        // While the ad is showing, nothing has been started yet.
        assertNull(next());
        assertTrue(ShadowLog.getLogsForTag("LandSplashActivity").stream().anyMatch(log -> log.msg.equals("onAdShow")));
    }

    @Test
    public void permissionGate() {
        LandSplashActivity refused = start().get();
        PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(ALL, request.requestedPermissions);
        shadowOf(app).grantPermissions(PHONE);
        // 0 means granted and -1 means denied. With STORAGE still not held, the splash sends the
        // user to this app's details page and finishes.
        refused.onRequestPermissionsResult(100, ALL, new int[] {0, -1, -1, -1});
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.Elritor.school.bus.org", settings.getDataString());
        assertTrue(refused.isFinishing());
        // Clearing the queue lets the later null check see only starts that come after the
        // settings intent.
        shadowOf(app).clearNextStartedActivities();
        waitSeconds(10);
        assertNull(next());

        // PHONE is still granted from above, so both PHONE and STORAGE are held, and the denied
        // calendar and location entries in the result do not block the next screen.
        LandSplashActivity granted = start(STORAGE).get();
        granted.onRequestPermissionsResult(100, new String[] {ALL[2], ALL[3]}, new int[] {-1, -1});
        waitSeconds(10);
        assertOpensNextScreen(granted);
    }

    @Test
    public void dismissedAdOpensNextScreenOnceResumed() {
        ActivityController<LandSplashActivity> shown = start(ALL);
        waitSeconds(10);
        assertOpensNextScreen(shown.get());

        // No new grants are made, but ALL persists from the first launch. Pausing before the ad is
        // dismissed holds the next screen back, and resume then opens it without further waiting.
        ActivityController<LandSplashActivity> paused = start().pause();
        waitSeconds(10);
        assertNull(next());
        paused.resume();
        assertOpensNextScreen(paused.get());
    }

    @Test
    public void failedAdOpensNextScreenAtOnce() {
        LandSplashActivity splash = start(ALL).get();
        // No looper idle is needed, since a failure opens the next screen synchronously, and a
        // null reason is accepted.
        splash.onAdFailed(null);
        assertOpensNextScreen(splash);
    }

    @Test
    public void backDoesNotLeaveSplash() {
        LandSplashActivity splash = start(ALL).get();
        // Sends a full back press, both down and up.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
    }
}

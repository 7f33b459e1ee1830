// Starts the app in Robolectric, its host here (see README): the launcher splash with the manifest's
// Application, its permissions granted, until its ad has run out and the next screen is open.
package com.Elritor.school.bus.org;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Has no assertions, so it passes unless building either activity throws.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // With all four permissions granted, the splash shows its ad instead of stopping at the
        // permission gate.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(LandSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Builds the next screen from the intent the splash queued, as if the system had launched
        // it.
        Robolectric.buildActivity(LoadSoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }
}

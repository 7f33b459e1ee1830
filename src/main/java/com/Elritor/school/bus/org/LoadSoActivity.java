/*
 * An empty activity that the splash screen opens once its ad has ended.
 */
package com.Elritor.school.bus.org;

import android.app.Activity;

public class LoadSoActivity extends Activity {
}

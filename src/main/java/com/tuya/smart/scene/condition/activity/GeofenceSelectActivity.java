package com.tuya.smart.scene.condition.activity;

import android.app.Activity;

/**
 * The location picker that the geofence entry names for the hs_my_self entry.
 */
public class GeofenceSelectActivity extends Activity {
}

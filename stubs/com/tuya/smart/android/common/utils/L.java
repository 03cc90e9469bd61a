package com.tuya.smart.android.common.utils;

import android.util.Log;

/**
 * Stand-in for the vendor's logger: writes to android.util.Log.
 */
public class L {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}

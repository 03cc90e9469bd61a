package com.tuya.android.tracker.core;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;

/**
 * Stand-in for the vendor's analytics tracker, an outside service: it records nothing.
 */
public class ViewTrackerAgent {
    public static void onClick(View view) {
    }

    public static void onClick(DialogInterface dialog, int which) {
    }

    public static void onCheckedChanged(CompoundButton button, boolean checked) {
    }
}

package com.tuya.smart.rnplugin.imagepickermanager;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The app's React Native image-picker module.
 */
public class ImagePickerManager extends ReactContextBaseJavaModule {
    public ImagePickerManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ImagePickerManager";
    }

    /**
     * The React context's current activity, or null when it has none.
     */
    public Activity getActivity() {
        return getCurrentActivity();
    }

    public int getDialogThemeId() {
        return android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
    }
}

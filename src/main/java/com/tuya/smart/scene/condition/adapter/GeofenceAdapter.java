/*
 * Shows each string unchanged in a scene_item_geofence row and passes the tapped string to the
 * listener from setOnItemClickListener. Taps made before a listener is set are dropped.
 */
package com.tuya.smart.scene.condition.adapter;

import android.content.Context;

import unnamed.R;

/**
 * Lists texts and reports the tapped one.
 */
public class GeofenceAdapter extends TextRowAdapter<String> {
    private OnItemClickListener onItemClickListener;

    public GeofenceAdapter(Context context) {
        super(context, R.layout.scene_item_geofence);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    CharSequence textOf(String item) {
        return item;
    }

    @Override
    void onItemClick(String item) {
        // Checked on every tap, so a listener set after binding still receives later taps.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String trigger);
    }
}

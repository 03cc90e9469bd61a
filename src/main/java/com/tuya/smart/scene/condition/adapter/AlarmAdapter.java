/*
 * Shows each AlarmListBean's entity name in a scene_item_alarm row and hands the tapped bean to
 * the listener set with setOnItemClickListen. If no listener is set, taps do nothing.
 */
package com.tuya.smart.scene.condition.adapter;

import android.content.Context;

import com.tuya.smart.tysecurity.bean.AlarmListBean;

import unnamed.R;

/**
 * Lists the home's alarms by name and reports the tapped one.
 */
public class AlarmAdapter extends TextRowAdapter<AlarmListBean> {
    private OnItemClickListen onItemClickListen;

    public AlarmAdapter(Context context) {
        super(context, R.layout.scene_item_alarm);
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.onItemClickListen = onItemClickListen;
    }

    @Override
    CharSequence textOf(AlarmListBean item) {
        return item.getEntityName();
    }

    @Override
    void onItemClick(AlarmListBean item) {
        // The listener is looked up on each tap, so one set after binding still gets later taps.
        if (onItemClickListen != null) {
            onItemClickListen.onItemClick(item);
        }
    }

    public interface OnItemClickListen {
        void onItemClick(AlarmListBean data);
    }
}

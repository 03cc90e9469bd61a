package com.tuya.smart.sdk;

import de.greenrobot.event.EventBus;

/**
 * Stand-in for the vendor's base SDK: its event bus is the served EventBus.
 */
public class TuyaSdk {
    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}

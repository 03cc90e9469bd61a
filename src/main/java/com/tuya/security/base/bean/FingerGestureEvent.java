package com.tuya.security.base.bean;

/**
 * Posted on the app's event bus when the user leaves the fingerprint screen for another way in.
 */
public class FingerGestureEvent {
    private final String type;

    public FingerGestureEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

package com.tuya.smart.scene.base.event;

import unnamed.ScenePageCloseModel;

/**
 * A scene page that finishes when the close event is posted on the app's event bus.
 */
public interface ScenePageCloseEvent {
    void onEvent(ScenePageCloseModel event);
}

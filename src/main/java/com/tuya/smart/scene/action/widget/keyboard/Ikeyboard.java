/*
 * Declares an empty interface with no methods.
 */
package com.tuya.smart.scene.action.widget.keyboard;

public interface Ikeyboard {
}

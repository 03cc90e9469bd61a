package com.tuya.smart.scene.action.bean;

import java.io.Serializable;

/**
 * One key of the on-screen keyboard: its label, whether it is picked, its code (e.g. "0a") and
 * its colour.
 */
public class KeyBoardBean implements Serializable {
    private String key;
    private boolean selected;
    private String index;
    private int color;

    public KeyBoardBean(String key, boolean selected, String index, int color) {
        this.key = key;
        this.selected = selected;
        this.index = index;
        this.color = color;
    }

    public String getKey() {
        return key;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getIndex() {
        return index;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}

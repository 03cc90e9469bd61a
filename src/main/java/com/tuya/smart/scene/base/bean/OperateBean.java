package com.tuya.smart.scene.base.bean;

/**
 * One entry of an operate list: its title, whether it is chosen, an optional virtual value shown
 * in place of the check box, and its divider style (0 full width, 1 inset).
 */
public class OperateBean {
    private String title;
    private boolean choose;
    private boolean virtualOperate;
    private String virtualValue;
    private int locationMode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isVirtualOperate() {
        return virtualOperate;
    }

    public String getVirtualValue() {
        return virtualValue;
    }

    public int getLocationMode() {
        return locationMode;
    }
}

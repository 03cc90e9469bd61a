/*
 * Declares one callback through which an implementer receives BrightModeBean items to show.
 */
package com.tuya.smart.scene.action.view;

import com.tuya.smart.scene.action.bean.BrightModeBean;

import java.util.List;

public interface IBrightModeListView {
    void showBrightModes(List<BrightModeBean> beans);
}

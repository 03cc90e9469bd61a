/*
 * Edits one backlight mode, passed in as a BrightModeBean under "data", in landscape and returns
 * it as a raw data string with result 2000. A color-only mode shows just the color picker, and
 * Save encodes the mode number plus the picked RGB. Other modes show a keyboard: tapped keys wait
 * as pending in selectedBeans, picking a color paints them and moves them into colorBeans, and
 * Save encodes the mode number followed by each colored key's RGB and index. Single mode keeps one
 * key; multiple mode allows up to nine keys in total.
 */
package com.tuya.smart.scene.action.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.scene.action.adapter.KeboardAdapter;
import com.tuya.smart.scene.action.bean.BrightModeBean;
import com.tuya.smart.scene.action.bean.KeyBoardBean;
import com.tuya.smart.scene.action.widget.ColorPickView;
import com.tuya.smart.scene.action.widget.keyboard.CustomKeyboardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.BrightModeUtils;
import unnamed.R;
import unnamed.ToastUtils;

public class BrightModeSetActivity extends BaseActivity {

    private LinearLayout colorAreaLayout;
    private CheckBox colorCheckBox;
    private ColorPickView colorPickView;
    private TextView maskView;
    private TextView tipView;
    private CustomKeyboardView keyboardView;
    private TextView saveView;

    private BrightModeBean modeBean;

    /**
     * Used only in color-only mode; stays 0 until the picker reports a color.
     */
    private int selectedColor;
    private Map<Integer, List<KeyBoardBean>> keyboardBeansMap = new HashMap<>();

    /**
     * Keys that already have a color, in the order they were colored; this is the order written on
     * Save.
     */
    private List<KeyBoardBean> colorBeans = new ArrayList<>();
    /**
     * Keys tapped but not yet given a color.
     */
    private List<KeyBoardBean> selectedBeans = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.scene_activity_bright_mode_set);
        initToolbar();
        // loadBundle must run before the toolbar and views, which read modeBean, and
        // initToolbarActions before initViews, because updateViewsByMode hides saveView, which is
        // created there.
        loadBundle();
        initToolbarActions();
        initViews();
    }

    private void loadBundle() {
        // The caller must supply the bean: initViews and the listeners dereference modeBean, and
        // only the title step tolerates null.
        modeBean = getIntent().getParcelableExtra("data");
    }

    private void initToolbarActions() {
        if (modeBean != null) {
            setTitle(modeBean.getMode());
        }
        setDisplayHomeAsUpEnabled();
        saveView = setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                // save
                Intent intent = new Intent();
                String rawData;
                int modeIndex = modeBean.getModeIndex();
                // Example: selectedColor 0x12AB34 with modeIndex 2 gives toHexString(3, 2), then r
                // 18, g 171 and b 52, each as a width-2 hex string; the alpha bits are masked off.
                if (modeBean.isOnlyColor()) {
                    int r = (selectedColor & 0xff0000) >> 16;
                    int g = (selectedColor & 0x00ff00) >> 8;
                    int b = (selectedColor & 0x0000ff);
                    rawData = BrightModeUtils.toHexString(modeIndex + 1, 2) + BrightModeUtils.toHexString(r, 2) + BrightModeUtils.toHexString(g, 2) + BrightModeUtils.toHexString(b, 2);
                } else {
                    // mode, then RGB hex and key index for every colored key
                    rawData = BrightModeUtils.toHexString(modeIndex + 1, 2);
                    // Each key adds its color's three width-2 hex parts and then its index string,
                    // so two colored keys yield mode + rgb1 + index1 + rgb2 + index2.
                    for (int i = 0; i < colorBeans.size(); i++) {
                        KeyBoardBean keyBoardBean = colorBeans.get(i);
                        int color = keyBoardBean.getColor();
                        String colorStr = BrightModeUtils.toHexString((color & 0xff0000) >> 16, 2)
                                + BrightModeUtils.toHexString((color & 0x00ff00) >> 8, 2)
                                + BrightModeUtils.toHexString((color & 0x0000ff), 2) + keyBoardBean.getIndex();
                        rawData += colorStr;
                    }
                }
                intent.putExtra("raw_data", rawData);
                intent.putExtra("modeIndex", modeIndex);
                setResult(2000, intent);
                finish();
            }
        });
    }

    public void initViews() {
        colorAreaLayout = findViewById(R.id.color_area_ll);
        colorCheckBox = findViewById(R.id.color_cb);
        colorPickView = findViewById(R.id.colorPickView);
        maskView = findViewById(R.id.mask);
        tipView = findViewById(R.id.tip_tv);
        keyboardView = findViewById(R.id.keyboard);
        updateViewsByMode(modeBean);
        keyboardView.setKeyBoardItemClickListener(new KeboardAdapter.KeyBoardItemClickListener() {
            @Override
            public void onKeyClick(KeyBoardBean keyBoardBean, int position) {
                // Single mode starts over on each tap: both lists are cleared, and the key becomes
                // pending only if it was not already selected, so tapping the selected key again
                // leaves nothing selected.
                if (modeBean.isSingle()) {
                    selectedBeans.clear();
                    colorBeans.clear();
                    if (!keyBoardBean.isSelected()) {
                        selectedBeans.add(keyBoardBean);
                    }
                } else {
                    if (keyBoardBean.isSelected()) {
                        // The loops run backwards so removing an entry does not skip the one after
                        // it; every entry with the same index is removed from both lists.
                        for (int i = selectedBeans.size() - 1; i >= 0; i--) {
                            if (TextUtils.equals(selectedBeans.get(i).getIndex(), keyBoardBean.getIndex())) {
                                selectedBeans.remove(i);
                            }
                        }
                        for (int i = colorBeans.size() - 1; i >= 0; i--) {
                            if (TextUtils.equals(colorBeans.get(i).getIndex(), keyBoardBean.getIndex())) {
                                colorBeans.remove(i);
                            }
                        }
                    } else {
                        // Pending and colored keys count together: with 6 colored and 3 pending, a
                        // tenth tap shows the limit toast and returns before selectKey, so that
                        // key stays unselected.
                        if (selectedBeans.size() + colorBeans.size() >= 9) {
                            ToastUtils.showToast(BrightModeSetActivity.this, R.string.hengyu_select_limit_tip);
                            return;
                        }
                        selectedBeans.add(keyBoardBean);
                    }
                }
                colorAreaLayout.setVisibility(selectedBeans.size() > 0 ? View.VISIBLE : View.GONE);

                // Save is shown only when no key is pending and at least one key has a color.
                saveView.setVisibility((selectedBeans.size() == 0 && colorBeans.size() != 0) ? View.VISIBLE : View.GONE);

                // Unchecking fires the checkbox listener when it was checked, which hides the
                // picker and mask, so each tap needs a fresh color choice.
                colorCheckBox.setChecked(false);
                keyboardView.selectKey(keyBoardBean, position);

            }
        });

        colorPickView.setOnColorChangedListener(new ColorPickView.OnColorChangedListener() {
            @Override
            public void onColorChanged(float[] hsv, boolean fromUser, double degree) {
                // The picker reports hue, saturation and value; HSVToColor turns them into an
                // opaque ARGB int.
                int color = Color.HSVToColor(hsv);
                if (modeBean.isOnlyColor()) {
                    selectedColor = color;
                    saveView.setVisibility(View.VISIBLE);
                } else {
                    for (int i = 0; i < selectedBeans.size(); i++) {
                        selectedBeans.get(i).setColor(color);
                    }
                    // Single mode replaces the colored set with the pending key; multiple mode
                    // appends the pending keys and clears them, so later taps start a new pending
                    // group.
                    if (modeBean.isSingle()) {
                        colorBeans.clear();
                        colorBeans.addAll(selectedBeans);
                    } else {
                        colorBeans.addAll(selectedBeans);
                        selectedBeans.clear();
                    }

                    // The keyboard is redrawn from the colored keys, and the picker, color area
                    // and mask are hidden until keys are tapped again.
                    keyboardView.setKeys(colorBeans);
                    colorPickView.setVisibility(View.GONE);
                    colorAreaLayout.setVisibility(View.GONE);
                    maskView.setVisibility(View.GONE);
                    saveView.setVisibility(View.VISIBLE);
                }
            }
        });

        colorAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                // The row only flips the checkbox; the checkbox listener below does the showing
                // and hiding.
                colorCheckBox.setChecked(!colorCheckBox.isChecked());
            }
        });

        colorCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViewTrackerAgent.onCheckedChanged(buttonView, isChecked);
                colorPickView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                maskView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void updateViewsByMode(BrightModeBean item) {
        // Save stays hidden until a color is picked or, in keyboard modes, keys are colored.
        saveView.setVisibility(View.GONE);
        if (item.isOnlyColor()) {
            keyboardView.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
            colorAreaLayout.setVisibility(View.GONE);
            colorPickView.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.GONE);
        } else {
            if (item.isSingle()) {
                keyboardView.setMode(CustomKeyboardView.SelectionMode.SINGLE);
            } else {
                keyboardView.setMode(CustomKeyboardView.SelectionMode.MULTIPLE);
            }
            // Visibility is restored from the current lists and checkbox state rather than reset.
            colorAreaLayout.setVisibility(selectedBeans.size() > 0 ? View.VISIBLE : View.GONE);
            colorPickView.setVisibility(colorCheckBox.isChecked() ? View.VISIBLE : View.GONE);
            maskView.setVisibility(colorCheckBox.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public String getPageName() {
        return "BrightModeSetActivity";
    }

}

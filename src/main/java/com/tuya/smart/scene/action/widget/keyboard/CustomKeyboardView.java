/*
 * Shows a grid of keyboard keys and tracks which keys are selected, toggling their highlight
 * colour. The view inflates a layout holding a RecyclerView with a 64-column grid; the adapter
 * sets each key's width and owns the key list. Callers hand keys to the adapter through setKeys,
 * attach a click listener, and read selections back from the adapter. selectKey flips one key's
 * selected flag and colour, and in SINGLE mode it first clears the earliest key that is already
 * selected. Call setMode before selectKey, because a null mode gets no clearing step.
 */
package com.tuya.smart.scene.action.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.scene.action.adapter.KeboardAdapter;
import com.tuya.smart.scene.action.bean.KeyBoardBean;

import java.util.List;

import unnamed.AppContextProvider;
import unnamed.R;
import unnamed.Utils;

public class CustomKeyboardView extends FrameLayout {
    private KeboardAdapter adapter;
    private KeboardAdapter.KeyBoardItemClickListener itemClickListener;
    private SelectionMode selectionMode;

    public enum SelectionMode {
        SINGLE,
        MULTIPLE
    }

    public CustomKeyboardView(Context context) {
        super(context);
        initView(context);
    }

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each constructor calls this once, so the adapter exists before any setter or selectKey call.
     */
    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.scene_layout_custom_keyboard, this, true);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        // 64 spans; each key's width comes from the adapter's span size lookup
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 64);
        adapter = new KeboardAdapter(context);
        gridLayoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 根据selectionMode手动选中某按键
     *
     * @param bean
     * @param position
     */
    public void selectKey(KeyBoardBean bean, int position) {
        // This stays -1 unless SINGLE mode finds a key that is already selected.
        int originPosition = -1;
        if (selectionMode == SelectionMode.SINGLE) {
            for (int i = 0; i < adapter.getKeys().size(); i++) {
                KeyBoardBean tempBean = adapter.getKeys().get(i);
                if (tempBean.isSelected()) {
                    originPosition = i;
                    // selectKey writes a colour of -1 for every key it unselects.
                    tempBean.setColor(-1);
                    tempBean.setSelected(false);
                    adapter.getKeys().set(originPosition, tempBean);
                    adapter.notifyItemChanged(originPosition);
                    // Only the first selected key is cleared, which is enough because SINGLE mode
                    // keeps at most one key selected.
                    break;
                }
            }
        }

        // Tapping the key that was just cleared leaves it off. Example: in SINGLE mode key 3 is
        // selected and selectKey(bean, 3) runs. The loop clears key 3, originPosition becomes 3,
        // the two positions match, and the key is not selected again.
        if (originPosition != position) {
            // The colour depends on the flag before the next line flips it, so these two lines
            // must stay in this order.
            bean.setColor(bean.isSelected() ? -1 : Utils.getColor(AppContextProvider.getAppContext(), R.color.key_selected_color));
            bean.setSelected(!bean.isSelected());


            // position must be a valid index into the adapter's key list, or set throws.
            adapter.getKeys().set(position, bean);
            adapter.notifyItemChanged(position);
        }

    }

    public void setKeys(List<KeyBoardBean> keyBoardBeanList) {
        adapter.updateKeyColors(keyBoardBeanList);
    }

    public void setKeyBoardItemClickListener(KeboardAdapter.KeyBoardItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        adapter.setKeyClickListener(itemClickListener);
    }

    public List<KeyBoardBean> getSelectedKeys() {
        return adapter.getSelectedKeys();
    }

    /**
     * 设置可选择模式
     *
     * @param selectionMode 可选择模式：单选、多选
     */
    public void setMode(SelectionMode selectionMode) {
        // selectionMode stays null until this is called, and selectKey then acts as in MULTIPLE
        // mode.
        this.selectionMode = selectionMode;
    }
}

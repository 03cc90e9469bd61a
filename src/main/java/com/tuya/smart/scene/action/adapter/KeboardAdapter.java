/*
 * Lays out a fixed on-screen keyboard of 68 keys in a grid and reports taps on single keys. The
 * constructor builds one KeyBoardBean per label, pairing it with the code at the same index. The
 * span lookup and KeyViewHolder.bind both pick sizes and backgrounds by adapter position, so both
 * must agree with the label order. Each key's position goes into its view tag, which the click
 * listener uses to fetch the bean from keys. updateKeyColors copies colors from another list into
 * matching beans and redraws, while getSelectedKeys collects the beans whose selected flag is set.
 */
package com.tuya.smart.scene.action.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.scene.action.bean.KeyBoardBean;
import com.tuya.smart.scene.action.widget.keyboard.Ikeyboard;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class KeboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Ikeyboard {
    private List<KeyBoardBean> keys = new ArrayList<>();
    /**
     * Labels in grid order, row by row; most empty strings are keys drawn with an icon instead of
     * text (positions 29, 56, 65, 66 and 67 in bind, and 61 while selected). Positions are
     * hard-coded elsewhere, e.g. index 13 is BackSpace and 42 is Enter, so inserting a label
     * shifts every special key.
     */
    private String[] keyLabels = {"ESC", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "0", "-", "=", "BackSpace",
            "PN", "Tab", "Q", "W", "E", "R",
            "T", "Y", "U", "I", "O", "P",
            "[", "]", "\\", "", "Capslock", "A",
            "S", "D", "F", "G", "H", "J", "K", "L",
            ";", "'", "Enter", "PU", "Shift", "Z",
            "X", "C", "V", "B", "N", "M",
            ",", ".", "/", "Shift", "", "PD",
            "Ctrl", "WIN", "ALT", "", "ALT", "Fn",
            "Ctrl", "", "", ""};
    /**
     * Must hold exactly as many entries as keyLabels (68 each), since the constructor reads both
     * arrays with the same counter; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private String[] keyCodes = {"00", "05", "0a", "0f", "14", "19", "1e", "23",
            "28", "2d", "32", "37", "3c", "41", "46",
            "01", "06", "0b", "10", "15",
            "1a", "1f", "24", "29", "2e", "33",
            "38", "3d", "42", "47", "02", "07",
            "0c", "11", "16", "1b", "20", "25", "2a", "2f",
            "34", "39", "43", "48", "03", "0d",
            "12", "17", "1c", "21", "26", "2b", "30",
            "35", "3a", "3f", "44", "49", "04",
            "09", "0e", "22", "31", "36", "3b",
            "40", "45", "4a"};

    private Context context;
    private KeyBoardItemClickListener keyClickListener;

    /**
     * Widths are in grid spans: ordinary keys take 4 and wider keys take more, e.g. position 61
     * takes 25, just over six ordinary keys. Each position here matches a background in
     * KeyViewHolder.bind whose drawable number equals the span count, such as 13 with key8 and 8
     * spans, and 58 to 60 with key5 and 5 spans.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            if (position == 13) { //BackSpace
                return 8;
            } else if (position == 15 || position == 28) { //Tab, backslash
                return 6;
            } else if (position == 30) { //Capslock
                return 7;
            } else if (position == 42) {//Enter
                return 9;
            } else if (position == 44 || position == 55) { //Shift
                return 8;
            } else if (position >= 58 && position <= 60) { //Ctrl WIN...
                return 5;
            } else if (position == 61) { //space 空格
                return 25;
            } else {
                return 4;
            }
        }
    };

    /**
     * The tag is the Integer position written by bind; it is unboxed and used to index keys, so
     * the listener receives both the bean and its position.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ViewTrackerAgent.onClick(view);
            if (keyClickListener != null) {
                int pos = (int) view.getTag();
                keyClickListener.onKeyClick(keys.get(pos), pos);
            }
        }
    };

    public KeboardAdapter(Context context) {
        this.context = context;
        for (int i = 0; i < keyLabels.length; i++) {
            keys.add(new KeyBoardBean(keyLabels[i], false, keyCodes[i], -1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(context, R.layout.scene_layout_keyboard_item, null);
        return new KeyViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        KeyViewHolder holder = (KeyViewHolder) viewHolder;
        holder.bind(keys.get(position), position);
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    /**
     * Returns a new list that holds the same bean objects in keyboard order, so changing one of
     * them changes the adapter's key.
     */
    public List<KeyBoardBean> getSelectedKeys() {
        if (keys == null) {
            return null;
        }
        List<KeyBoardBean> selectedKeys = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).isSelected()) {
                selectedKeys.add(keys.get(i));
            }
        }
        return selectedKeys;
    }

    /**
     * For each incoming bean, every key with an equal getIndex value (TextUtils.equals, so two
     * nulls also match) takes that bean's color; when several incoming beans match one key, the
     * last one wins. Only the color is copied, and null or empty input returns without redrawing.
     */
    public void updateKeyColors(List<KeyBoardBean> selectedKeys) {
        if (selectedKeys == null || selectedKeys.size() == 0) {
            return;
        }
        for (int i = 0; i < selectedKeys.size(); i++) {
            for (int j = 0; j < keys.size(); j++) {
                if (TextUtils.equals(selectedKeys.get(i).getIndex(), keys.get(j).getIndex())) {
                    keys.get(j).setColor(selectedKeys.get(i).getColor());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits to it show after the next notify call.
     */
    public List<KeyBoardBean> getKeys() {
        return keys;
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public void setKeyClickListener(KeyBoardItemClickListener keyClickListener) {
        this.keyClickListener = keyClickListener;
    }


    public interface KeyBoardItemClickListener {
        void onKeyClick(KeyBoardBean keyBoardBean, int pos);
    }


    static class KeyViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView keyText;
        ImageView keyIcon;

        public KeyViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            view = itemView;

            keyText = itemView.findViewById(R.id.key_tv);
            keyIcon = itemView.findViewById(R.id.key_iv);
            itemView.setOnClickListener(clickListener);
        }

        public void bind(KeyBoardBean item, int pos) {
            // The position, not the bean, goes in the tag; the click listener looks the bean up
            // from keys.
            view.setTag(pos);
            keyText.setText(item.getKey());
            keyText.setTextColor(item.getColor());
            // Hidden first because a recycled holder may still carry the icon of an earlier key;
            // each icon branch below shows it again and tints it with the key's color.
            keyIcon.setVisibility(View.GONE);
            if (pos == 13) {
                keyText.setBackgroundResource(R.drawable.key8); //BackSpace
            } else if (pos == 15 || pos == 28) {
                keyText.setBackgroundResource(R.drawable.key6); //Tab, backslash
            } else if (pos == 29) {
                keyText.setBackgroundResource(R.drawable.key4);
                keyIcon.setImageResource(R.drawable.key_switch);
                keyIcon.setVisibility(View.VISIBLE);
                keyIcon.setColorFilter(item.getColor());
            } else if (pos == 30) { //Capslock
                keyText.setBackgroundResource(R.drawable.key7);
            } else if (pos == 42) {//Enter
                keyText.setBackgroundResource(R.drawable.key9);
            } else if (pos == 44 || pos == 55) { //Shift
                keyText.setBackgroundResource(R.drawable.key8);
            } else if (pos == 56) {
                keyText.setBackgroundResource(R.drawable.key4);
                keyIcon.setVisibility(View.VISIBLE);
                keyIcon.setImageResource(R.drawable.key_up);
                keyIcon.setColorFilter(item.getColor());
            } else if (pos >= 58 && pos <= 60) { //Ctrl WIN...
                keyText.setBackgroundResource(R.drawable.key5);
            } else if (pos == 61) { //space 空格
                keyText.setBackgroundResource(R.drawable.key25_normal);
                // The space bar shows its icon only while its bean is selected.
                keyIcon.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
                keyIcon.setImageResource(R.drawable.key25);
                keyIcon.setColorFilter(item.getColor());
            } else if (pos == 65) {
                keyText.setBackgroundResource(R.drawable.key4);
                keyIcon.setVisibility(View.VISIBLE);
                keyIcon.setImageResource(R.drawable.key_left);
                keyIcon.setColorFilter(item.getColor());
            } else if (pos == 66) {
                keyText.setBackgroundResource(R.drawable.key4);
                keyIcon.setVisibility(View.VISIBLE);
                keyIcon.setImageResource(R.drawable.key_down);
                keyIcon.setColorFilter(item.getColor());
            } else if (pos == 67) {
                keyText.setBackgroundResource(R.drawable.key4);
                keyIcon.setVisibility(View.VISIBLE);
                keyIcon.setImageResource(R.drawable.key_right);
                keyIcon.setColorFilter(item.getColor());
            } else {
                keyText.setBackgroundResource(R.drawable.key4);
            }
        }
    }

}

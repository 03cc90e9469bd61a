/*
 * Shows a list of BrightModeBean entries as rows of mode text and reports which one the user taps.
 * setItems supplies the list, and onBindViewHolder stores each row's bean in its view tag. The
 * shared click listener reads that tag back and passes the bean to the registered
 * OnItemClickListener.
 */
package com.tuya.smart.scene.action.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.scene.action.bean.BrightModeBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class BrightModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BrightModeBean> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener itemClickListener;

    /**
     * One listener instance serves every row and relies on bind having put the row's bean in the
     * view tag; when no item listener is set, the click is only reported to ViewTrackerAgent.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ViewTrackerAgent.onClick(view);
            if (itemClickListener != null) {
                itemClickListener.onItemClick((BrightModeBean) view.getTag());
            }
        }
    };

    public BrightModeAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the caller's list by reference and does not notify the adapter, so the caller must
     * call a notify method afterwards; the list must not be null because getItemCount calls size
     * on it.
     */
    public void setItems(List<BrightModeBean> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scene_layout_brightmode_item, viewGroup, false);
        return new ModeViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ModeViewHolder)viewHolder).bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public interface OnItemClickListener {
        void onItemClick(BrightModeBean brightModeBean);
    }

    static class ModeViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView modeText;

        public ModeViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            view = itemView;
            modeText = itemView.findViewById(R.id.mode_tv);
            itemView.setOnClickListener(clickListener);
        }


        public void  bind(BrightModeBean item, int pos) {
            // The tag is rewritten on every bind because recycled holders move between positions,
            // and the click listener must see the bean currently shown.
            view.setTag(item);
            modeText.setText(item.getMode());
        }
    }
}

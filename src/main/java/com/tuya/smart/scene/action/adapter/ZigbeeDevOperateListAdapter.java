/*
 * Shows a single-choice list of OperateBean entries, each with a checkbox or, for virtual entries,
 * a value line instead. setOperates copies the supplied beans into the adapter's own list. A tap
 * on a row marks that row's bean chosen and every other bean unchosen, redraws the list and then
 * passes the bean to the OnItemClickListener. selectedOperate is shared between the click listener
 * and OperateViewHolder.bind, which also sets it when a chosen bean is drawn.
 */
package com.tuya.smart.scene.action.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.scene.base.bean.OperateBean;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class ZigbeeDevOperateListAdapter extends RecyclerView.Adapter {
    private List<OperateBean> operates = new ArrayList<>();
    private final LayoutInflater inflater;
    private OperateBean selectedOperate;
    private OnItemClickListener itemClickListener;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ViewTrackerAgent.onClick(view);
            // The tag is the bean set in bind; which beans count as chosen is decided by
            // OperateBean.equals, and the flags are updated before the listener is told.
            selectedOperate = (OperateBean) view.getTag();
            for (OperateBean bean : operates) {
                if (bean.equals(selectedOperate))
                    bean.setChoose(true);
                else
                    bean.setChoose(false);
            }
            notifyDataSetChanged();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(selectedOperate);
            }
        }
    };

    public ZigbeeDevOperateListAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter; a null
     * argument makes addAll throw NullPointerException.
     */
    public void setOperates(List<OperateBean> operates) {
        this.operates.clear();
        this.operates.addAll(operates);
        notifyDataSetChanged();
    }

    /**
     * Not static, so bind can write the adapter's selectedOperate field.
     */
    class OperateViewHolder extends RecyclerView.ViewHolder {
        private CheckBoxWithAnim checkBox;
        private View dividerStart;
        private View dividerMid;
        private TextView titleText;
        private View view;
        private TextView subTitleText;

        public OperateViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            view = itemView;
            view.setOnClickListener(clickListener);
            titleText = itemView.findViewById(R.id.tv_title);
            checkBox = itemView.findViewById(R.id.checkbox);
            // The checkbox does not take taps itself, which leaves selection to the row's click
            // listener.
            checkBox.setClickable(false);
            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            subTitleText = itemView.findViewById(R.id.sub_title);
        }

        public void bind(OperateBean bean) {
            view.setTag(bean);
            titleText.setText(bean.getTitle());
            // Drawing a chosen bean records it as selectedOperate, so a choice already set in the
            // data is picked up once its row is bound.
            if (bean.isChoose()) {
                selectedOperate = bean;
                checkBox.setChecked(true, true);
            } else {
                checkBox.setChecked(false);
            }
            // Virtual entries replace the checkbox with their value text; the else branch restores
            // both views because holders are recycled between entries.
            if (bean.isVirtualOperate()) {
                checkBox.setVisibility(View.GONE);
                subTitleText.setVisibility(View.VISIBLE);
                subTitleText.setText(bean.getVirtualValue());
            } else {
                checkBox.setVisibility(View.VISIBLE);
                subTitleText.setVisibility(View.GONE);
                subTitleText.setText("");
            }
            int locationMode = bean.getLocationMode();
            // Mode 0 shows the start divider and mode 1 the mid divider; any other value leaves
            // both as an earlier bind of this holder set them.
            switch (locationMode) {
                case 0:
                    dividerStart.setVisibility(View.VISIBLE);
                    dividerMid.setVisibility(View.GONE);
                    break;
                case 1:
                    dividerStart.setVisibility(View.GONE);
                    dividerMid.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOperateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindOperateViewHolder((OperateViewHolder) viewHolder, position);
    }

    public OperateViewHolder createOperateViewHolder(ViewGroup parent, int viewType) {
        return new OperateViewHolder(
            inflater.inflate(R.layout.scene_operate_list_item, parent, false), clickListener);
    }

    public void bindOperateViewHolder(OperateViewHolder holder, int position) {
        holder.bind(operates.get(position));
    }

    @Override
    public int getItemCount() {
        return operates.size();
    }

    public interface OnItemClickListener {
        void onItemClick(OperateBean bean);
    }
}

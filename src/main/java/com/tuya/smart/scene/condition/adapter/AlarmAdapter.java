package com.tuya.smart.scene.condition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.tysecurity.bean.AlarmListBean;

import java.util.ArrayList;

import unnamed.SceneConditionR;

/**
 * Lists the home's alarms by name and reports the tapped one.
 */
public class AlarmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private ArrayList<AlarmListBean> data = new ArrayList<>();
    private OnItemClickListen onItemClickListen;

    public AlarmAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<AlarmListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListen(OnItemClickListen onItemClickListen) {
        this.onItemClickListen = onItemClickListen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(SceneConditionR.layout.scene_item_alarm, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AlarmListBean bean = data.get(position);
        ((TextView) holder.itemView).setText(bean.getEntityName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                if (onItemClickListen != null) {
                    onItemClickListen.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListen {
        void onItemClick(AlarmListBean data);
    }
}

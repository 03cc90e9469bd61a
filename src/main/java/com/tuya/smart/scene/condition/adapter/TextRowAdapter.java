/*
 * Holds a list and binds each item into an inflated row whose root must be a TextView, because
 * onBindViewHolder casts it. Subclasses supply the text through textOf and receive taps through
 * onItemClick. setData swaps the list and redraws every row.
 */
package com.tuya.smart.scene.condition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;

import java.util.ArrayList;

/**
 * A list whose rows each show one item's text (the row layout is a TextView) and report the
 * tapped item.
 */
abstract class TextRowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int rowLayout;
    private ArrayList<T> data = new ArrayList<>();

    TextRowAdapter(Context context, int rowLayout) {
        this.context = context;
        this.rowLayout = rowLayout;
    }

    public void setData(ArrayList<T> data) {
        // The caller's list is kept, not copied, so later changes to it show only after another
        // setData call.
        this.data = data;
        notifyDataSetChanged();
    }

    abstract CharSequence textOf(T item);

    abstract void onItemClick(T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(rowLayout, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final T item = data.get(position);
        ((TextView) holder.itemView).setText(textOf(item));
        // Replaced on each bind and captures that bind's item, so a recycled row reports its
        // current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

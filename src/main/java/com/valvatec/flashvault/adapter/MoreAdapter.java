/*
 * Backs a RecyclerView of plain text rows: the owner appends action labels with addItems, each row
 * inflates raw_more and shows one label in txt_more_action, and a tap hands that same label to the
 * one registered OnViewClickedListener. Items only ever accumulate, because nothing here removes
 * or replaces them.
 */
package com.valvatec.flashvault.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.flashvault.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Action list of the folder "more" sheet. A tap reports the row's text, which callers compare
 * with their string resources.
 */
public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.ItemViewHolder> {

    private Context context;
    /**
     * The adapter owns this list, and addItems appends to it. Calling addItems twice with the same
     * list therefore shows every label twice.
     */
    private List<String> beans;
    private OnViewClickedListener onViewClickedListener;

    public MoreAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    public void addItems(List<String> beans) {
        this.beans.addAll(beans);
        // This is a full refresh rather than a range insert, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // The label is captured as final, so the click listener reports the label bound at this
        // position. A recycled holder gets a new listener when it is rebound.
        final String item = beans.get(position);
        holder.txtAction.setText(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (onViewClickedListener != null)
                    onViewClickedListener.onItemSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public interface OnViewClickedListener {
        void onItemSelected(String item);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView txtAction;

        ItemViewHolder(View view) {
            super(view);
            txtAction = view.findViewById(R.id.txt_more_action);
        }
    }
}

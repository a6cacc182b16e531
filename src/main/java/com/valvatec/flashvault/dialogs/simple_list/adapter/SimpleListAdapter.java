/*
 * Backs a checklist RecyclerView in which at most one label is the choice. addItems appends labels
 * and sets the choice, and each bind ticks the rows whose text equals selectedItem. A tap makes
 * that row the choice, redraws every row so the old tick clears, and then reports the label.
 * Subclasses such as FilterAdapter read and filter selectedItem directly through the protected
 * field.
 */
package com.valvatec.flashvault.dialogs.simple_list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.flashvault.R;

import java.util.ArrayList;

/**
 * Single-choice list: the row equal to the current choice is ticked, and a tap reports the row's
 * text.
 */
public class SimpleListAdapter extends RecyclerView.Adapter<SimpleListAdapter.ItemViewHolder> {

    private Context context;
    private ArrayList<String> beans;
    /**
     * Matched with equals, so duplicate labels are all ticked together; null ticks nothing.
     */
    protected String selectedItem;
    private OnViewClickedListener onViewClickedListener;

    public SimpleListAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    public void addItems(ArrayList<String> beans, String selectedItem) {
        this.beans.addAll(beans);
        // Replaces the choice even though items are only appended. Passing null clears the tick on
        // every row.
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_check_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final String item = beans.get(position);
        holder.txtItem.setText(item);
        // Items must not be null, since equals is called on the item. A null selectedItem simply
        // leaves the row unticked.
        holder.chkItem.setChecked(item.equals(selectedItem));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state changes before the listener runs, so a listener reading the choice,
                // for example through FilterAdapter.getSelectedItem, already sees the new value.
                selectedItem = item;
                // A full refresh is needed because the previously ticked row can be anywhere in
                // the list and must be rebound unticked.
                notifyDataSetChanged();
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
        TextView txtItem;
        CheckBox chkItem;

        ItemViewHolder(View view) {
            super(view);
            txtItem = view.findViewById(R.id.txt_list_item);
            chkItem = view.findViewById(R.id.chk_list_item);
        }
    }
}

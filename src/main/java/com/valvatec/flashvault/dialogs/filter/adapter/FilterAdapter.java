package com.valvatec.flashvault.dialogs.filter.adapter;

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
 * Single-choice checklist of sort keys. A tap checks that row and clears the others; the choice
 * is read back when the dialog applies it.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ItemViewHolder> {

    private Context context;
    private ArrayList<String> beans;
    private String selectedItem;

    public FilterAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    /**
     * selectedItem is checked only when it is one of the items.
     */
    public void addItems(ArrayList<String> beans, String selectedItem) {
        this.beans.addAll(beans);
        this.selectedItem = this.beans.contains(selectedItem) ? selectedItem : null;
        notifyDataSetChanged();
    }

    public int getSelectedItems() {
        return selectedItem == null ? 0 : 1;
    }

    public String getSelectedItem() {
        return selectedItem;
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
        holder.chkItem.setChecked(item.equals(selectedItem));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItem = item;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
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

package com.valvatec.flashvault.dialogs.filter.adapter;

import android.content.Context;

import com.valvatec.flashvault.dialogs.simple_list.adapter.SimpleListAdapter;

import java.util.ArrayList;

/**
 * Single-choice checklist of sort keys. A tap checks that row and clears the others; the choice
 * is read back when the dialog applies it.
 */
public class FilterAdapter extends SimpleListAdapter {

    public FilterAdapter(Context context) {
        super(context);
    }

    /**
     * selectedItem is checked only when it is one of the items.
     */
    @Override
    public void addItems(ArrayList<String> beans, String selectedItem) {
        super.addItems(beans, beans.contains(selectedItem) ? selectedItem : null);
    }

    public int getSelectedItemCount() {
        return selectedItem == null ? 0 : 1;
    }

    public String getSelectedItem() {
        return selectedItem;
    }
}

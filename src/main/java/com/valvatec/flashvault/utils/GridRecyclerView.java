/*
 * A RecyclerView subclass with no behavior of its own: each of its three constructors passes its
 * arguments unchanged to the matching RecyclerView constructor, so it inflates from XML like the
 * base class.
 */
package com.valvatec.flashvault.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView type the grid screens' layouts and bindings name.
 */
public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

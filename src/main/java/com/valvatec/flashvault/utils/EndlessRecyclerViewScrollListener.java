/*
 * Scroll listener that calls onScrolledToEnd once when the list can no longer scroll down, then
 * stays quiet until setLoaded is called.
 */
package com.valvatec.flashvault.utils;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = "EndlessRecyclerViewScrollListener";
    /**
     * Blocks repeat end-of-list calls while a page loads. The subclass must call setLoaded once
     * loading finishes, or onScrolledToEnd never fires again.
     */
    private boolean isLoading;
    
    public abstract void onScrolledToEnd();
    
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        Log.e("STATE", "" + newState);
    }
    
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!isLoading) {
            if (!recyclerView.canScrollVertically(1)) {
                isLoading = true;
                onScrolledToEnd();
            }
        }
    }
    
    public void setLoaded() {
        isLoading = false;
    }
}

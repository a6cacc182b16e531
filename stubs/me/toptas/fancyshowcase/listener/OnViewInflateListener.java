// Replacement for library me.toptas.fancyshowcase (not served by any registry here): hands over the inflated custom view.
package me.toptas.fancyshowcase.listener;

import android.view.View;

public interface OnViewInflateListener {

    void onViewInflated(View view);
}

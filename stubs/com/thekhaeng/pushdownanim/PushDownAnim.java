// Replacement for library com.thekhaeng.pushdownanim (not served by any registry here): scales views down while pressed; clicks pass on.
package com.thekhaeng.pushdownanim;

import android.view.MotionEvent;
import android.view.View;

public class PushDownAnim {

    private static final float SCALE = 0.97f;
    private static final long DURATION = 50;

    private final View[] views;

    private PushDownAnim(View[] views) {
        this.views = views;
    }

    public static PushDownAnim setPushDownAnimTo(View... views) {
        for (View view : views) {
            view.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.animate().scaleX(SCALE).scaleY(SCALE).setDuration(DURATION);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION);
                }
                return false;
            });
        }
        return new PushDownAnim(views);
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        for (View view : views) view.setOnClickListener(listener);
        return this;
    }
}

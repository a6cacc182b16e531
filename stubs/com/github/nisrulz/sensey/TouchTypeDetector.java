// Replacement for library com.github.nisrulz.sensey (not served by any registry here): tap, multi-finger tap, scroll and swipe detection.
package com.github.nisrulz.sensey;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class TouchTypeDetector {

    public static final int SCROLL_DIR_UP = 1;
    public static final int SCROLL_DIR_RIGHT = 2;
    public static final int SCROLL_DIR_DOWN = 3;
    public static final int SCROLL_DIR_LEFT = 4;
    public static final int SWIPE_DIR_UP = 5;
    public static final int SWIPE_DIR_RIGHT = 6;
    public static final int SWIPE_DIR_DOWN = 7;
    public static final int SWIPE_DIR_LEFT = 8;

    public interface TouchTypListener {
        void onDoubleTap();

        void onLongPress();

        void onScroll(int scrollDirection);

        void onSingleTap();

        void onSwipe(int swipeDirection);

        void onThreeFingerSingleTap();

        void onTwoFingerSingleTap();
    }

    private final TouchTypListener listener;
    private final GestureDetector gestureDetector;
    private int maxPointers;
    private long downTime;

    TouchTypeDetector(Context context, final TouchTypListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                listener.onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onDoubleTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                listener.onLongPress();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    listener.onScroll(distanceX > 0 ? SCROLL_DIR_LEFT : SCROLL_DIR_RIGHT);
                } else {
                    listener.onScroll(distanceY > 0 ? SCROLL_DIR_UP : SCROLL_DIR_DOWN);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    listener.onSwipe(velocityX > 0 ? SWIPE_DIR_RIGHT : SWIPE_DIR_LEFT);
                } else {
                    listener.onSwipe(velocityY > 0 ? SWIPE_DIR_DOWN : SWIPE_DIR_UP);
                }
                return true;
            }
        });
    }

    /** A two- or three-finger tap is all fingers down and up within the long-press timeout. */
    boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                maxPointers = 1;
                downTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                maxPointers = Math.max(maxPointers, event.getPointerCount());
                break;
            case MotionEvent.ACTION_UP:
                if (event.getEventTime() - downTime <= ViewConfiguration.getLongPressTimeout()) {
                    if (maxPointers == 2) listener.onTwoFingerSingleTap();
                    else if (maxPointers == 3) listener.onThreeFingerSingleTap();
                }
                break;
        }
        return gestureDetector.onTouchEvent(event);
    }
}

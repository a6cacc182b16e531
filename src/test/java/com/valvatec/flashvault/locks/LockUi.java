package com.valvatec.flashvault.locks;

import static com.valvatec.flashvault.Ui.findText;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valvatec.flashvault.Ui;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Test helpers: strings, the clock, screens and results, the keypad, the pattern view. */
public final class LockUi {

    public static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(20); // one frame: the first layout
        return activity;
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The intent from last asked to start, checked to be for screen. */
    public static Intent next(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Hands the result the finished screen set back to the screen that started it with sent. */
    public static void deliver(Activity finished, Activity to, Intent sent) {
        assertTrue(finished.isFinishing());
        shadowOf(to).receiveResult(sent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Ui.idle();
    }

    /** Advances the clock in frame-sized steps, so animations run as on a screen. */
    public static void idle(long ms) {
        for (long step; ms > 0; ms -= step) {
            step = Math.min(ms, 16);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
        Ui.idle();
    }

    /** Taps the keys of the PinLockView, then lets the screen's 500 ms check run and its shake start. */
    public static void typePin(Activity activity, int pinViewId, String pin) {
        View keypad = activity.findViewById(pinViewId);
        for (char c : pin.toCharArray()) findText(keypad, String.valueOf(c)).performClick();
        idle(800);
    }

    /** Draws through dots (id = row * 3 + column) with touch events, then lets the 500 ms check run. */
    public static void drawPattern(View view, int... dots) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = (dots[i] % 3 + 0.5f) * view.getWidth() / 3, y = (dots[i] / 3 + 0.5f) * view.getHeight() / 3;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y, 0));
            if (i == dots.length - 1)
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20 + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
        idle(800);
    }

    /** True while a YoYo shake is playing on the view. */
    public static boolean shaking(View view) {
        return view.getScaleX() != 1f || view.getRotation() != 0f;
    }
}

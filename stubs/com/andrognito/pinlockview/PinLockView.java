// Replacement for library com.andrognito.pinlockview (not served by any registry here): a digit keypad that collects a PIN.
package com.andrognito.pinlockview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rows 1 2 3 / 4 5 6 / 7 8 9 / _ 0 delete, each key a clickable TextView (text = the digit, the
 * delete key has content description "delete"). Key colour from android:textColor (default white).
 */
public class PinLockView extends LinearLayout {

    static final int DEFAULT_PIN_LENGTH = 4;

    private final int pinLength = DEFAULT_PIN_LENGTH;
    private String pin = "";
    private PinLockListener listener;
    private IndicatorDots indicatorDots;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        int color = a.getColor(0, Color.WHITE);
        a.recycle();
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232B"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(key(keys[i], i == keys.length - 1, color), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private View key(final String text, boolean delete, int color) {
        TextView key = new TextView(getContext());
        key.setGravity(Gravity.CENTER);
        key.setMinHeight((int) (64 * getResources().getDisplayMetrics().density));
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        key.setTextColor(color);
        key.setText(text);
        if (text.isEmpty()) return key;
        TypedValue ripple = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, ripple, true)) {
            key.setBackgroundResource(ripple.resourceId);
        }
        if (delete) {
            key.setContentDescription("delete");
            key.setOnClickListener(v -> onDelete());
        } else {
            key.setOnClickListener(v -> onDigit(text));
        }
        return key;
    }

    private void onDigit(String digit) {
        if (pin.length() >= pinLength) return;
        pin = pin + digit;
        updateDots();
        if (listener == null) return;
        if (pin.length() == pinLength) {
            listener.onComplete(pin);
        } else {
            listener.onPinChange(pin.length(), pin);
        }
    }

    private void onDelete() {
        if (!pin.isEmpty()) {
            pin = pin.substring(0, pin.length() - 1);
            updateDots();
        }
        if (listener == null) return;
        if (pin.isEmpty()) {
            listener.onEmpty();
        } else {
            listener.onPinChange(pin.length(), pin);
        }
    }

    private void updateDots() {
        if (indicatorDots != null) indicatorDots.updateDot(pin.length());
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
        indicatorDots.setPinLength(pinLength);
        updateDots();
    }

    public void resetPinLockView() {
        pin = "";
        updateDots();
    }
}

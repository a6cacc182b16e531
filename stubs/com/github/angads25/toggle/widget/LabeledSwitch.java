// Replacement for library com.github.angads25.toggle (not served by any registry here): a labelled switch that flips on click.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.angads25.toggle.model.ToggleableView;

public class LabeledSwitch extends ToggleableView {

    private static final int COLOR_ON = Color.rgb(0x00, 0x96, 0x88);
    private static final int COLOR_OFF = Color.rgb(0xBD, 0xBD, 0xBD);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final float density;

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setFakeBoldText(true);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        isOn = !isOn;
        invalidate();
        boolean handled = super.performClick();
        if (onToggledListener != null) onToggledListener.onSwitched(this, isOn);
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (64 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f, pad = 3 * density;
        track.set(0, 0, w, h);
        paint.setColor(isOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        float knobX = isOn ? w - r : r;
        canvas.drawCircle(knobX, r, r - pad, paint);
        float textX = isOn ? (w - 2 * r) / 2f : 2 * r + (w - 2 * r) / 2f;
        canvas.drawText(isOn ? "ON" : "OFF", textX, r - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}

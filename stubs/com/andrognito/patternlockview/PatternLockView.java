// Replacement for library com.andrognito.patternlockview (not served by any registry here): a 3x3 dot grid drawn on canvas, the pattern built by touch.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Dot (r, c) is centred at ((c + 0.5) * width / 3, (r + 0.5) * height / 3); a touch within a
 * third of a cell from a centre hits it. Passing over a dot between two chosen ones adds it too.
 */
public class PatternLockView extends View {

    private static final int DOT_COUNT = 3;

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean inProgress;
    private float touchX, touchY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        // Unlike the library, which reads colours, sizes and dot count from the view's styled
        // attributes, this stub reads none of them from attrs, so dots and lines are always white.
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        dotPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(3 * density);
    }

    public int getDotCount() {
        // Always 3 in this stub, whatever the layout sets; the library takes the count from its
        // dotCount attribute, with 3 as the default.
        return DOT_COUNT;
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void clearPattern() {
        boolean had = !pattern.isEmpty();
        pattern.clear();
        inProgress = false;
        invalidate();
        if (had) {
            for (PatternLockViewListener l : listeners) l.onCleared();
        }
    }

    private float centerX(int column) {
        return (column + 0.5f) * getWidth() / DOT_COUNT;
    }

    private float centerY(int row) {
        return (row + 0.5f) * getHeight() / DOT_COUNT;
    }

    private Dot hit(float x, float y) {
        float radius = Math.min(getWidth(), getHeight()) / (float) DOT_COUNT / 3f;
        for (int r = 0; r < DOT_COUNT; r++) {
            for (int c = 0; c < DOT_COUNT; c++) {
                if (Math.hypot(x - centerX(c), y - centerY(r)) <= radius) return new Dot(r, c);
            }
        }
        return null;
    }

    private void add(float x, float y) {
        Dot dot = hit(x, y);
        if (dot == null || pattern.contains(dot)) return;
        if (!inProgress) {
            inProgress = true;
            for (PatternLockViewListener l : listeners) l.onStarted();
        }
        if (!pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            int dr = dot.row - last.row, dc = dot.column - last.column;
            if (dr % 2 == 0 && dc % 2 == 0) {
                Dot middle = new Dot(last.row + dr / 2, last.column + dc / 2);
                if (!pattern.contains(middle)) pattern.add(middle);
            }
        }
        pattern.add(dot);
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener l : listeners) l.onProgress(progress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                clearPattern();
                add(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    add(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                add(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                add(event.getX(), event.getY());
                if (inProgress) {
                    inProgress = false;
                    List<Dot> complete = new ArrayList<>(pattern);
                    for (PatternLockViewListener l : listeners) l.onComplete(complete);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
            default:
                return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (280 * density);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        boolean wExact = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        boolean hExact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        if (wExact && !hExact) h = resolveSize(w, heightMeasureSpec);
        else if (hExact && !wExact) w = resolveSize(h, widthMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
        }
        if (inProgress && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, linePaint);
        }
        for (int r = 0; r < DOT_COUNT; r++) {
            for (int c = 0; c < DOT_COUNT; c++) {
                float radius = (pattern.contains(new Dot(r, c)) ? 9 : 6) * density;
                canvas.drawCircle(centerX(c), centerY(r), radius, dotPaint);
            }
        }
    }

    public static class Dot {
        private final int row;
        private final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        public int getId() {
            return row * DOT_COUNT + column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).row == row && ((Dot) o).column == column;
        }

        @Override
        public int hashCode() {
            return getId();
        }
    }
}

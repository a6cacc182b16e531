// Replacement for library me.toptas.fancyshowcase (not served by any registry here): a dimmed overlay over the activity with a hole around a view and a custom layout.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.toptas.fancyshowcase.listener.OnViewInflateListener;

/** Added to the window's decor view after the delay; a tap hides it when closeOnTouch is set. */
public class FancyShowCaseView extends FrameLayout {

    private final Activity activity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Runnable attach = this::attach;
    private int delay;
    private View focusView;
    private FocusShape focusShape = FocusShape.CIRCLE;
    private boolean closeOnTouch = true;
    private int layoutRes;
    private OnViewInflateListener inflateListener;
    private boolean showing;
    Runnable onDismissed;

    private FancyShowCaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        paint.setColor(0xB3000000);
        setClickable(true);
        setOnClickListener(v -> {
            if (closeOnTouch) hide();
        });
    }

    public void show() {
        if (showing) return;
        showing = true;
        activity.getWindow().getDecorView().postDelayed(attach, delay);
    }

    private void attach() {
        if (!showing || activity.isFinishing()) return;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (layoutRes != 0) {
            View content = LayoutInflater.from(activity).inflate(layoutRes, this, false);
            addView(content);
            if (inflateListener != null) inflateListener.onViewInflated(content);
        }
    }

    public void hide() {
        if (!showing) return;
        showing = false;
        activity.getWindow().getDecorView().removeCallbacks(attach);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        removeAllViews();
        if (onDismissed != null) onDismissed.run();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focusView != null && focusView.isShown()) {
            int[] focus = new int[2], own = new int[2];
            focusView.getLocationInWindow(focus);
            getLocationInWindow(own);
            float pad = 8 * getResources().getDisplayMetrics().density;
            rect.set(focus[0] - own[0] - pad, focus[1] - own[1] - pad,
                    focus[0] - own[0] + focusView.getWidth() + pad, focus[1] - own[1] + focusView.getHeight() + pad);
            if (focusShape == FocusShape.CIRCLE) {
                path.addCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2f, Path.Direction.CW);
            } else {
                path.addRoundRect(rect, 2 * pad, 2 * pad, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, paint);
    }

    public static class Builder {
        private final FancyShowCaseView view;

        public Builder(Activity activity) {
            view = new FancyShowCaseView(activity);
        }

        public Builder delay(int delay) {
            view.delay = delay;
            return this;
        }

        public Builder focusOn(View focusView) {
            view.focusView = focusView;
            return this;
        }

        public Builder focusShape(FocusShape focusShape) {
            view.focusShape = focusShape;
            return this;
        }

        public Builder closeOnTouch(boolean closeOnTouch) {
            view.closeOnTouch = closeOnTouch;
            return this;
        }

        public Builder customView(int layoutRes, OnViewInflateListener listener) {
            view.layoutRes = layoutRes;
            view.inflateListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return view;
        }
    }
}

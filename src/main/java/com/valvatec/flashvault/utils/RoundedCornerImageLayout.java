/*
 * A FrameLayout that clips its children to a rectangle with 5dp rounded corners; init converts the
 * radius to pixels once, and dispatchDraw sets the clip around the child drawing pass.
 */
package com.valvatec.flashvault.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

public class RoundedCornerImageLayout extends FrameLayout {

    private static final float CORNER_RADIUS = 5.0f;
    private float cornerRadius;

    public RoundedCornerImageLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Converts dp to px using display density; at density 3.0 this gives 15px.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                CORNER_RADIUS, context.getResources().getDisplayMetrics());

        // Uses a software layer so the path clip is applied by the software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The saved count lets restoreToCount remove the clip after the children are drawn.
        int save = canvas.save();

        Path clippingPath = new Path();
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());

        clippingPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);

        canvas.clipPath(clippingPath, Region.Op.INTERSECT);
        // Intersects again with the same path, which leaves the clip unchanged.
        canvas.clipPath(clippingPath);

        // Only the children are clipped; the background is drawn earlier in draw() and keeps
        // square corners.
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);

    }

}

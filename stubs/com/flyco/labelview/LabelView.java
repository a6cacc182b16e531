// Replacement for library com.flyco.labelview (not served by any registry here): a ribbon across the view's top-right corner carrying its android:text.
package com.flyco.labelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

public class LabelView extends TextView {

    private final Paint ribbon = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ribbon.setColor(0xFFFF5722);
        label.setColor(Color.WHITE);
        label.setFakeBoldText(true);
        label.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), s = Math.min(w, getHeight());
        float outer = s * 0.8f, inner = s * 0.4f, middle = (outer + inner) / 2f;
        path.reset();
        path.moveTo(w - outer, 0);
        path.lineTo(w - inner, 0);
        path.lineTo(w, inner);
        path.lineTo(w, outer);
        path.close();
        canvas.drawPath(path, ribbon);
        float cx = w - middle / 2f, cy = middle / 2f;
        label.setTextSize((outer - inner) * 0.45f);
        canvas.save();
        canvas.rotate(45, cx, cy);
        canvas.drawText(getText().toString(), cx, cy - (label.descent() + label.ascent()) / 2f, label);
        canvas.restore();
    }
}

// Replacement for library tyrantgit.explosionfield (not served by any registry here): shrinks a view away while particles burst from it.
package tyrantgit.explosionfield;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/** A full-window view over the activity that draws the particles; it takes no touches. */
public class ExplosionField extends View {

    private static final int PARTICLES = 24;

    /**
     * Particles are all plain white in this stub, unlike the library, which colors them from a
     * bitmap of the exploded view.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One bounds and progress serve every call, so a new explode replaces the running one, whereas
     * the library animates several at once.
     */
    private final Rect bounds = new Rect();
    private float progress = 1f;

    private ExplosionField(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public static ExplosionField attach2Window(Activity activity) {
        ExplosionField field = new ExplosionField(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(field,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(final View view) {
        int[] at = new int[2], own = new int[2];
        view.getLocationInWindow(at);
        getLocationInWindow(own);
        bounds.set(at[0] - own[0], at[1] - own[1], at[0] - own[0] + view.getWidth(), at[1] - own[1] + view.getHeight());
        view.animate().scaleX(0f).scaleY(0f).alpha(0f).setStartDelay(100).setDuration(150)
                .withEndAction(() -> view.setVisibility(INVISIBLE));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        animator.addUpdateListener(a -> {
            progress = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 1f) return;
        float reach = Math.max(bounds.width(), bounds.height()) / 2f * progress;
        float radius = 6 * getResources().getDisplayMetrics().density * (1f - progress);
        paint.setAlpha((int) (255 * (1f - progress)));
        for (int i = 0; i < PARTICLES; i++) {
            double angle = 2 * Math.PI * i / PARTICLES;
            float spread = reach * (0.6f + 0.4f * ((i * 7) % 5) / 4f);
            canvas.drawCircle(bounds.exactCenterX() + (float) Math.cos(angle) * spread,
                    bounds.exactCenterY() + (float) Math.sin(angle) * spread, radius, paint);
        }
    }
}

/*
 * Checks that choosing the third of eight wallpapers and confirming it makes both the PIN and the
 * pattern lock draw that image behind them. backgroundOf reads the resource id Robolectric records
 * for the bitmap shown in a lock's img_back view.
 */
package com.valvatec.flashvault.settings;

import static com.valvatec.flashvault.Ui.click;
import static com.valvatec.flashvault.locks.LockUi.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.locks.pattern_lock.PatternLockActivity;
import com.valvatec.flashvault.locks.pin_lock.PinLockActivity;
import com.valvatec.flashvault.settings.wallpaper.WallPapersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B8: the wallpaper chosen in WallPapersActivity is drawn behind both lock screens. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * The cast fails with ClassCastException if a lock sets a non-bitmap drawable.
     * getCreatedFromResId names the resource the shadow bitmap was decoded from.
     */
    static int backgroundOf(Activity lock) {
        BitmapDrawable back = (BitmapDrawable) ((ImageView) lock.findViewById(R.id.img_back)).getDrawable();
        return shadowOf(back.getBitmap()).getCreatedFromResId();
    }

    @Test
    public void chosenWallpaperIsShownBehindPinAndPatternLocks() {
        WallPapersActivity chooser = start(WallPapersActivity.class);
        RecyclerView list = chooser.findViewById(R.id.recyclerView);
        assertEquals(8, list.getAdapter().getItemCount());
        // Adapter position 2 is the third wallpaper, which is why lock_wallpaper_three is
        // expected. The tap reveals the action row, and rl_wallpaper applies the choice and closes
        // the chooser.
        click(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.linear_action).getVisibility());
        click(chooser.findViewById(R.id.rl_wallpaper));
        assertTrue(chooser.isFinishing());

        // Both locks are new activities started after the chooser finished, so the choice must
        // have been stored, not just held by the chooser.
        assertEquals(R.drawable.lock_wallpaper_three, backgroundOf(start(PinLockActivity.class)));
        assertEquals(R.drawable.lock_wallpaper_three, backgroundOf(start(PatternLockActivity.class)));
    }
}

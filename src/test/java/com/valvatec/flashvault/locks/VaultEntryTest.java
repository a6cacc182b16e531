/*
 * Tests the hidden ways onto the vault from the flash settings screen. A set number of taps on the
 * about row, or a set multi-finger tap, hides relative_vault, which revealed takes as the slider
 * being shown. Completing the slider starts MainActivity when no protection is stored, or the lock
 * screen matching the stored protection type. The launch settings screen changes the tap count and
 * the gesture, and refuses an empty or zero count, leaving the default of 3.
 */
package com.valvatec.flashvault.locks;

import static com.valvatec.flashvault.Ui.click;
import static com.valvatec.flashvault.Ui.prefs;
import static com.valvatec.flashvault.locks.LockUi.idle;
import static com.valvatec.flashvault.locks.LockUi.next;
import static com.valvatec.flashvault.locks.LockUi.start;
import static com.valvatec.flashvault.locks.LockUi.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.valvatec.flashvault.MainActivity;
import com.valvatec.flashvault.R;
import com.valvatec.flashvault.flash.settings.FlashSettingsActivity;
import com.valvatec.flashvault.locks.pattern_lock.PatternLockActivity;
import com.valvatec.flashvault.locks.pin_lock.PinLockActivity;
import com.valvatec.flashvault.settings.vault_launch.VaultLunchSettingsActivity;
import com.ncorti.slidetoact.SlideToActView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** B1, B2: the hidden gesture on the flash settings screen, the slider, and the launch settings. */
@RunWith(RobolectricTestRunner.class)
public class VaultEntryTest {

    @Before
    public void noTutorial() {
        // Marks the flash settings tutorial done in preferences before every test; most tests
        // start FlashSettingsActivity.
        prefs().setFlashSettingsTutorialComplete(true);
    }

    /** Taps the about row n times, then lets the tap counter's 1000 ms window close. */
    static void tapAbout(FlashSettingsActivity screen, int n) throws InterruptedException {
        // All n taps fall inside one counting window; the idle that follows lets that window
        // close.
        for (int i = 0; i < n; i++) click(screen.findViewById(R.id.relative_about));
        idle(1100);
        // Sleeps 5 ms at a time, at most 600 times (about 3 s), while the main looper has nothing
        // queued, so work posted from another thread can arrive; the second idle then runs it.
        for (int i = 0; i < 600 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(5);
        idle(1100);
    }

    /** A tap of n fingers, as the screen receives it. */
    static void fingerTap(FlashSettingsActivity screen, int n) {
        // Builds one tap of n pointers spaced 40 px apart at y 200: for n = 3, x is 50, 90 and
        // 130.
        long t = android.os.SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 50 + 40 * i;
            coords[i].y = 200;
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // Only the last pointer gets its own down and up; its index is packed into the action
        // bits. For n = 3 the pointer count goes 1, 3, 3, 1 across the four events.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | ((n - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT), n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_POINTER_UP | ((n - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT), n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // Lets any check the gesture started run out before the caller reads the screen.
        idle(1100);
    }

    static boolean revealed(FlashSettingsActivity screen) {
        // The vault row is visible at start (see the first test), so its being GONE marks the
        // gesture as taken.
        return screen.findViewById(R.id.relative_vault).getVisibility() == View.GONE;
    }

    @Test
    public void threeTapsOnAboutRevealTheSliderWhichOpensTheStoredLock() throws Exception {
        // A stored PIN protection type is why the slider is expected to lead to PinLockActivity
        // rather than the vault.
        prefs().setPin("1234");
        prefs().setPasswordProtectionType(str(R.string.pin_protection));
        FlashSettingsActivity screen = start(FlashSettingsActivity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relative_vault).getVisibility());

        tapAbout(screen, 3);
        assertTrue(revealed(screen));

        ((SlideToActView) screen.findViewById(R.id.btn_go_to_vault)).completeSlider();
        // Gives the slider completion time to request the next screen before it is read.
        idle(2000);
        next(screen, PinLockActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void launchSettingsChangeTheTapCountAndTheGesture() throws Exception {
        VaultLunchSettingsActivity settings = start(VaultLunchSettingsActivity.class);
        click(settings.findViewById(R.id.txt_change_number_of_tap));
        ((EditText) settings.findViewById(R.id.et_number_of_tap)).setText("5");
        click(settings.findViewById(R.id.txt_save_number_of_tap));
        // The saved count is read back from preferences rather than from the screen.
        assertEquals(5, prefs().getNumberOfTap());

        FlashSettingsActivity screen = start(FlashSettingsActivity.class);
        // Five taps now reveal the slider, with no extra delay between them.
        tapAbout(screen, 5);
        assertTrue(revealed(screen));

        // The settings screen from the start of this test is still usable, so the gesture is
        // switched on it directly.
        click(settings.findViewById(R.id.relative_on_three_finger_single_tap));
        assertEquals(str(R.string.three_finger_single_tap), prefs().getVaultLaunchType());
        screen = start(FlashSettingsActivity.class);
        // One tap on the about row, fewer than the five now needed, comes before the gesture.
        click(screen.findViewById(R.id.relative_about));
        fingerTap(screen, 3);
        assertTrue(revealed(screen));
    }

    @Test
    public void sliderOpensTheVaultWithoutProtectionAndThePatternLockForAPattern() {
        FlashSettingsActivity screen = start(FlashSettingsActivity.class);
        ((SlideToActView) screen.findViewById(R.id.btn_go_to_vault)).completeSlider();
        idle(2000);
        // With no protection type stored, the slider opens MainActivity directly.
        next(screen, MainActivity.class);

        prefs().setPattern("012");
        prefs().setPasswordProtectionType(str(R.string.pattern_protection));
        screen = start(FlashSettingsActivity.class);
        ((SlideToActView) screen.findViewById(R.id.btn_go_to_vault)).completeSlider();
        idle(2000);
        next(screen, PatternLockActivity.class);
    }

    @Test
    public void otherTapCountsAndGesturesRevealNothing() throws Exception {
        FlashSettingsActivity screen = start(FlashSettingsActivity.class);
        // With the default count of 3, two taps and then four taps each fail. tapAbout closes the
        // window between calls, so the counts do not add up.
        tapAbout(screen, 2);
        assertFalse(revealed(screen));
        tapAbout(screen, 4);
        assertFalse(revealed(screen));

        prefs().setVaultLaunchType(str(R.string.on_two_finger_single_tap));
        screen = start(FlashSettingsActivity.class);
        click(screen.findViewById(R.id.relative_about));
        // Three fingers are refused once two-finger tap is the chosen gesture; only the two-finger
        // tap reveals the slider.
        fingerTap(screen, 3);
        assertFalse(revealed(screen));
        fingerTap(screen, 2);
        assertTrue(revealed(screen));
    }

    @Test
    public void emptyOrZeroTapCountIsRefused() {
        VaultLunchSettingsActivity settings = start(VaultLunchSettingsActivity.class);
        EditText count = settings.findViewById(R.id.et_number_of_tap);
        // An empty count and a zero count each give their own toast, and neither replaces the
        // stored default of 3.
        count.setText("");
        click(settings.findViewById(R.id.txt_save_number_of_tap));
        assertEquals(str(R.string.please_enter_number_of_tap), ShadowToast.getTextOfLatestToast());
        count.setText("0");
        click(settings.findViewById(R.id.txt_save_number_of_tap));
        assertEquals(str(R.string.please_enter_valid_number_of_tap), ShadowToast.getTextOfLatestToast());
        assertEquals(3, prefs().getNumberOfTap());
    }
}

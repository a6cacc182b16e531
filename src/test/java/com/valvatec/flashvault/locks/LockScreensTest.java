/*
 * Checks the PIN and pattern lock screens. A wrong entry shakes the input, shows the mismatch
 * toast and starts nothing, even a second later; the stored code starts MainActivity and finishes
 * the lock screen. Each test writes the code and protection type into preferences before starting
 * the screen. The LockUi helpers tap the keypad or draw on the pattern view and advance the clock
 * in frame-sized steps.
 */
package com.valvatec.flashvault.locks;

import static com.valvatec.flashvault.Ui.prefs;
import static com.valvatec.flashvault.locks.LockUi.drawPattern;
import static com.valvatec.flashvault.locks.LockUi.idle;
import static com.valvatec.flashvault.locks.LockUi.next;
import static com.valvatec.flashvault.locks.LockUi.shaking;
import static com.valvatec.flashvault.locks.LockUi.start;
import static com.valvatec.flashvault.locks.LockUi.str;
import static com.valvatec.flashvault.locks.LockUi.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valvatec.flashvault.MainActivity;
import com.valvatec.flashvault.R;
import com.valvatec.flashvault.locks.pattern_lock.PatternLockActivity;
import com.valvatec.flashvault.locks.pin_lock.PinLockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** B3, B4: the PIN and pattern lock screens in front of the vault. */
@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {

    @Before
    public void framesFollowTheClock() {
        // With the Choreographer paused, frames advance only when the test idles the clock, so the
        // shake can be caught mid-animation right after an entry.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void pinLockRefusesWrongPinAndOpensVaultOnRightOne() {
        prefs().setPin("2580");
        prefs().setPasswordProtectionType(str(R.string.pin_protection));
        PinLockActivity lock = start(PinLockActivity.class);

        typePin(lock, R.id.pin_lock_view, "2581");
        assertTrue(shaking(lock.findViewById(R.id.indicator_dots)));
        assertEquals(str(R.string.old_pin_not_match), ShadowToast.getTextOfLatestToast());
        // Waits a full second after the refusal so that any delayed launch would already have been
        // requested before asserting none was.
        idle(1000);
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertFalse(lock.isFinishing());

        typePin(lock, R.id.pin_lock_view, "2580");
        // Lets the screen's delayed check on the right PIN run before reading which activity it
        // asked to start.
        idle(400);
        next(lock, MainActivity.class);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void patternLockRefusesWrongPatternAndOpensVaultOnRightOne() {
        // Dot ids are row * 3 + column, so "03678" runs down the left column and then along the
        // bottom row.
        prefs().setPattern("03678");
        prefs().setPasswordProtectionType(str(R.string.pattern_protection));
        PatternLockActivity lock = start(PatternLockActivity.class);

        // Draws the stored pattern minus its last dot 8, a prefix that must still be refused.
        drawPattern(lock.findViewById(R.id.pattern_lock_view), 0, 3, 6, 7);
        assertTrue(shaking(lock.findViewById(R.id.pattern_lock_view)));
        assertEquals(str(R.string.pattern_not_match), ShadowToast.getTextOfLatestToast());
        idle(1000);
        assertNull(shadowOf(lock).getNextStartedActivity());

        drawPattern(lock.findViewById(R.id.pattern_lock_view), 0, 3, 6, 7, 8);
        idle(400);
        next(lock, MainActivity.class);
        assertTrue(lock.isFinishing());
    }
}

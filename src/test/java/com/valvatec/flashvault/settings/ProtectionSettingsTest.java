/*
 * Tests the PIN and pattern setup screens reached from vault settings. A first code is entered
 * twice and then stored along with its protection type. An existing code must be entered correctly
 * before the new one is entered twice, and wrong or mismatched entries shake the input while the
 * stored code stays unchanged. Each setup screen is built from the intent vault settings asked
 * for, and deliver returns its result so the switches and labels can be checked.
 */
package com.valvatec.flashvault.settings;

import static com.valvatec.flashvault.Ui.click;
import static com.valvatec.flashvault.Ui.prefs;
import static com.valvatec.flashvault.locks.LockUi.deliver;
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

import android.content.Intent;
import android.widget.TextView;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.settings.pattern.PatternActivity;
import com.valvatec.flashvault.settings.pin.PinActivity;
import com.github.angads25.toggle.widget.LabeledSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** B5: setting and changing the PIN and the pattern, protection on and off in vault settings. */
@RunWith(RobolectricTestRunner.class)
public class ProtectionSettingsTest {

    @Before
    public void questionAlreadySet() {
        // Pausing frames lets shakes be caught. A question, answer and set flag are stored before
        // every test, so each flow runs with a security question already in place.
        ShadowChoreographer.setPaused(true);
        prefs().setSecurityQuestion(str(R.string.que_one));
        prefs().setSecurityAnswer("Rex");
        prefs().setSecurityQuestionSet(true);
    }

    /**
     * Reads the prompt line that tells which step of the flow the screen is on.
     */
    static String msg(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.txt_msg)).getText().toString();
    }

    @Test
    public void pinIsSetFromVaultSettingsThenChangedThenTurnedOff() {
        VaultSettingsActivity vault = start(VaultSettingsActivity.class);
        LabeledSwitch pinSwitch = vault.findViewById(R.id.switch_pin_protection);
        click(pinSwitch);
        // Gives the switch click time to request the PIN screen.
        idle(200);
        Intent sent = next(vault, PinActivity.class);
        PinActivity pin = start(PinActivity.class, sent);
        assertEquals(str(R.string.enter_pin), msg(pin));
        typePin(pin, R.id.pin_lock_view, "1470");
        // The first entry only moves on to the re-entry prompt; the PIN is stored after the
        // second, matching entry.
        assertEquals(str(R.string.re_enter_pin), msg(pin));
        typePin(pin, R.id.pin_lock_view, "1470");
        assertEquals(str(R.string.pin_set_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("1470", prefs().getPin());
        assertEquals(str(R.string.pin_protection), prefs().getPasswordProtectionType());
        // Passes the finished PIN screen's result back to vault settings, which must then turn the
        // switch on and relabel the row as change.
        deliver(pin, vault, sent);
        assertTrue(pinSwitch.isOn());
        assertEquals(str(R.string.change_pin_protection), ((TextView) vault.findViewById(R.id.txt_pin_protection)).getText().toString());

        // With a PIN stored, the row opens the change flow: old PIN, new PIN, then the new PIN
        // again.
        click(vault.findViewById(R.id.relative_pin_protection));
        idle(200);
        pin = start(PinActivity.class, next(vault, PinActivity.class));
        assertEquals(str(R.string.enter_old_pin), msg(pin));
        typePin(pin, R.id.pin_lock_view, "1470");
        assertEquals(str(R.string.enter_new_pin), msg(pin));
        typePin(pin, R.id.pin_lock_view, "3690");
        typePin(pin, R.id.pin_lock_view, "3690");
        assertEquals(str(R.string.pin_reset_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("3690", prefs().getPin());
        assertTrue(pin.isFinishing());

        // Turning the switch off clears the protection type to null and restores the setup label.
        click(pinSwitch);
        assertNull(prefs().getPasswordProtectionType());
        assertEquals(str(R.string.setup_pin_protection), ((TextView) vault.findViewById(R.id.txt_pin_protection)).getText().toString());
    }

    @Test
    public void patternIsSetFromVaultSettingsThenChanged() {
        VaultSettingsActivity vault = start(VaultSettingsActivity.class);
        click(vault.findViewById(R.id.switch_pattern_protection));
        idle(200);
        Intent sent = next(vault, PatternActivity.class);
        PatternActivity pattern = start(PatternActivity.class, sent);
        drawPattern(pattern.findViewById(R.id.pattern_lock_view), 2, 4, 6, 7);
        assertEquals(str(R.string.re_draw_pattern), msg(pattern));
        drawPattern(pattern.findViewById(R.id.pattern_lock_view), 2, 4, 6, 7);
        assertEquals(str(R.string.pattern_set_successfully), ShadowToast.getTextOfLatestToast());
        // Dots 2, 4, 6, 7 are stored as their ids joined: "2467".
        assertEquals("2467", prefs().getPattern());
        assertEquals(str(R.string.pattern_protection), prefs().getPasswordProtectionType());
        deliver(pattern, vault, sent);
        assertTrue(((LabeledSwitch) vault.findViewById(R.id.switch_pattern_protection)).isOn());

        click(vault.findViewById(R.id.relative_pattern_protection));
        idle(200);
        pattern = start(PatternActivity.class, next(vault, PatternActivity.class));
        assertEquals(str(R.string.draw_old_pattern), msg(pattern));
        drawPattern(pattern.findViewById(R.id.pattern_lock_view), 2, 4, 6, 7);
        assertEquals(str(R.string.draw_new_pattern), msg(pattern));
        drawPattern(pattern.findViewById(R.id.pattern_lock_view), 0, 1, 2, 5);
        drawPattern(pattern.findViewById(R.id.pattern_lock_view), 0, 1, 2, 5);
        assertEquals(str(R.string.pattern_reset_successfully), ShadowToast.getTextOfLatestToast());
        // The redrawn 0, 1, 2, 5 replaces the old pattern only after the correct old pattern and
        // two matching draws.
        assertEquals("0125", prefs().getPattern());
    }

    @Test
    public void wrongOldPinAndMismatchedReEntryAreRefused() {
        prefs().setPin("1111");
        // The extra set to false starts the change flow directly, so the first entry is checked
        // against the stored "1111".
        PinActivity pin = start(PinActivity.class, new Intent().putExtra("set_up_new_pin", false));
        typePin(pin, R.id.pin_lock_view, "2222");
        assertTrue(shaking(pin.findViewById(R.id.indicator_dots)));
        // After the refusal the screen stays on the old-PIN step.
        assertEquals(str(R.string.enter_old_pin), msg(pin));

        // Waits a second after the refusal before typing again.
        idle(1000);
        typePin(pin, R.id.pin_lock_view, "1111");
        // "1111" passes the old-PIN step and "3333" is taken as the new PIN; "4444" then fails the
        // repeat, so nothing is stored and the screen stays open.
        typePin(pin, R.id.pin_lock_view, "3333");
        typePin(pin, R.id.pin_lock_view, "4444");
        assertTrue(shaking(pin.findViewById(R.id.indicator_dots)));
        assertEquals(str(R.string.re_enter_new_pin), msg(pin));
        assertEquals("1111", prefs().getPin());
        assertFalse(pin.isFinishing());
    }

    @Test
    public void wrongOldPatternAndMismatchedRedrawAreRefused() {
        prefs().setPattern("0124");
        // A plain intent with a stored pattern starts at the old-pattern step.
        PatternActivity pattern = start(PatternActivity.class, new Intent());
        // Three dots 0, 1, 2 are a prefix of the stored 0, 1, 2, 4 and are still refused.
        drawPattern(pattern.findViewById(R.id.pattern_lock_view), 0, 1, 2);
        assertEquals(str(R.string.old_pattern_not_match), ShadowToast.getTextOfLatestToast());
        assertEquals(str(R.string.draw_old_pattern), msg(pattern));

        idle(1000);
        // The correct old pattern, then 6, 7, 8 as the new one; redrawing it with an extra dot 5
        // is a mismatch.
        drawPattern(pattern.findViewById(R.id.pattern_lock_view), 0, 1, 2, 4);
        drawPattern(pattern.findViewById(R.id.pattern_lock_view), 6, 7, 8);
        drawPattern(pattern.findViewById(R.id.pattern_lock_view), 6, 7, 8, 5);
        assertTrue(shaking(pattern.findViewById(R.id.pattern_lock_view)));
        assertEquals(str(R.string.pattern_not_match), ShadowToast.getTextOfLatestToast());
        assertEquals("0124", prefs().getPattern());
        assertFalse(pattern.isFinishing());
    }
}

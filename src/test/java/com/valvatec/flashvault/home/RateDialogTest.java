/*
 * Tests the rate prompt by starting MainActivity again and again while prefs count the starts.
 * Each start wipes the dialog record, then waits 600 ms, past the prompt's delay. So a prompt
 * counts only if this very start showed it.
 */
package com.valvatec.flashvault.home;

import static com.valvatec.flashvault.Ui.click;
import static com.valvatec.flashvault.Ui.elapse;
import static com.valvatec.flashvault.Ui.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valvatec.flashvault.MainActivity;
import com.valvatec.flashvault.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** C2: the rate prompt on every third home start; Rate stops it and opens the store, Cancel only closes it. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    /** Starts the vault home as a user does and waits past the prompt's half-second delay; returns the prompt, if any. */
    private static Dialog startHome() {
        // Cleared so that getLatestDialog can only return a dialog created by this start.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        elapse(Duration.ofMillis(600));
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that exists but has been dismissed counts as no prompt.
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void rateStopsThePromptsAndOpensTheStore() {
        assertNull(startHome());
        assertNull(startHome());
        Dialog prompt = startHome();
        assertTrue("shown on the third start", prompt != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rate_us),
                ((TextView) prompt.findViewById(R.id.txt_title)).getText().toString());

        click(prompt.findViewById(R.id.txt_ok));
        assertFalse(prompt.isShowing());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.valvatec.flashvault", store.getDataString());

        // Six more starts, two more cycles of three, show nothing. The counter stays at 3, so
        // after Rate it stops advancing.
        for (int i = 0; i < 6; i++) assertNull("no prompt after Rate", startHome());
        assertEquals(3, prefs().getRate());
    }

    @Test
    public void cancelOnlyClosesThePrompt() {
        for (int round = 0; round < 2; round++) {
            assertNull(startHome());
            assertNull(startHome());
            Dialog prompt = startHome();
            // Round 0 expects the prompt on start 3 and round 1 on start 6.
            assertTrue("shown on start " + (3 * round + 3), prompt != null);
            click(prompt.findViewById(R.id.txt_cancel));
            assertFalse(prompt.isShowing());
            // Cancel starts no activity and leaves isShowRateDialog true. Counting goes on, so
            // getRate reaches 6 after the two rounds.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertTrue(prefs().isShowRateDialog());
        }
        assertEquals(6, prefs().getRate());
    }
}

/*
 * Checks the first-run hints on the torch screen and the flash settings screen. Each hint appears
 * after a delay, its button dismisses it and records completion in prefs, and it does not come
 * back once recorded. shown finds a view by its displayed text anywhere in the activity's window,
 * so assertNull on it means the hint is gone.
 */
package com.valvatec.flashvault.flash;

import static com.valvatec.flashvault.Ui.click;
import static com.valvatec.flashvault.Ui.elapse;
import static com.valvatec.flashvault.Ui.prefs;
import static com.valvatec.flashvault.flash.Phone.follow;
import static com.valvatec.flashvault.flash.Phone.text;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.flash.settings.FlashSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A6: the first-run hints on the torch and flash settings screens show once. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    private Phone phone;

    @After
    public void tearDown() throws Exception {
        phone.close();
    }

    private static View shown(Activity a, int text) {
        return text(a.getWindow().getDecorView(), a.getString(text));
    }

    @Test
    public void hintsShowOnFirstRunOnlyAndLeadToTheSettings() throws Exception {
        phone = new Phone(true);
        FlashActivity flash = phone.launch();
        // 250 ms of simulated time is enough for the torch screen's hint. The settings hint is
        // given the longer 1250 ms below.
        elapse(Duration.ofMillis(250));
        assertNotNull(shown(flash, R.string.home_hint_title));
        click(shown(flash, R.string.lets_go));
        assertNull(shown(flash, R.string.home_hint_title));
        assertTrue(prefs().isHomeTutorialComplete());

        FlashSettingsActivity settings = follow(flash, FlashSettingsActivity.class);
        elapse(Duration.ofMillis(1250));
        assertNotNull(shown(settings, R.string.open_secret_vault_hint_title));
        click(shown(settings, R.string.got_it));
        assertNull(shown(settings, R.string.open_secret_vault_hint_title));
        assertTrue(prefs().isFlashSettingsTutorialComplete());

        // Fresh instances of both screens show no hint, even after 2 s, which covers both delays,
        // because the completion flags stay in prefs between launches.
        flash = phone.launch();
        settings = Robolectric.buildActivity(FlashSettingsActivity.class).setup().get();
        elapse(Duration.ofSeconds(2));
        assertNull(shown(flash, R.string.home_hint_title));
        assertNull(shown(settings, R.string.open_secret_vault_hint_title));
    }
}

/*
 * Drives the torch and settings screens on a Phone with a back flash and both tutorials finished,
 * then checks the stored prefs and the torch state over simulated time. The tests cover switches
 * and a preset timer taking effect once settings returns, the custom period's validation and round
 * trip, how preset and custom auto-off texts turn into durations, and the defaults of a fresh
 * install.
 */
package com.valvatec.flashvault.flash;

import static com.valvatec.flashvault.Ui.click;
import static com.valvatec.flashvault.Ui.elapse;
import static com.valvatec.flashvault.Ui.pick;
import static com.valvatec.flashvault.Ui.prefs;
import static com.valvatec.flashvault.flash.Phone.follow;
import static com.valvatec.flashvault.flash.Phone.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.TextView;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.flash.settings.FlashSettingsActivity;
import com.valvatec.flashvault.utils.PrefsUtils;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;

/** A4 flash settings: stored in prefs and followed by the torch screen; the auto-off rules. */
@RunWith(RobolectricTestRunner.class)
public class FlashSettingsTest {
    private Phone phone;

    @After
    public void tearDown() throws Exception {
        phone.close();
    }

    /**
     * Both tutorials are marked complete before any launch, so the screens open without their
     * tutorial steps.
     */
    private Phone phoneWithoutTutorials() throws Exception {
        phone = new Phone(true);
        prefs().setHomeTutorialComplete(true);
        prefs().setFlashSettingsTutorialComplete(true);
        return phone;
    }

    @Test
    public void switchesAndPresetTimerAreStoredAndTheTorchScreenFollowsThem() throws Exception {
        phoneWithoutTutorials();
        FlashActivity flash = phone.launch();
        // After this tap the back torch is on, which the checks after the settings round trip rely
        // on.
        click(view(flash, R.id.img_flash_back));
        click(view(flash, R.id.img_settings));
        // The settings screen is started for a result; the test pins its request code and keeps
        // the intent to answer it later.
        assertEquals(6, shadowOf(flash).peekNextStartedActivityForResult().requestCode);
        Intent toSettings = shadowOf(flash).peekNextStartedActivityForResult().intent;
        FlashSettingsActivity settings = follow(flash, FlashSettingsActivity.class);

        click(view(settings, R.id.switch_auto_on));
        click(view(settings, R.id.switch_vibrate_on));
        click(view(settings, R.id.switch_sound_on));
        click(view(settings, R.id.txt_auto_off));
        // AutoOff is the fragment tag of the auto-off choice dialog; this picks the one-minute
        // preset.
        pick(settings, "AutoOff", settings.getString(R.string.one_min));
        PrefsUtils prefs = prefs();
        assertTrue(prefs.isAutoOn() && prefs.isVibrateOn() && prefs.isSoundOn());
        assertEquals(settings.getString(R.string.one_min), prefs.getAutoOffTime());
        assertEquals(settings.getString(R.string.one_min), ((TextView) view(settings, R.id.txt_auto_off)).getText().toString());

        // Leaving settings by back must report RESULT_OK, which the torch screen then receives as
        // the system would deliver it.
        settings.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        shadowOf(flash).receiveResult(toSettings, Activity.RESULT_OK, null);
        // With the one-minute preset counted from the returned result, the torch is still on at 59
        // s and off at 60 s, and turning off plays exactly one more tone because sound is on.
        elapse(Duration.ofSeconds(59));
        assertTrue(phone.torch(Phone.BACK));
        int tones = ShadowToneGenerator.getPlayedTones().size();
        elapse(Duration.ofSeconds(1));
        assertFalse(phone.torch(Phone.BACK));
        assertEquals(flash.getString(R.string.flash_off), view(flash, R.id.img_flash_btn).getContentDescription());
        assertEquals(tones + 1, ShadowToneGenerator.getPlayedTones().size());

        Vibrator vibrator = (Vibrator) phone.app.getSystemService(Context.VIBRATOR_SERVICE);
        // Cancels the earlier vibration so isVibrating below reflects only the new launch.
        vibrator.cancel();
        // With auto-on stored, a fresh launch turns the back torch on by itself and vibrates, and
        // the one-minute timer turns it off again.
        flash = phone.launch();
        assertTrue(phone.torch(Phone.BACK));
        assertEquals(flash.getString(R.string.flash_on), view(flash, R.id.img_flash_btn).getContentDescription());
        assertTrue(shadowOf(vibrator).isVibrating());
        elapse(Duration.ofMinutes(1));
        assertFalse(phone.torch(Phone.BACK));
    }

    @Test
    public void customPeriodIsSavedAsNumberAndUnitAndShownAgain() throws Exception {
        phoneWithoutTutorials();
        FlashSettingsActivity settings = Robolectric.buildActivity(FlashSettingsActivity.class).setup().get();
        ExpandableLayout panel = view(settings, R.id.el_custom_auto_off);
        EditText period = view(settings, R.id.et_custom_period);
        click(view(settings, R.id.txt_auto_off));
        // Choosing the custom entry expands the panel holding the period field and the unit
        // picker.
        pick(settings, "AutoOff", settings.getString(R.string.custom));
        assertTrue(panel.isExpanded());

        click(view(settings, R.id.txt_save_custom_period));
        assertEquals(settings.getString(R.string.please_enter_custom_period), ShadowToast.getTextOfLatestToast());
        // Both "0" and "00" are rejected, so the check is on the numeric value, not the text.
        for (String zero : new String[]{"0", "00"}) {
            period.setText(zero);
            click(view(settings, R.id.txt_save_custom_period));
            assertEquals(settings.getString(R.string.please_enter_valid_custom_period), ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected saves changed the stored time, which keeps the never default.
        assertEquals(settings.getString(R.string.never), prefs().getAutoOffTime());

        period.setText("2");
        click(view(settings, R.id.et_custom_period_type));
        // CustomPeriodType is the fragment tag of the unit dialog.
        pick(settings, "CustomPeriodType", settings.getString(R.string.hour));
        click(view(settings, R.id.txt_save_custom_period));
        assertEquals(settings.getString(R.string.custom_period_set_successfully), ShadowToast.getTextOfLatestToast());
        // A custom period is stored as number, space and unit label, the form the countdown test
        // below parses.
        assertEquals("2 " + settings.getString(R.string.hour), prefs().getAutoOffTime());

        // A new settings screen rebuilds the custom state from that stored text: label custom,
        // panel expanded, both fields refilled.
        settings = Robolectric.buildActivity(FlashSettingsActivity.class).setup().get();
        assertEquals(settings.getString(R.string.custom), ((TextView) view(settings, R.id.txt_auto_off)).getText().toString());
        assertTrue(((ExpandableLayout) view(settings, R.id.el_custom_auto_off)).isExpanded());
        assertEquals("2", ((EditText) view(settings, R.id.et_custom_period)).getText().toString());
        assertEquals(settings.getString(R.string.hour), ((EditText) view(settings, R.id.et_custom_period_type)).getText().toString());
    }

    /** The auto-off text turns into a countdown: presets by name, custom values as "n unit". */
    @Test
    public void autoOffTimeIsReadInItsUnit() throws Exception {
        phoneWithoutTutorials();
        // Auto-on makes each launch switch the back torch on, so every countdown starts at launch.
        prefs().setAuto(true);
        Object[][] cases = {{R.string.thirty_sec, 30_000L}, {R.string.one_hour, 3_600_000L},
                {"2 " + phone.app.getString(R.string.hour), 7_200_000L},
                {"3 " + phone.app.getString(R.string.min), 180_000L},
                {"5 " + phone.app.getString(R.string.seconds), 5_000L}};
        for (Object[] c : cases) {
            String time = c[0] instanceof Integer ? phone.app.getString((Integer) c[0]) : (String) c[0];
            prefs().setAutoOffTime(time);
            phone.launch();
            // Each case must be on 500 ms before its duration and off at it; for "2 hour" that is
            // on at 7,199,500 ms and off at 7,200,000 ms.
            elapse(Duration.ofMillis((Long) c[1] - 500));
            assertTrue(time, phone.torch(Phone.BACK));
            elapse(Duration.ofMillis(500));
            assertFalse(time, phone.torch(Phone.BACK));
        }
    }

    /** On a fresh install the stored defaults equal the texts the screens compare them with. */
    @Test
    public void freshInstallDefaultsMatchTheNeverAndTapTexts() throws Exception {
        phoneWithoutTutorials();
        assertEquals(phone.app.getString(R.string.never), prefs().getAutoOffTime());
        assertEquals(phone.app.getString(R.string.tap), prefs().getVaultLaunchType());

        FlashActivity flash = phone.launch();
        click(view(flash, R.id.img_flash_back));
        // With never stored, three hours pass and the back torch stays on.
        elapse(Duration.ofHours(3));
        assertTrue(phone.torch(Phone.BACK));

        FlashSettingsActivity settings = Robolectric.buildActivity(FlashSettingsActivity.class).setup().get();
        assertEquals(settings.getString(R.string.never), ((TextView) view(settings, R.id.txt_auto_off)).getText().toString());
        // A never setting leaves the custom panel collapsed.
        assertFalse(((ExpandableLayout) view(settings, R.id.el_custom_auto_off)).isExpanded());
    }
}

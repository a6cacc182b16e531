/*
 * Taps the help rows of the vault settings and flash settings screens and checks the intents they
 * start, each with FLAG_ACTIVITY_NEW_TASK. Share wraps a plain-text SEND in a chooser, rate and
 * more apps open store URIs, and contact us builds a mailto with device details. The second test
 * makes unresolvable intents fail and registers only an https browser, so the rate and more-apps
 * links must come out as web addresses.
 */
package com.valvatec.flashvault.home;

import static com.valvatec.flashvault.Ui.click;
import static com.valvatec.flashvault.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.flash.settings.FlashSettingsActivity;
import com.valvatec.flashvault.settings.VaultSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C5: share app, rate, more apps and contact us in vault settings send HelperUtils' intents; flash settings' more apps too. */
@RunWith(RobolectricTestRunner.class)
public class HelperIntentsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every row's intent must carry FLAG_ACTIVITY_NEW_TASK. This checks the next intent recorded
     * on the application's shadow.
     */
    private Intent tap(Activity settings, int row) {
        click(settings.findViewById(row));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertTrue((sent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return sent;
    }

    @Test
    public void rowsSendTheirIntents() {
        VaultSettingsActivity settings = Robolectric.buildActivity(VaultSettingsActivity.class).setup().get();
        idle();

        Intent share = tap(settings, R.id.relative_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser's EXTRA_INTENT holds the real share: a text/plain SEND whose text is the
        // share_content string.
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("text/plain", text.getType());
        assertEquals(app.getString(R.string.share_content), text.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = tap(settings, R.id.relative_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.valvatec.flashvault", rate.getDataString());

        assertEquals("market://dev?id=7060668985550726525", tap(settings, R.id.relative_more_apps).getDataString());
        // Flash settings has its own more-apps row, which must send the same URI as the vault one.
        FlashSettingsActivity flashSettings = Robolectric.buildActivity(FlashSettingsActivity.class).setup().get();
        idle();
        assertEquals("market://dev?id=7060668985550726525", tap(flashSettings, R.id.relative_more_apps).getDataString());

        Intent mail = tap(settings, R.id.relative_contact_us);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.support_email), mail.getDataString());
        // The subject carries the Android release, and the body must include a line with the
        // device model.
        assertEquals("Query from " + Build.VERSION.RELEASE, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Model (and Product): " + Build.MODEL));
    }

    @Test
    public void withNoStoreAppTheStorePageOpensInTheBrowser() throws Exception {
        shadowOf(app).checkActivities(true); // an intent nothing can handle now fails as on a phone
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        // The only handler is a browser accepting VIEW of https in the default category. The
        // market: intents therefore cannot resolve, and the rows must send the https store
        // addresses asserted below.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        VaultSettingsActivity settings = Robolectric.buildActivity(VaultSettingsActivity.class).setup().get();
        idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.valvatec.flashvault",
                tap(settings, R.id.relative_rate).getDataString());
        assertEquals("https://play.google.com/store/apps/dev?id=7060668985550726525",
                tap(settings, R.id.relative_more_apps).getDataString());
    }
}

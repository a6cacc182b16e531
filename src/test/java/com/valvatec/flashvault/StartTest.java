/*
 * Boots the app under Robolectric, finds its launcher activity through the package manager instead
 * of naming it, starts it with a launcher intent and prints every visible text and content
 * description on its screen. The assertions then require that screen to be FlashActivity with the
 * torch button described by the flash_off text.
 */
package com.valvatec.flashvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvatec.flashvault.app.FlashVaultApp;
import com.valvatec.flashvault.flash.FlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A1: the app starts as Android starts it, and the README's start command prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsAndShowsTheTorchScreen() throws Exception {
        FlashVaultApp app = (FlashVaultApp) RuntimeEnvironment.getApplication();
        // A null component here would mean the application object was not wired when the app
        // started.
        assertNotNull(app.getComponent());

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Exactly one activity in the package may answer the MAIN/LAUNCHER intent.
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible; idle
        // then runs the work those steps posted to the main looper.
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        Ui.idle();

        List<String> shown = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), shown);
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        for (String line : shown) System.out.println("  " + line);

        assertTrue(activity instanceof FlashActivity);
        // collect wraps content descriptions in square brackets, so this finds the view described
        // by flash_off rather than a plain text.
        assertTrue(shown.contains("[" + app.getString(R.string.flash_off) + "]"));
    }

    static void collect(View view, List<String> out) {
        // Views that are not VISIBLE are skipped with their whole subtree; children are walked
        // depth first in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0)
            out.add("[" + view.getContentDescription() + "]");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}

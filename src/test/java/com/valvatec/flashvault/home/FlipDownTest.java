/*
 * Tests flip-down end to end. FlipDownActivity lists launchable apps, the chosen one is saved in
 * prefs, and MainActivity starts it when the accelerometer reports the phone turned face down.
 * Setup registers an accelerometer, installs two launchable packages and builds the home screen
 * once for the whole test. overHome runs every visit to the picker through the lifecycle order of
 * leaving and returning to home. faceDown feeds face-up then face-down readings and returns the
 * intent the home screen started, or null.
 */
package com.valvatec.flashvault.home;

import static com.valvatec.flashvault.Ui.elapse;
import static com.valvatec.flashvault.Ui.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvatec.flashvault.MainActivity;
import com.valvatec.flashvault.R;
import com.valvatec.flashvault.server.FlipDownApp;
import com.valvatec.flashvault.settings.flip_down.FlipDownActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** C4: pick an installed app in FlipDownActivity; turning the phone face down in the vault launches it. */
@RunWith(RobolectricTestRunner.class)
public class FlipDownTest {

    private SensorManager sensors;
    private Sensor accelerometer;
    private ActivityController<MainActivity> home;

    @Before
    public void device() throws Exception {
        // Work scheduled on the io scheduler now runs at once on the calling thread, so it
        // finishes within idle. The reset in @After restores the default scheduler for other
        // tests.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Context app = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Adding a shadow accelerometer gives the sensor manager one to hand out, so
        // sendSensorEventToListeners reaches whatever the home screen registered.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        install("com.example.notes", "Notes");
        install("com.example.calc", "calculator");
        home = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /**
     * Registers a package with a non-localized label and a Main activity matching MAIN with
     * LAUNCHER, so it shows up in a query for launcher activities. "Notes" and "calculator" differ
     * in case, which lets the test check the grid's order.
     */
    private static void install(String pkg, String label) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(main, launcher);
    }

    /**
     * Advances simulated time by 100 ms so that delayed posts also run, not just immediate ones.
     */
    private static void idle() {
        elapse(Duration.ofMillis(100));
    }

    /** Opens FlipDownActivity over the home screen, lets the user act on it, then returns to home. */
    private FlipDownActivity overHome(java.util.function.Consumer<FlipDownActivity> user) {
        // Leaving home: home pauses, the picker is set up, then home stops. Returning reverses
        // this: home restarts and resumes before the picker is stopped and destroyed. So home's
        // onRestart and onResume run after the picker acted and saved its choice.
        home.pause();
        ActivityController<FlipDownActivity> flip = Robolectric.buildActivity(FlipDownActivity.class).setup();
        home.stop();
        idle();
        user.accept(flip.get());
        idle();
        flip.pause();
        home.restart().resume();
        flip.stop().destroy();
        idle();
        // Returned after destroy so callers can check isFinishing on the picker.
        return flip.get();
    }

    private static void tapSwitch(FlipDownActivity a) {
        a.findViewById(R.id.switch_flip_down).performClick();
        idle();
    }

    /** The grid's app tiles. */
    private static List<View> listedApps(FlipDownActivity a) {
        ViewGroup grid = a.findViewById(R.id.recyclerView);
        List<View> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) tiles.add(grid.getChildAt(i));
        return tiles;
    }

    private static String name(View tile) {
        return ((TextView) tile.findViewById(R.id.txt_app_name)).getText().toString();
    }

    /** Turns the phone face up, then face down, and returns what the visible vault screen launched. */
    private Intent faceDown() {
        // A z of 9.8 reads as face up and -9.8 as face down. Both events carry timestamp 1.
        for (float z : new float[]{9.8f, -9.8f})
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setTimestamp(1).setValues(new float[]{0f, 0f, z}).build());
        idle();
        // Returns null when the home screen started nothing, which the negative tests rely on.
        return shadowOf(home.get()).getNextStartedActivity();
    }

    @Test
    public void chosenAppLaunchesWhenThePhoneIsTurnedFaceDown() {
        FlipDownActivity picker = overHome(a -> {
            tapSwitch(a);
            List<View> apps = listedApps(a);
            // The asserted order puts calculator before Notes, which a case-sensitive sort would
            // reverse.
            assertEquals(2, apps.size()); // this app itself is not offered
            assertEquals("calculator", name(apps.get(0)));
            assertEquals("Notes", name(apps.get(1)));
            // Picking a tile reveals linear_action. Tapping rl_app then confirms: the app is
            // saved, flip-down is turned on and the picker finishes.
            apps.get(1).performClick();
            idle();
            assertEquals(View.VISIBLE, a.findViewById(R.id.linear_action).getVisibility());
            a.findViewById(R.id.rl_app).performClick();
        });
        assertTrue(picker.isFinishing());
        assertTrue(prefs().isFlipDownOn());
        assertEquals("com.example.notes", prefs().getAppForFlipDown().getAppPackage());

        Intent launched = faceDown();
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"), launched.getComponent());
    }

    @Test
    public void nothingLaunchesWhenFlipDownIsOffOrNoAppIsChosen() {
        // Switched on, apps listed, but the user leaves without choosing one: nothing is stored.
        overHome(a -> {
            // Turning the switch on only lists apps. Leaving through img_back with no choice must
            // leave the flag off.
            tapSwitch(a);
            assertEquals(2, listedApps(a).size());
            a.findViewById(R.id.img_back).performClick();
        });
        assertFalse(prefs().isFlipDownOn());
        assertNull(faceDown());

        // A chosen app, then flip-down switched off: flag and app are cleared.
        overHome(a -> {
            tapSwitch(a);
            listedApps(a).get(0).performClick();
            idle();
            a.findViewById(R.id.rl_app).performClick();
        });
        assertEquals("com.example.calc", prefs().getAppForFlipDown().getAppPackage());
        overHome(a -> {
            // Reopened with an app saved, the animator starts on child 1. Tapping the switch then
            // turns flip-down off.
            assertEquals(1, ((android.widget.ViewAnimator) a.findViewById(R.id.viewAnimator)).getDisplayedChild());
            tapSwitch(a);
        });
        assertFalse(prefs().isFlipDownOn());
        assertNull(prefs().getAppForFlipDown());
        assertNull(faceDown());

        // Each gate on its own: the flag on with no app, then an app with the flag off (and on).
        prefs().setFlipDownOn(true);
        // Flag on but no app saved: a face-down turn starts nothing.
        assertNull(faceDown());
        FlipDownApp notes = new FlipDownApp();
        notes.setAppPackage("com.example.notes");
        prefs().setAppForFlipDown(notes);
        prefs().setFlipDownOn(false);
        assertNull(faceDown());
        prefs().setFlipDownOn(true);
        // With both gates open, the package stored in prefs is launched, even though it was set
        // directly rather than through the picker.
        assertEquals("com.example.notes", faceDown().getComponent().getPackageName());
    }
}

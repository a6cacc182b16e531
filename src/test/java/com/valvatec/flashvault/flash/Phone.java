/*
 * Sets up a simulated phone for the torch tests: it starts a MockWebServer, swaps the app's Dagger
 * component for one whose network base URL points at that server, runs Rx IO work on the calling
 * thread, grants CAMERA and registers a front and a back camera. Tests then call launch to start
 * the torch screen, follow to start the screen it asked for, torch to read a camera's torch mode,
 * and close to undo the Rx hook and stop the server.
 */
package com.valvatec.flashvault.flash;

import static com.valvatec.flashvault.Ui.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvatec.flashvault.app.FlashVaultApp;
import com.valvatec.flashvault.di.component.DaggerAppComponent;
import com.valvatec.flashvault.di.modules.AppModule;
import com.valvatec.flashvault.di.modules.FlashModule;
import com.valvatec.flashvault.di.modules.ImageModule;
import com.valvatec.flashvault.di.modules.NetworkModule;
import com.valvatec.flashvault.di.modules.SettingsModule;
import com.valvatec.flashvault.di.modules.VideoModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The test phone: a back camera with a flash, CAMERA granted, and the ads server on loopback. */
final class Phone {
    /**
     * Camera ids registered by the constructor: "1" is the back lens and "0" the front.
     */
    static final String BACK = "1";
    static final String FRONT = "0";
    final FlashVaultApp app = (FlashVaultApp) RuntimeEnvironment.getApplication();
    final MockWebServer server = new MockWebServer();
    /**
     * The torch screen from the last launch, kept so the next launch can destroy it first.
     */
    private ActivityController<FlashActivity> running;
    /** What the ads server answers; a server error unless a test sets it. */
    volatile MockResponse ads = new MockResponse().setResponseCode(500);

    /** Wires the app as FlashVaultApp.initDagger does, but with the ads server on loopback. */
    Phone(boolean backFlash) throws Exception {
        // Every request gets whatever ads holds at that moment, so a test can change the answer
        // between launches; the field is volatile because the server thread reads it.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return ads;
            }
        });
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.start();
        // The app's private component field is overwritten by reflection, replacing whatever graph
        // the app built at start.
        Field component = FlashVaultApp.class.getDeclaredField("component");
        component.setAccessible(true);
        // Only NetworkModule takes a test value, the server's /app/ URL, which AdsTest then sees
        // as the /app/ads.php path.
        component.set(app, DaggerAppComponent.builder()
                .appModule(new AppModule(app))
                .networkModule(new NetworkModule(server.url("/app/").toString()))
                .flashModule(new FlashModule()).imageModule(new ImageModule())
                .videoModule(new VideoModule()).settingsModule(new SettingsModule()).build());
        // The trampoline scheduler runs IO work on the subscribing thread, so the ads request
        // completes inside the launch instead of on a background thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The front camera always has a flash; backFlash decides whether the back one does.
        camera(FRONT, CameraCharacteristics.LENS_FACING_FRONT, true);
        camera(BACK, CameraCharacteristics.LENS_FACING_BACK, backFlash);
    }

    void close() throws Exception {
        // Resets the IO scheduler hook so later tests get the default scheduler.
        RxJavaPlugins.reset();
        server.shutdown();
    }

    private void camera(String id, int facing, boolean flash) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics sc = shadowOf(c);
        sc.set(CameraCharacteristics.LENS_FACING, facing);
        sc.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera(id, c);
    }

    boolean torch(String id) {
        try {
            return shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).getTorchMode(id);
        } catch (NullPointerException neverSet) {
            return false;
        }
    }

    /** Starts the launcher screen as the launcher does, after closing the one started before. */
    FlashActivity launch() {
        // The earlier torch screen is paused, stopped and destroyed first so only one instance is
        // running.
        if (running != null) running.pause().stop().destroy();
        running = Robolectric.buildActivity(FlashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        idle();
        return running.get();
    }

    /** Starts the screen that the activity asked for, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started or when the next started intent targets another class;
        // that intent is taken off the queue either way.
        if (next == null || !expected.getName().equals(next.getComponent().getClassName()))
            throw new AssertionError("did not start " + expected.getSimpleName() + ": " + next);
        T a = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return a;
    }

    static <T extends View> T view(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The visible TextView showing exactly this text, or null. */
    static TextView text(View root, String text) {
        // Unlike Ui.findText, views that are not VISIBLE are skipped together with their children.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }
}

/*
 * Application subclass that initialises the SDKs, shared file storage, a notification channel, the
 * StrictMode VM policy and the default font, then builds the dependency component. It publishes
 * itself through getInstance, which the base activities and dialog use to reach getComponent and
 * inject their fields. Those calls work only after onCreate has finished, because the component is
 * built last.
 */
package com.valvatec.flashvault.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.di.component.AppComponent;
import com.valvatec.flashvault.di.component.DaggerAppComponent;
import com.valvatec.flashvault.di.modules.AppModule;
import com.valvatec.flashvault.di.modules.FlashModule;
import com.valvatec.flashvault.di.modules.ImageModule;
import com.valvatec.flashvault.di.modules.NetworkModule;
import com.valvatec.flashvault.di.modules.SettingsModule;
import com.valvatec.flashvault.di.modules.VideoModule;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.FirebaseApp;
import com.snatik.storage.Storage;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

public class FlashVaultApp extends Application {

    static {
        // Runs once when the class loads, before onCreate. It lets AppCompat inflate vector
        // drawables from resources on platform versions without native vector support.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private static FlashVaultApp mInstance;
    private AppComponent component;
    private Storage storage;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance returns this application to anything called during the rest of
        // startup.
        mInstance = this;

        FirebaseApp.initializeApp(this);
        AudienceNetworkAds.initialize(this);

        // One Storage bound to the application, shared through getStorageInstance.
        this.storage = new Storage(this);

        //Create Notification channel
        createNotificationChannel();

        //Set an empty VM policy
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());

        //Set default font
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(AppConstants.FONT_FAMILY)
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // Last step: until it runs, getComponent returns null, so none of the earlier steps can
        // use injection.
        initDagger();
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(AppConstants.CHANNEL_ID, AppConstants.CHANNEL_NAME, importance);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void initDagger() {
        // Each module is a fresh instance, and AppModule receives this application.
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule("https://vault-api.example/app/"))
                .flashModule(new FlashModule())
                .imageModule(new ImageModule())
                .videoModule(new VideoModule())
                .settingsModule(new SettingsModule())
                .build();
    }

    public Storage getStorageInstance() {
        return storage;
    }

    public AppComponent getComponent() {
        return component;
    }

    public static synchronized FlashVaultApp getInstance() {
        return mInstance;
    }
}

/*
 * Supplies app-wide objects to the Dagger graph, all derived from the one Context given to the
 * constructor. That context feeds the default SharedPreferences, which in turn feeds PrefsUtils,
 * while the other helpers take the context directly. Bindings marked @Singleton are built once per
 * component. TransferFileUtils and AdsUtils are unscoped, so a fresh one is made on every request.
 */
package com.valvatec.flashvault.di.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valvatec.flashvault.app.FlashVaultApp;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.FileUtils;
import com.valvatec.flashvault.utils.FlashUtils;
import com.valvatec.flashvault.utils.HelperUtils;
import com.valvatec.flashvault.utils.ImageUtils;
import com.valvatec.flashvault.utils.PrefsUtils;
import com.valvatec.flashvault.utils.TransferFileUtils;

import dagger.Provides;

import javax.inject.Singleton;

/*
 * Main dagger module for the app
 */

@dagger.Module
public class AppModule {

    /**
     * Set once from the FlashVaultApp instance, so every Context this module hands out is that
     * application object.
     */
    private Context context;

    public AppModule(FlashVaultApp flashVaultApp) {
        this.context = flashVaultApp;
    }

    @Provides
    @Singleton
    Context providesApplicationContext() {
        return context;
    }

    /**
     * Depends on the Context binding above, so Dagger resolves the context first and then caches
     * one preferences object.
     */
    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    PrefsUtils providePrefUtils(SharedPreferences sharedPreferences) {
        return new PrefsUtils(sharedPreferences);
    }

    @Provides
    @Singleton
    ImageUtils provideImageUtils(Context context) {
        return new ImageUtils(context);
    }

    @Provides
    @Singleton
    HelperUtils provideHelperUtils(Context context) {
        return new HelperUtils(context);
    }

    @Provides
    @Singleton
    DateUtils provideDateUtils(Context context) {
        return new DateUtils(context);
    }

    @Provides
    @Singleton
    FileUtils provideFileUtils(Context context) {
        return new FileUtils(context);
    }

    @Provides
    @Singleton
    FlashUtils provideFlashUtils(Context context) {
        return new FlashUtils(context);
    }

    @Provides
    TransferFileUtils provideTransferFileUtils(Context context) {
        return new TransferFileUtils(context);
    }

    /**
     * Receives the scoped PrefsUtils, so every new AdsUtils shares the same preferences wrapper.
     * The two fixed flags are passed on unchanged.
     */
    @Provides
    AdsUtils provideAdsUtils(Context context, PrefsUtils prefs) {
        return new AdsUtils(context, prefs, true, false);
    }
}

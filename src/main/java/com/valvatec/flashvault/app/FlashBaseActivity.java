/*
 * Base activity that wraps its context for ViewPump font inflation and fills seven helper fields
 * from the application's dependency graph in onCreate. Subclasses reach those helpers through the
 * getters. It also declares BaseContract.View, so it can be handed to code that expects that
 * contract.
 */
package com.valvatec.flashvault.app;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.FileUtils;
import com.valvatec.flashvault.utils.HelperUtils;
import com.valvatec.flashvault.utils.ImageUtils;
import com.valvatec.flashvault.utils.PrefsUtils;
import com.valvatec.flashvault.utils.TransferFileUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

public class FlashBaseActivity extends AppCompatActivity implements BaseContract.View {

    @Inject public HelperUtils helperUtils;
    @Inject public ImageUtils imageUtils;
    @Inject public DateUtils dateUtils;
    @Inject public FileUtils fileUtils;
    @Inject public TransferFileUtils transferFileUtils;
    @Inject public PrefsUtils prefsUtils;
    @Inject public AdsUtils adsUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens after super.onCreate, so the fields are null in attachBaseContext and
        // in anything run before this line. It relies on FlashVaultApp.onCreate having built the
        // component, which the platform completes before any activity is created.
        FlashVaultApp.getInstance().getComponent().inject(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump interceptor registered in FlashVaultApp
        // apply the default font to every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public PrefsUtils getPrefsUtils() {
        return prefsUtils;
    }

    public HelperUtils getHelperUtils() {
        return helperUtils;
    }

    public ImageUtils getImageUtils() {
        return imageUtils;
    }

    public DateUtils getDateUtils() {
        return dateUtils;
    }

    public FileUtils getFileUtils() {
        return fileUtils;
    }

    public TransferFileUtils getTransferFileUtils() {
        return transferFileUtils;
    }

    public AdsUtils getAdsUtils() {
        return adsUtils;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}

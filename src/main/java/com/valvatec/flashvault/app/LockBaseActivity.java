/*
 * Base activity with the same injection and font wrapping as FlashBaseActivity. It fills seven
 * helper fields from the application component in onCreate and exposes them through getters.
 * Unlike FlashBaseActivity, it does not implement BaseContract.View and has no progress methods.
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

public class LockBaseActivity extends AppCompatActivity {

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
        // The fields stay null until this line runs after super.onCreate, so subclasses must call
        // super.onCreate before using any getter.
        FlashVaultApp.getInstance().getComponent().inject(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate. The ViewPump wrapper is what makes the default font configured in
        // FlashVaultApp apply to this activity's views.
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

}

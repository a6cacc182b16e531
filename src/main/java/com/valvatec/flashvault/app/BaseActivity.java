/*
 * Base activity that the app's screens extend. It gives subclasses the injected utility objects, a
 * loading dialog and a file-transfer progress dialog, and it routes layout inflation through
 * ViewPump. Injection happens in onCreate after super, so a subclass must call super.onCreate
 * before any getter returns non-null. While the activity is visible, between onResume and onStop,
 * a flip detector runs, and turning the device face down launches the app stored in preferences
 * when flip-down is enabled.
 */
package com.valvatec.flashvault.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valvatec.flashvault.R;
import com.valvatec.flashvault.dialogs.FileTransferDialog;
import com.valvatec.flashvault.dialogs.LoadingDialog;
import com.valvatec.flashvault.server.FlipDownApp;
import com.valvatec.flashvault.utils.AdsUtils;
import com.valvatec.flashvault.utils.DateUtils;
import com.valvatec.flashvault.utils.FileUtils;
import com.valvatec.flashvault.utils.HelperUtils;
import com.valvatec.flashvault.utils.ImageUtils;
import com.valvatec.flashvault.utils.PrefsUtils;
import com.valvatec.flashvault.utils.TransferFileUtils;
import com.github.nisrulz.sensey.FlipDetector;
import com.github.nisrulz.sensey.Sensey;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

public class BaseActivity extends AppCompatActivity implements BaseContract.View {

    /**
     * Public so the members injector can assign these fields directly.
     */
    @Inject
    public PrefsUtils prefsUtils;
    @Inject
    public HelperUtils helperUtils;
    @Inject
    public ImageUtils imageUtils;
    @Inject
    public DateUtils dateUtils;
    @Inject
    public FileUtils fileUtils;
    @Inject
    public TransferFileUtils transferFileUtils;
    @Inject
    public AdsUtils adsUtils;
    /**
     * Holds only the latest loading dialog, since each showProgress call replaces the reference.
     */
    private LoadingDialog mLoadingDialog;
    private FileTransferDialog mFileTransferDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields from the application's component; before this call every getter
        // returns null.
        FlashVaultApp.getInstance().getComponent().inject(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context makes view inflation in this activity pass through ViewPump.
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
        mLoadingDialog = new LoadingDialog(this, R.style.DialogThme);
        mLoadingDialog.show();
    }

    @Override
    public void hideProgress() {
        // Skipped while finishing, when no dialog was ever created, or when it is already closed.
        if (!isFinishing() && mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The bar's maximum is the item count; Cancel first closes the dialog and then asks
     * transferFileUtils to stop the transfer.
     */
    public void showFileTransferProgress(int items) {
        mFileTransferDialog = new FileTransferDialog(this, R.style.DialogThme);
        mFileTransferDialog.setMaxProgress(items);
        mFileTransferDialog.setCancelBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFileTransferDialog.dismiss();
                transferFileUtils.cancelTransfer();
            }
        });
        mFileTransferDialog.show();
    }

    public void setFileTransferProgress(int progress, boolean isCompleted) {
        // Updates that arrive after Cancel or after hiding are dropped because the dialog is no
        // longer showing.
        if (!isFinishing() && mFileTransferDialog != null && mFileTransferDialog.isShowing()) {
            mFileTransferDialog.setProgress(progress, isCompleted);
        }
    }

    public void hideFileTransferProgress() {
        if (!isFinishing() && mFileTransferDialog != null && mFileTransferDialog.isShowing()) {
            mFileTransferDialog.dismiss();
        }
    }

    // Launches the app chosen for flip-down when the device is turned face down.
    FlipDetector.FlipListener flipListener = new FlipDetector.FlipListener() {
        @Override
        public void onFaceUp() {

        }

        @Override
        public void onFaceDown() {
            // Acts only when flip-down is switched on and an app is stored. Any exception while
            // resolving or starting its launch intent is printed and swallowed, so a flip cannot
            // crash the activity.
            if (getPrefsUtils().isFlipDownOn()) {
                FlipDownApp app = getPrefsUtils().getAppForFlipDown();
                if (app != null) {
                    try {
                        Intent intent = getPackageManager().getLaunchIntentForPackage(app.getAppPackage());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Sensey is initialised with this activity on each resume before detection starts; onStop
        // undoes both in reverse order.
        Sensey.getInstance().init(this);
        Sensey.getInstance().startFlipDetection(flipListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sensey.getInstance().stopFlipDetection(flipListener);
        Sensey.getInstance().stop();
    }
}

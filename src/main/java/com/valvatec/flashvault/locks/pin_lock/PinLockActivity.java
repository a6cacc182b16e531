/*
 * Shows a PIN entry screen over an optional wallpaper and checks each completed PIN 500 ms later
 * against the PIN from getPrefsUtils(). A match plays an explosion on the root layout, then 400 ms
 * later starts MainActivity and finishes with no transition. A mismatch clears the entry, plays a
 * Tada animation on the indicator dots and shows a toast. When the intruder selfie setting and
 * permissions allow, a mismatch also asks secretCam for a picture. The camera is built and opened
 * in onResume through setUpCamera and stopped and closed in onPause, so it is held only while the
 * screen is in the foreground.
 */
package com.valvatec.flashvault.locks.pin_lock;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.valvatec.flashvault.MainActivity;
import com.valvatec.flashvault.R;
import com.valvatec.flashvault.app.LockBaseActivity;
import com.valvatec.flashvault.server.Wallpapers;
import com.valvatec.flashvault.settings.intruder_selfie.camera.SecretCam;
import com.valvatec.flashvault.settings.intruder_selfie.camera.listeners.SecretCamCallback;
import com.valvatec.flashvault.settings.security.SecurityQuestionsActivity;
import com.valvatec.flashvault.utils.FileUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import tyrantgit.explosionfield.ExplosionField;

public class PinLockActivity extends LockBaseActivity {


    @BindView(R.id.pin_lock_view)
    PinLockView pinLockView;
    @BindView(R.id.indicator_dots)
    IndicatorDots indicatorDots;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_forgot_pin)
    TextView txtForgotPin;
    @BindView(R.id.textureView)
    TextureView textureView;

    /**
     * Replaced with a new instance on every onResume when the device reports a camera, and left
     * null otherwise, which is why the wrong-PIN path checks it for null.
     */
    private SecretCam secretCam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_lock);
        ButterKnife.bind(this);

        Init();

    }

    /**
     * With no saved wallpaper, imgBack keeps whatever the layout gives it. Otherwise isResource
     * picks the loader: resource id or local file path.
     */
    private void Init() {

        Wallpapers wallpapers = getPrefsUtils().getWallpaper();
        if (wallpapers != null) {
            if (wallpapers.isResource()) {
                imageUtils.loadImageFromDrawableOriginal(wallpapers.getResourcePath(), imgBack, null);
            } else {
                imageUtils.loadImageFromStorageOriginal(wallpapers.getLocalPath(), imgBack, null);
            }
        }
        // The dots are attached before the listener so they follow the digits as they are typed.
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(new PinLockListener() {
            @Override
            public void onComplete(final String pin) {


                // The result is handled 500 ms after entry completes, on the looper of the thread
                // that created this Handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Plain string equality: if the stored PIN is null, equals returns false
                        // and the attempt counts as wrong.
                        if (pin.equals(getPrefsUtils().getPin())) {

                            ExplosionField.attach2Window(PinLockActivity.this).explode(rootLayout);
                            // Waits 400 ms after the explosion starts before MainActivity is
                            // opened.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(PinLockActivity.this, MainActivity.class));
                                    finish();
                                    // Called after finish, zero for both animations suppresses the
                                    // default transition.
                                    overridePendingTransition(0, 0);

                                }
                            }, 400);


                        } else {
                            // Clears the typed digits so the next attempt starts empty.
                            pinLockView.resetPinLockView();
                            YoYo.with(Techniques.Tada).duration(700).
                                    playOn(findViewById(R.id.indicator_dots));

                            // A picture is taken only if the setting is on, all three permissions
                            // are held, the device has a camera and the current secretCam has a
                            // front camera; failing any of these, the mismatch only resets and
                            // shows the toast.
                            if (getPrefsUtils().isIntruderSelfieOn() && hasStorageNCameraPermission()) {

                                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {

                                    if (secretCam != null && secretCam.hasFrontCamera()) {
                                        secretCam.takePicture();

                                    }
                                }

                            }

                            Toast.makeText(PinLockActivity.this
                                    , getString(R.string.old_pin_not_match), Toast.LENGTH_SHORT).show();
                        }

                    }
                }, 500);


            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onPinChange(int pinLength, String intermediatePin) {

            }
        });
    }

    /**
     * Picks the first entry of getCamerasList, so that list must not be empty. It registers the
     * callback, fixes the texture view at 640 by 480 pixels and opens the camera with the preview
     * template. Auto control mode and the preview start only once onCameraReady fires, and
     * pictures from takePicture arrive in onPicture.
     */
    private void setUpCamera() {


        secretCam.selectCamera(secretCam.getCamerasList().get(0));
        secretCam.setCameraCallback(new SecretCamCallback() {
            @Override
            public void onCameraReady() {
                secretCam.setCaptureSetting(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                secretCam.startPreview();
            }

            @Override
            public void onPicture(Image image) {

                try {

                    // The pattern yyyyMMdd_HHmmss gives names like IMG_<date>_<time>.jpg, so two
                    // pictures taken within the same second get the same name.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    File file = new File(FileUtils.INTRUDER_SELFIE_IMPORT_PATH + File.separator + "IMG_" + timeStamp + ".jpg");
                    secretCam.saveImage(image, file);

                } catch (Exception e) {
                    // A failure while saving is only printed, and the picture is lost.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                Log.e("onError", "" + error);
            }

            @Override
            public void onCameraDisconnected() {
                Log.e("onCameraDisconnected", "onCameraDisconnected");
            }
        });


        textureView.setLayoutParams(new FrameLayout.LayoutParams(640, 480));
        secretCam.open(CameraDevice.TEMPLATE_PREVIEW, textureView);
    }


    @OnClick(R.id.txt_forgot_pin)
    public void onViewClicked() {
        // Opens the security questions with is_pin and forgot set to true; this screen stays open
        // underneath.
        startActivity(new Intent(this, SecurityQuestionsActivity.class).putExtra("is_pin", true).putExtra("forgot", true));
    }


    private boolean hasStorageNCameraPermission() {
        // Below API 23 there are no runtime permissions, so this returns true. From API 23 on,
        // read storage, write storage and camera must all be granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {

            // A new SecretCam is built on each resume, and setUpCamera runs only when it finds a
            // front camera.
            secretCam = new SecretCam(this);
            if (secretCam.hasFrontCamera()) {
                setUpCamera();
            }


        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            if (secretCam != null && secretCam.hasFrontCamera()) {
                // The preview is stopped before the camera is closed, and only for an instance
                // that reports a front camera, matching the one onResume opened.
                secretCam.stopPreview();
                secretCam.close();
            }


        }

    }
}

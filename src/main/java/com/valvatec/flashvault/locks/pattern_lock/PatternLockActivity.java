/*
 * Shows the pattern unlock screen over the saved wallpaper and unlocks the vault when the drawn
 * pattern matches the stored one. Each drawn pattern is checked after a short delay. A match plays
 * an explosion animation and then opens MainActivity. A mismatch shakes the view, shows a message
 * and, when the intruder selfie setting and its conditions allow, takes a front-camera photo
 * through SecretCam. The camera is built and opened in onResume and stopped in onPause, so a photo
 * can only be taken while the screen is in the foreground.
 */
package com.valvatec.flashvault.locks.pattern_lock;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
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
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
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
import java.util.List;

import tyrantgit.explosionfield.ExplosionField;

public class PatternLockActivity extends LockBaseActivity {

    @BindView(R.id.pattern_lock_view)
    PatternLockView patternLockView;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.textureView)
    TextureView textureView;

    /**
     * Null until the first onResume on a device with a camera; it is replaced on every resume and
     * closed on every pause when a front camera exists.
     */
    private SecretCam secretCam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock);
        ButterKnife.bind(this);

        // Runs after binding, because Init uses the bound views patternLockView and imgBack.
        Init();
    }

    /**
     * Uses the stored wallpaper as the background, either a bundled drawable or a file on storage,
     * and keeps the default background when none is saved.
     */
    private void Init() {
        Wallpapers wallpaper = getPrefsUtils().getWallpaper();
        if (wallpaper != null) {
            if (wallpaper.isResource()) {
                imageUtils.loadImageFromDrawableOriginal(wallpaper.getResourcePath(), imgBack, null);
            } else {
                imageUtils.loadImageFromStorageOriginal(wallpaper.getLocalPath(), imgBack, null);
            }
        }

        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(final List<PatternLockView.Dot> pattern) {
                // The check runs 500 ms after the pattern is finished, on the thread that created
                // the Handler (the main thread here), so the completed pattern stays visible
                // briefly before it is judged.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The drawn dots are turned into their string form and compared with the
                        // stored pattern string; any difference counts as a failure.
                        if (!PatternLockUtils.patternToString(patternLockView, pattern).equals(getPrefsUtils().getPattern())) {
                            patternLockView.clearPattern();
                            YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.pattern_lock_view));
                            // Every condition must hold: the setting is on, the storage and camera
                            // permissions are granted, the device has a camera, the camera object
                            // exists and a front camera is present. Otherwise the failure is
                            // reported without a photo.
                            if (getPrefsUtils().isIntruderSelfieOn() && hasStorageNCameraPermission() && getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) && secretCam != null && secretCam.hasFrontCamera()) {
                                secretCam.takePicture();
                            }
                            Toast.makeText(PatternLockActivity.this, getString(R.string.pattern_not_match), Toast.LENGTH_SHORT).show();
                        } else {
                            // The explosion plays over the root layout first, and the 400 ms delay
                            // below gives it time to be seen before the screen changes.
                            ExplosionField explosionField = ExplosionField.attach2Window(PatternLockActivity.this);
                            explosionField.explode(rootLayout);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // finish removes the lock screen from the back stack, so
                                    // pressing back in MainActivity does not return here;
                                    // overridePendingTransition(0, 0) turns off the switch
                                    // animation.
                                    startActivity(new Intent(PatternLockActivity.this, MainActivity.class));
                                    finish();
                                    overridePendingTransition(0, 0);
                                }
                            }, 400);
                        }
                    }
                }, 500);

            }

            @Override
            public void onCleared() {

            }
        });
    }

    @OnClick(R.id.txt_forgot_pattern)
    public void onViewClicked() {
        // The extras tell the security questions screen that a pattern, not a PIN, is being
        // recovered.
        startActivity(new Intent(PatternLockActivity.this, SecurityQuestionsActivity.class).putExtra("is_pin", false).putExtra("forgot", true));
    }

    private void setUpCamera() {
        // Uses the first camera in the list reported by SecretCam.
        secretCam.selectCamera(secretCam.getCamerasList().get(0));

        secretCam.setCameraCallback(new SecretCamCallback() {

            @Override
            public void onCameraReady() {
                // Once the camera is ready, auto control mode is applied and the preview is
                // started; SecretCam captures from this preview.
                secretCam.setCaptureSetting(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
                secretCam.startPreview();
            }

            @Override
            public void onPicture(Image image) {
                try {
                    String mCameraFileName;
                    // The capture time, to the second, is built into a name of the form IMG_ plus
                    // date and time plus .jpg, saved in the intruder selfie folder.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    String date = dateFormat.format(new Date());
                    mCameraFileName = "IMG_" + date + ".jpg";

                    File file = new File(FileUtils.INTRUDER_SELFIE_IMPORT_PATH + File.separator + mCameraFileName);

                    secretCam.saveImage(image, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                Log.e("onError", "" + err);
            }

            @Override
            public void onCameraDisconnected() {
                Log.e("onCameraDisconnected", "onCameraDisconnected");
            }
        });
        // The preview surface is given a fixed 640 by 480 size before the camera is opened on it.
        textureView.setLayoutParams(new FrameLayout.LayoutParams(640, 480));
        secretCam.open(CameraDevice.TEMPLATE_PREVIEW, textureView);
    }

    private boolean hasStorageNCameraPermission() {
        // Before API 23, permissions are granted at install time, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= 23) {
            int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            // All three permissions must be granted; one missing permission is enough to skip the
            // photo.
            if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new SecretCam is created on each resume; the camera is set up only when a front camera
        // exists.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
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
            // Mirrors onResume: the camera is closed only when it was set up, which needs a front
            // camera.
            if (secretCam != null && secretCam.hasFrontCamera()) {
                secretCam.stopPreview();
                secretCam.close();
            }
        }
    }
}

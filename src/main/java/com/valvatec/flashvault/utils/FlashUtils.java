/*
 * Switches the back camera's torch and, after each switch, plays a short beep and a short
 * vibration as PrefsUtils allows; the outcome reaches the UI through FlashCallbacks. isFlashOn
 * records the last switch made through this object, not the torch's real state, which other apps
 * or the system can change. PrefsUtils and the callbacks are attached after construction, and no
 * feedback is given until PrefsUtils is attached.
 */
package com.valvatec.flashvault.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Drives the torch of the back camera and gives the click and vibration feedback. One instance
 * lives for the whole process (a Dagger singleton holding the application Context).
 */
public class FlashUtils {

    private Context context;
    private PrefsUtils prefsUtils;
    private FlashCallbacks flashCallbacks;
    private ToneGenerator toneGenerator;
    private boolean isFlashOn;

    public FlashUtils(Context context) {
        this.context = context;
    }

    public void setOnFlashCallbacks(FlashCallbacks flashCallbacks) {
        this.flashCallbacks = flashCallbacks;
    }

    public void attachPrefUtils(PrefsUtils prefsUtils) {
        this.prefsUtils = prefsUtils;
    }

    public boolean isFlashOn() {
        return isFlashOn;
    }

    /**
     * With no usable flash the state stays off and onFlashOff is reported, so the button stays
     * in step.
     */
    public void turnFlashlightOn() {
        // setTorch's result becomes the state, so on Android before M, or when there is no back
        // flash, isFlashOn stays false.
        isFlashOn = setTorch(true);
        feedback();
        if (flashCallbacks != null) {
            if (isFlashOn) flashCallbacks.onFlashOn();
            else flashCallbacks.onFlashOff();
        }
    }

    public void turnFlashlightOff() {
        // The result is ignored; the state becomes off whatever happened.
        setTorch(false);
        isFlashOn = false;
        feedback();
        if (flashCallbacks != null)
            flashCallbacks.onFlashOff();
    }

    public void playSound() {
        try {
            if (toneGenerator == null)
                toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, 80);
            // Plays a beep lasting 100 ms.
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 100);
        } catch (RuntimeException e) {
            // When creation fails, toneGenerator stays null, so the sound is skipped and the next
            // call tries to create it again.
            e.printStackTrace();
        }
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        // VibrationEffect exists only from API 26; older versions use the older 50 ms vibrate
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
        else
            vibrator.vibrate(50);
    }

    private void feedback() {
        if (prefsUtils == null) return;
        if (prefsUtils.isSoundOn()) playSound();
        if (prefsUtils.isVibrateOn()) vibrate();
    }

    /**
     * Returns true when the torch mode was set on a back camera that has a flash.
     */
    private boolean setTorch(boolean on) {
        // setTorchMode exists only from API 23, so older versions report failure.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null) return false;
        try {
            // Only the first camera id that faces back and has a flash is switched. Example: with
            // a front camera with flash listed first and then a back one, the back camera is used.
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Boolean hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (Boolean.TRUE.equals(hasFlash) && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraManager.setTorchMode(id, on);
                    return true;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            // An access failure falls through to return false, so turnFlashlightOn reports off.
            e.printStackTrace();
        }
        return false;
    }

    public interface FlashCallbacks {
        void onFlashOn();

        void onFlashOff();
    }
}

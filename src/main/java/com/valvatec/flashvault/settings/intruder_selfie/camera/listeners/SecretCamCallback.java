package com.valvatec.flashvault.settings.intruder_selfie.camera.listeners;

import android.media.Image;

/**
 * Receives the camera session's lifecycle events and the captured picture.
 */
public interface SecretCamCallback {

    // Will be called once the camera session is ready

    void onCameraReady();

    void onCameraDisconnected();

    void onError(String msg);

    // Gives back the captured picture
    void onPicture(Image img);

}

/*
 * Runs camera2 in a fixed order. getCamerasList or hasFrontCamera finds an id, selectCamera builds
 * the JPEG ImageReader, and open requests the device. The device callback then creates a session
 * with two outputs, the TextureView surface and the reader surface, after which startPreview and
 * takePicture can act. The steps share state through fields, and every camera and reader callback
 * runs on the main looper. close sets isClosed, and the open and configure steps check it and
 * release anything that arrives late.
 */
package com.valvatec.flashvault.settings.intruder_selfie.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.util.SparseArray;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.valvatec.flashvault.settings.intruder_selfie.camera.listeners.SecretCamCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Quiet camera2 capture for intruder selfies: preview into a small TextureView, a JPEG still
 * through an ImageReader. Events arrive on the main thread through SecretCamCallback. Every call
 * is harmless when the camera never opened (no permission, no camera, an error).
 */
public class SecretCam {

    private Context context;
    private CameraManager cameraManager;
    private SparseArray<String> camerasList;
    private SecretCamCallback cameraCallback;
    /**
     * This handler is passed to every camera2 and ImageReader call, so every callback reaches
     * SecretCamCallback on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private CameraCharacteristics characteristics;
    private String selectedCameraId;
    private ImageReader imageReader;
    private TextureView textureView;
    private int templateType;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder previewBuilder;
    /**
     * Set by close and never reset, so an instance cannot be reopened after close.
     */
    private boolean isClosed;

    public SecretCam(Context context) {
        this.context = context;
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public void setCameraCallback(SecretCamCallback cameraCallback) {
        this.cameraCallback = cameraCallback;
    }

    /**
     * Camera ids keyed by CameraCharacteristics.LENS_FACING_* (front is 0); the first camera of
     * each facing wins.
     */
    public SparseArray<String> getCamerasList() {
        if (camerasList == null) {
            camerasList = new SparseArray<>();
            try {
                for (String id : cameraManager.getCameraIdList()) {
                    Integer facing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                    if (facing != null && camerasList.get(facing) == null)
                        camerasList.put(facing, id);
                }
            } catch (CameraAccessException | RuntimeException e) {
                // A failure keeps the ids found so far. Because camerasList is no longer null, the
                // listing is not retried.
                e.printStackTrace();
            }
        }
        return camerasList;
    }

    public boolean hasFrontCamera() {
        // cameraManager is null when getSystemService returns no camera service; that case reports
        // false instead of failing.
        return cameraManager != null && getCamerasList().get(CameraCharacteristics.LENS_FACING_FRONT) != null;
    }

    /**
     * Prepares a JPEG reader of the camera's largest size; each still arrives as onPicture.
     */
    public void selectCamera(String cameraId) {
        if (cameraId == null) return;
        try {
            characteristics = cameraManager.getCameraCharacteristics(cameraId);
            // This size is the floor: a camera that lists no JPEG sizes, or none larger than
            // 640x480, gets a 640x480 reader.
            Size size = new Size(640, 480);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size[] sizes = map == null ? null : map.getOutputSizes(ImageFormat.JPEG);
            if (sizes != null)
                for (Size s : sizes)
                    if ((long) s.getWidth() * s.getHeight() > (long) size.getWidth() * size.getHeight())
                        size = s;
            // maxImages is 1, so each delivered Image must be closed before the reader can hand
            // out another one.
            imageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.JPEG, 1);
            imageReader.setOnImageAvailableListener(reader -> {
                // acquireLatestImage discards older queued images and returns null when none is
                // ready.
                Image image = reader.acquireLatestImage();
                if (image == null) return;
                // Ownership of the Image passes to onPicture, which must close it, for example
                // through saveImage. With no callback, the image is closed here to free the
                // reader's single slot.
                if (cameraCallback != null) cameraCallback.onPicture(image);
                else image.close();
            }, handler);
            selectedCameraId = cameraId;
        } catch (CameraAccessException | RuntimeException e) {
            error("Could not select camera " + cameraId + ": " + e.getMessage());
        }
    }

    /**
     * Opens the selected camera once the TextureView has its surface; onCameraReady follows when
     * the capture session is configured.
     */
    public void open(int templateType, TextureView textureView) {
        this.templateType = templateType;
        this.textureView = textureView;
        // Checked first because openCamera throws a SecurityException without the permission; here
        // the caller gets onError and nothing else happens.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            error("Camera permission not granted");
            return;
        }
        if (selectedCameraId == null || imageReader == null) {
            error("No camera selected");
            return;
        }
        // No listener callback would fire for a surface that already exists, so the camera opens
        // at once.
        if (textureView.isAvailable()) {
            openCamera();
            return;
        }
        // Otherwise the open waits for the surface. This listener replaces any listener the
        // TextureView already had.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                openCamera();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    private void openCamera() {
        if (isClosed) return;
        try {
            cameraManager.openCamera(selectedCameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    // close can run while the open is pending; a device that arrives late is
                    // closed at once instead of being kept.
                    if (isClosed) {
                        camera.close();
                        return;
                    }
                    cameraDevice = camera;
                    createSession();
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    camera.close();
                    cameraDevice = null;
                    // Clearing both fields makes startPreview, stopPreview and takePicture return
                    // early afterwards.
                    captureSession = null;
                    if (cameraCallback != null) cameraCallback.onCameraDisconnected();
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                    captureSession = null;
                    error("Camera error " + error);
                }
            }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            error("Could not open camera: " + e.getMessage());
        }
    }

    private void createSession() {
        try {
            // The surface exists here because openCamera runs only after isAvailable or
            // onSurfaceTextureAvailable.
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // Preview buffers are fixed at 640x480, whatever the view size or the reader size.
            texture.setDefaultBufferSize(640, 480);
            Surface previewSurface = new Surface(texture);
            // Only the preview surface is a target of the preview request; the reader gets frames
            // only from takePicture's request.
            previewBuilder = cameraDevice.createCaptureRequest(templateType);
            previewBuilder.addTarget(previewSurface);
            // Both surfaces must be listed here, because a request can only target surfaces
            // configured in its session.
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            if (isClosed) {
                                session.close();
                                return;
                            }
                            // A non-null captureSession is what lets startPreview and takePicture
                            // proceed.
                            captureSession = session;
                            if (cameraCallback != null) cameraCallback.onCameraReady();
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                            error("Could not configure the capture session");
                        }
                    }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            error("Could not start the capture session: " + e.getMessage());
        }
    }

    /**
     * Settings apply only to the preview request and take effect at the next startPreview, which
     * builds the request from this builder. Before a session exists, the settings are dropped.
     */
    public <T> void setCaptureSetting(CaptureRequest.Key<T> key, T value) {
        if (previewBuilder != null) previewBuilder.set(key, value);
    }

    public void startPreview() {
        if (captureSession == null || previewBuilder == null) return;
        try {
            captureSession.setRepeatingRequest(previewBuilder.build(), null, handler);
        } catch (CameraAccessException | RuntimeException e) {
            error("Could not start the preview: " + e.getMessage());
        }
    }

    public void stopPreview() {
        if (captureSession == null) return;
        try {
            // A failure here is only logged and is not sent to onError.
            captureSession.stopRepeating();
        } catch (CameraAccessException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Captures one still; the picture is handed to onPicture.
     */
    public void takePicture() {
        if (cameraDevice == null || captureSession == null || imageReader == null) return;
        try {
            // A fresh still request is built each time, so settings made through setCaptureSetting
            // do not apply to it.
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // JPEG_ORIENTATION is a rotation in degrees. The raw sensor orientation is used, with
            // 0 when the camera reports none.
            builder.set(CaptureRequest.JPEG_ORIENTATION, orientation == null ? 0 : orientation);
            captureSession.capture(builder.build(), null, handler);
        } catch (CameraAccessException | RuntimeException e) {
            error("Could not take the picture: " + e.getMessage());
        }
    }

    /**
     * Writes the JPEG bytes of the image to file (creating its folder), then closes the image.
     */
    public void saveImage(Image image, File file) throws IOException {
        try {
            // For a JPEG image, the first plane holds the whole encoded file.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            File parent = file.getParentFile();
            // If the folder cannot be made, FileOutputStream throws FileNotFoundException, which
            // reaches the caller as an IOException.
            if (parent != null && !parent.exists()) parent.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        } finally {
            // The image is closed even when writing fails, which frees the reader's single slot.
            image.close();
        }
    }

    public void close() {
        // isClosed is set first, so onOpened or onConfigured callbacks still in flight release
        // what they receive instead of storing it.
        isClosed = true;
        // Detaching the listener stops a surface that appears later from starting an open.
        if (textureView != null) textureView.setSurfaceTextureListener(null);
        if (captureSession != null) {
            // The session is closed before the device and the reader, so it stops using their
            // surfaces before they are released.
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    private void error(String message) {
        // Errors are dropped when no callback is set.
        if (cameraCallback != null) cameraCallback.onError(message);
    }
}

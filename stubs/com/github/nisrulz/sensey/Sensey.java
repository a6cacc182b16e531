// Replacement for library com.github.nisrulz.sensey (not served by any registry here): flip detection through the SensorManager and touch-type detection.
package com.github.nisrulz.sensey;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses the application context's SensorManager. Each flip detector remembers the manager it was
 * registered with, so stopFlipDetection unregisters it even after stop().
 */
public class Sensey {

    private static final Sensey INSTANCE = new Sensey();

    private final Map<FlipDetector.FlipListener, FlipDetector> flipDetectors = new HashMap<>();
    private SensorManager sensorManager;
    private TouchTypeDetector touchTypeDetector;

    private Sensey() {
    }

    public static Sensey getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public void startFlipDetection(FlipDetector.FlipListener flipListener) {
        if (sensorManager == null || flipDetectors.containsKey(flipListener)) return;
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) return;
        FlipDetector detector = new FlipDetector(flipListener);
        detector.sensorManager = sensorManager;
        sensorManager.registerListener(detector, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        flipDetectors.put(flipListener, detector);
    }

    public void stopFlipDetection(FlipDetector.FlipListener flipListener) {
        FlipDetector detector = flipDetectors.remove(flipListener);
        if (detector != null) detector.sensorManager.unregisterListener(detector);
    }

    public void startTouchTypeDetection(Context context, TouchTypeDetector.TouchTypListener touchTypListener) {
        touchTypeDetector = new TouchTypeDetector(context, touchTypListener);
    }

    public void stopTouchTypeDetection() {
        touchTypeDetector = null;
    }

    public boolean setupDispatchTouchEvent(MotionEvent event) {
        return touchTypeDetector != null && touchTypeDetector.onTouchEvent(event);
    }

    public void stop() {
        sensorManager = null;
    }
}

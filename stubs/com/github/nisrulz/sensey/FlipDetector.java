// Replacement for library com.github.nisrulz.sensey (not served by any registry here): face up / face down from the accelerometer.
package com.github.nisrulz.sensey;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** z above 9 is face up, below -9 face down; each change of side is reported once. */
public class FlipDetector implements SensorEventListener {

    public interface FlipListener {
        void onFaceUp();

        void onFaceDown();
    }

    private final FlipListener listener;
    private Boolean faceUp;
    SensorManager sensorManager;

    public FlipDetector(FlipListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float z = event.values[2];
        if (z > 9 && !Boolean.TRUE.equals(faceUp)) {
            faceUp = true;
            listener.onFaceUp();
        } else if (z < -9 && !Boolean.FALSE.equals(faceUp)) {
            faceUp = false;
            listener.onFaceDown();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

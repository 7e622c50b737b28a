/*
 * Feeds the orientation sensor's azimuth into the tracker as its target angle, negated so the
 * angle turns opposite to the heading.
 */
package com.drarivo.suite.lockscreen.utils.orientation;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class RotationSensorListener implements SensorEventListener {
    final OrientationTracker owner;

    RotationSensorListener(OrientationTracker owner) {
        this.owner = owner;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For example, azimuth 90 becomes -90, which normalizes to 270.
        float yaw = -1 * event.values[0];
        owner.targetAngle = owner.normalizeAngle(yaw);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

package com.drarivo.suite.lockscreen;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Tilt scrolling of the lock wallpaper: the x acceleration drags the wallpaper while the sensor is
 * registered.
 */
class AccelerometerListener implements SensorEventListener {
    final KeyguardViewController owner;

    AccelerometerListener(KeyguardViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (owner.keyguardController != null) {
            owner.keyguardController.setWallpaperOffset(event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

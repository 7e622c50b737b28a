/*
 * Each sensor event's first value goes to AccelerometerWallpaperLayout.setAccelerometerOffset,
 * which does the panning; accuracy changes are ignored.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Tilting the phone pans the wallpaper behind the cards.
 */
class AccelerometerSensorListener implements SensorEventListener {
    final AccelerometerWallpaperLayout owner;

    AccelerometerSensorListener(AccelerometerWallpaperLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For an accelerometer values[0] is the X-axis reading, so only sideways tilt moves the
        // wallpaper.
        owner.setAccelerometerOffset(event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

/*
 * Each sensor event's first value goes to WallpaperRandomPreviewView.setParallaxOffset, which does
 * the panning; accuracy changes are ignored.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Tilting the phone pans the preview image.
 */
class SensorListener implements SensorEventListener {
    final WallpaperRandomPreviewView owner;

    SensorListener(WallpaperRandomPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For an accelerometer values[0] is the X axis, so sideways tilt drives the offset.
        owner.setParallaxOffset(event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

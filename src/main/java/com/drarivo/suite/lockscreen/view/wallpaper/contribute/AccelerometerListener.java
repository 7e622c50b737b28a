/*
 * Each sensor event's first value goes to the owning controller's applyTilt, which does the
 * panning; accuracy changes are ignored.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Tilting the phone sideways pans the sharp and the blurred wallpaper together.
 */
class AccelerometerListener implements SensorEventListener {
    final WallpaperContributeContentController owner;

    AccelerometerListener(WallpaperContributeContentController owner) {
        this.owner = owner;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For an accelerometer values[0] is the X-axis reading, so only sideways tilt reaches
        // applyTilt.
        owner.applyTilt(event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

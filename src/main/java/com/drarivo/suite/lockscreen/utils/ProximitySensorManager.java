/*
 * Lazily created process-wide singleton around the proximity sensor. One SensorEventHandler is
 * registered at SENSOR_DELAY_UI; it turns each distance reading into a near/far flag and forwards
 * it to the single current ProximityListener. startListening registers at most once and always
 * replaces the listener. stopListening unregisters but keeps the listener reference.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ProximitySensorManager {

    private static ProximitySensorManager instance;
    private SensorManager sensorManager;
    private float maxRange;
    private boolean lightSensorAvailable;
    private boolean listening;
    private SensorEventHandler eventHandler;
    private ProximityListener listener;

    /**
     * The context of the first call is used only to obtain SensorManager and is not stored.
     */
    public static ProximitySensorManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProximitySensorManager(context);
        }
        return instance;
    }

    private ProximitySensorManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // maxRange comes from the default proximity sensor, or 100 when the device has none.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (sensor != null) {
            maxRange = sensor.getMaximumRange();
        } else {
            maxRange = 100.0f;
        }
        listening = false;
        lightSensorAvailable = hasLightSensor();
        eventHandler = new SensorEventHandler();
    }

    private boolean hasLightSensor() {
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
    }

    public boolean isListening() {
        return listening;
    }

    public void startListening(ProximityListener listener) {
        if (sensorManager != null && !listening) {
            // listening takes the return value of registerListener. A failed registration leaves
            // it false, so a later call tries again.
            listening = sensorManager.registerListener(eventHandler, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_UI);
        }
        // The listener is replaced even when already registered, so calling start again switches
        // targets without registering again.
        this.listener = listener;
    }

    public void stopListening() {
        if (sensorManager != null && listening) {
            sensorManager.unregisterListener(eventHandler);
            listening = false;
        }
    }

    public interface ProximityListener {
        void onProximityChanged(boolean near);
    }

    private class SensorEventHandler implements SensorEventListener {

        /**
         * The zero-length array only serves as a monitor, so event handling and the listener call
         * run one at a time.
         */
        private final byte[] lock = new byte[0];
        private boolean near = false;
        private boolean pending = false;

        @Override
        public void onSensorChanged(SensorEvent event) {
            synchronized (lock) {
                if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                    float distance = event.values[0];
                    // Near only when 0 <= distance < min(5, maxRange). Example: with maxRange 1.0,
                    // a reading of 0 is near and 1.0 is far; with maxRange 8, a reading of 5 is
                    // still far.
                    near = (distance < 0.0f || distance >= 5.0f || distance >= maxRange) ? false : true;
                    if (listener != null) {
                        listener.onProximityChanged(near);
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }
}

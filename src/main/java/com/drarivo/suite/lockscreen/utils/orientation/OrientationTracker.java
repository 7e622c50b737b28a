/*
 * Smooths the device's orientation-sensor heading into a steady stream of angle updates for a
 * listener. The sensor callback writes a normalized target angle. A dedicated polling thread wakes
 * about every 15 ms and, through updateAngle, moves the current angle part of the way toward that
 * target by the shorter arc, then reports it. start resets both angles and registers the sensor
 * only when the rotation field is true. register also starts the polling thread once, or later
 * resumes it through ResumeTask on the executor. pause sets the shared PauseFlag so the thread
 * blocks on it and unregisters the sensor; stop also interrupts and drops the thread.
 */
package com.drarivo.suite.lockscreen.utils.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.drarivo.suite.lockscreen.utils.LockerSettings;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class OrientationTracker {
    /**
     * Shared monitor: the polling thread waits on it while paused, and ResumeTask clears it and
     * notifies it.
     */
    PauseFlag pauseFlag = new PauseFlag();
    /**
     * Written by RotationSensorListener in degrees within [0, 360), and chased by updateAngle.
     */
    float targetAngle;
    private boolean registered;
    private boolean rotationEnabled;
    private SensorManager sensorManager;
    private Sensor sensor;
    private SensorEventListener sensorListener;
    private Thread thread;
    private Executor executor;
    private OrientationListener listener;
    private float currentAngle;
    private final float sensitivity = 1;
    private Interpolator interpolator;
    private Context context;

    public OrientationTracker(Context context) {
        executor = Executors.newCachedThreadPool();
        sensorListener = new RotationSensorListener(this);
        this.context = context;
        // Starts true, so start returns true if register has never run.
        this.registered = true;
        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        interpolator = new AccelerateInterpolator();
    }

    public boolean isRotationEnabled() {
        // Reloads the value from LockerSettings on each call and overwrites the field; start reads
        // only the field, so this or setRotationEnabled must run first for registration to happen.
        rotationEnabled = LockerSettings.isFlashlightCompassSwitch();
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
        LockerSettings.setFlashlightCompassSwitch(rotationEnabled);
    }

    public boolean start() {
        targetAngle = 0;
        currentAngle = 0;
        if (rotationEnabled) {
            register();
        }

        // False only after register found no sensor or the sensor manager refused the
        // registration.
        return registered;
    }

    public void register() {
        if (sensor != null) {
            registered = sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
        } else {
            registered = false;
        }
        scheduleUpdate();
    }

    private void scheduleUpdate() {
        // The thread is created once. Later calls reuse it by clearing the pause flag and
        // notifying it from an executor thread instead of starting another.
        if (thread == null) {
            thread = new Thread(new PollingTask(pauseFlag));
            thread.start();
            pauseFlag.setPaused(false);
        } else {
            executor.execute(new ResumeTask(this));
        }
    }

    public void pause() {
        pauseFlag.setPaused(true);

        // A registration can only have happened with both present, so otherwise there is nothing
        // to unregister.
        if (sensorManager != null && sensor != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    public void stop() {
        pause();
        if (thread != null) {
            // Clearing the field also ends the loop, because a null field gives id 0, which never
            // matches a live thread's id since Java thread ids are positive.
            thread.interrupt();
            thread = null;
        }
    }

    float normalizeAngle(float angle) {
        // Adding 720 keeps the result non-negative for inputs down to -720; for example -90 gives
        // 630 % 360 = 270, and 370 gives 10.
        return (2 * 360 + angle) % 360;
    }

    private void updateAngle() {
        if (listener != null && listener.isReady()) {
            if (currentAngle == targetAngle) {
                return;
            }
            // Takes the shorter arc. With target 10 and current 350 the gap is -340, so the target
            // becomes 370 and the motion goes up through 360.
            float finalAngle = targetAngle;
            if (finalAngle - currentAngle > 180) {
                finalAngle -= 360;
            } else if (finalAngle - currentAngle < -180) {
                finalAngle += 360;
            }
            float delta = finalAngle - currentAngle;
            if (Math.abs(delta) > 1) {
                delta = delta > 0 ? (float) 1 : (float) -1;
            }
            float interpolation = Math.abs(delta) > sensitivity ? 0.4f : 0.3f;
            // AccelerateInterpolator squares its input, so each tick moves 9% (0.3) or 16% (0.4)
            // of the remaining gap. From 350 toward 370 a 0.3 tick moves 1.8 degrees, to 351.8.
            currentAngle += interpolator.getInterpolation(interpolation) * (finalAngle - currentAngle);
            currentAngle = normalizeAngle(currentAngle);

            listener.onOrientationChanged(currentAngle);
        }
    }

    public void setOrientationListener(OrientationListener listener) {
        this.listener = listener;
    }

    public interface OrientationListener {
        boolean isReady();

        void onOrientationChanged(float deg);
    }

    final class PollingTask implements Runnable {
        private PauseFlag flag;

        public PollingTask(PauseFlag flag) {
            this.flag = flag;
        }

        @Override
        public void run() {
            while (isCurrentThreadActive()) {
                try {
                    Thread.sleep(15);
                    synchronized (flag) {
                        if (flag.isPaused()) {
                            // Stays blocked until ResumeTask notifies; pause itself never
                            // notifies.
                            flag.wait();
                        }
                    }

                    updateAngle();
                } catch (InterruptedException e) {
                    // Restores the interrupt status that sleep or wait cleared, so the loop
                    // condition sees it and exits.
                    Thread.currentThread().interrupt();
                }
            }
        }

        /**
         * The loop runs only while this thread is uninterrupted and is still the one held in the
         * tracker's thread field.
         */
        private boolean isCurrentThreadActive() {
            long currentThreadId = 0;
            long otherThreadId = 0;

            boolean isExists = Thread.currentThread() != null && !Thread.currentThread().isInterrupted();
            if (Thread.currentThread() != null) {
                currentThreadId = Thread.currentThread().getId();
            }
            if (thread != null) {
                otherThreadId = thread.getId();
            }

            return isExists && (currentThreadId == otherThreadId);

        }
    }

    final class PauseFlag {
        private boolean paused;

        private PauseFlag() {
        }

        public boolean isPaused() {
            return paused;
        }

        public void setPaused(boolean paused) {
            this.paused = paused;
        }
    }
}

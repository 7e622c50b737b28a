/*
 * Drags an AccelerometerImageView sideways from accelerometer readings, as a deprecated frame
 * layout. setSenserEnable turns an accelerometer listener on or off through registerSensor and
 * unregisterSensor, and these also turn the image view's scrolling on or off.
 * setAccelerometerOffset passes each offset to the image view. Every call into the image view is
 * skipped while accelerometerView is null.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.custom.AccelerometerImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Deprecated
public class AccelerometerWallpaperLayout extends FrameLayout {

    private Drawable firstDrawable;
    private Drawable secondDrawable;


    private boolean imageReady;
    private String imagePath;

    private boolean wallpaperLoaded;
    private Wallpaper wallpaper;

    // ==============================================
    //
    // Life cycle.
    //
    // ==============================================

    public AccelerometerWallpaperLayout(Context context) {
        super(context);
        initState();
    }

    public AccelerometerWallpaperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();

    }

    public AccelerometerWallpaperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initState();
    }

    /**
     * Shared by all constructors. It clears the image and wallpaper state, creates the downloader
     * and a Handler on the constructing thread's looper, and looks up the sensor manager.
     */
    private void initState() {
        imageLoader = new com.drarivo.suite.lockscreen.utils.WallpaperDownloader();

        imagePath = null;
        imageReady = false;

        firstDrawable = null;
        secondDrawable = null;

        wallpaper = null;
        wallpaperLoaded = false;

        handler = new Handler();

        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // ==============================================
    //
    // Sensor.
    //
    // ==============================================

    private com.drarivo.suite.lockscreen.utils.WallpaperDownloader imageLoader;
    private SensorManager sensorManager;
    /**
     * Prevents registering the listener twice or unregistering one that was never registered.
     */
    private boolean sensorRegistered;

    /**
     * Built during field initialisation with this layout, so it exists before any constructor body
     * runs.
     */
    private SensorEventListener sensorListener = new AccelerometerSensorListener(this);

    // ==============================================
    //
    // Runtime.
    //
    // ==============================================

    private Handler handler;
    /**
     * A single worker thread, so submitted tasks run one at a time in the order they were
     * submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public void setSenserEnable(boolean enabled) {
        if (enabled) {
            startSensor();
        } else {
            stopSensor();
        }
    }

    private void startSensor() {
        registerSensor();
    }

    private void stopSensor() {
        unregisterSensor();
    }

    // ==============================================
    //
    // Internal.
    //
    // ==============================================

    private void registerSensor() {
        // Scrolling is turned on before registering. If registration throws, sensorRegistered
        // stays false and a later call tries again. SENSOR_DELAY_UI asks for a rate suited to
        // updating the user interface.
        if (sensorManager != null && !sensorRegistered) {
            try {
                setScrollingEnable(true);
                sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
                sensorRegistered = true;
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    private void unregisterSensor() {
        if (sensorManager != null && sensorRegistered) {
            try {
                // 这里添加一个开关控制是否需要取消监听
                if (AppSettings2.isAccelerometerStatus()) {
                    sensorManager.unregisterListener(sensorListener);
                    sensorRegistered = false;
                    setScrollingEnable(false);
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    private AccelerometerImageView accelerometerView;

    /**
     * Passes an x offset to the image view's dragBy; it is ignored while no image view is set.
     */
    final void setAccelerometerOffset(float xOffset) {
        if (accelerometerView != null) {
            accelerometerView.dragBy(xOffset);
        }
    }

    private void setScrollingEnable(boolean enable) {
        if (accelerometerView != null) {
            accelerometerView.setScrollingEnable(enable);
        }
    }

}

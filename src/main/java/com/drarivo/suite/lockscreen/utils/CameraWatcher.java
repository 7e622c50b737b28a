/*
 * Builds the intent that opens the camera from the lock screen and schedules follow-up tasks on
 * the main looper: HideLockTask after 100 ms, and WatchTask with the camera intent after 500 ms.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.garvinex.suite.utils.intent.IntentUtils;
import com.drarivo.suite.lockscreen.LockScreenUtils;
import com.drarivo.suite.lockscreen.view.cameraguide.CameraGuideWindow;

public class CameraWatcher {

    volatile StringBuilder detectedPackage = new StringBuilder();
    Context context;

    /**
     * Bound to the main looper, so both scheduled tasks run on the UI thread whichever thread
     * schedules them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CameraWatcher(Context context) {
        this.context = context;
    }

    public Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);

        // On API 17+ the secure still-image action is tried first; if no activity can handle it,
        // the intent falls back to the plain action it was created with.
        if (Build.VERSION.SDK_INT >= 17) {
            cameraIntent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE);
            if (!IntentUtils.canHandle(context, cameraIntent)) {
                cameraIntent.setAction(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
            }
        }

        // Starting an activity from a context that is not an activity requires NEW_TASK.
        cameraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentFlagUtils.addFlags(context, cameraIntent);
        return cameraIntent;
    }

    /**
     * 检查锁屏状态
     * <p/>
     * 如果当前并不处于锁屏状态则隐藏提示窗
     */
    final boolean checkLockState() {
        boolean paused = LockScreenUtils.isPaused(context);
        if (!paused) {
            CameraGuideWindow.getInstance(context).hide();
        }
        return paused;
    }

    public void scheduleHide() {
        handler.postDelayed(new HideLockTask(this), 100L);
    }

    public void scheduleWatch(final Intent cameraIntent) {
        handler.postDelayed(new WatchTask(this, cameraIntent), 500L);
    }

}

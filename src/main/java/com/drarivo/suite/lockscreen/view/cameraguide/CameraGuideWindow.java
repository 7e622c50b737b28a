/*
 * Shows a guide overlay as a system alert window through one shared instance held in a static
 * field. show inflates the view and builds its layout params once, then posts ShowWindowRunnable
 * to the main looper. hide posts RemoveWindowRunnable. Both runnables read guideView,
 * windowManager and layoutParams straight from this object.
 */
package com.drarivo.suite.lockscreen.view.cameraguide;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.drarivo.suite.lockscreen.R;

public class CameraGuideWindow {

    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    View guideView;
    private Context context;
    private static CameraGuideWindow instance;
    /**
     * Bound to the main looper, so window adds and removes run on the UI thread whichever thread
     * calls show or hide.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private CameraGuideWindow(Context context) {
        this.context = context;
    }

    /**
     * Creation is lazy and unlocked; once the instance exists, the context argument of later calls
     * is ignored.
     */
    public static CameraGuideWindow getInstance(Context context) {
        if (instance == null) {
            instance = new CameraGuideWindow(context);
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public void show() {
        // Inflation runs on the caller's thread before the post, so the runnable finds guideView
        // and layoutParams already set.
        ensureViewCreated();
        getHandler().post(new ShowWindowRunnable(CameraGuideWindow.this));
    }

    public void hide() {
        try {
            // Posting before any show does nothing, because the runnable returns while guideView
            // is still null.
            getHandler().post(new RemoveWindowRunnable(CameraGuideWindow.this));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void ensureViewCreated() {
        if (guideView == null) {
            createView();
            onViewReady();
        }
    }

    private void createView() {
        guideView = View.inflate(context, R.layout.camera_guide_window, null);
        ViewGroup cameraBox = (ViewGroup) guideView.findViewById(R.id.camera_box);
        cameraBox.setOnClickListener(new CameraBoxClickListener(CameraGuideWindow.this));
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.screenOrientation = Configuration.ORIENTATION_PORTRAIT;
        // Not focusable and not touch-modal: key input stays with the window beneath, and touches
        // outside the overlay's bounds pass through to it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        layoutParams.systemUiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;

    }

    private void onViewReady() {

    }
}

/*
 * Runs CustomToast's window work on the looper it is given. Message 1 adds the toast view to the
 * window manager and, for a positive duration, schedules message 0, which removes the view. Layout
 * params are built on the first show and reused afterwards, so gravity is read only on that first
 * show.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import com.drarivo.suite.lockscreen.R;

class ToastHandler extends Handler {
    final CustomToast toast;

    ToastHandler(CustomToast toast, Looper looper) {
        super(looper);
        this.toast = toast;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            // Skips removal when the view was never attached or was already removed, for example
            // by cancel.
            if (toast.view != null && toast.view.getParent() != null)
                toast.windowManager.removeView(toast.view);

        } else if (message.what == 1) {
            if (toast.layoutParams == null) {
                toast.layoutParams = new WindowManager.LayoutParams();
                toast.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                toast.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                // Not focusable or touchable, so input goes to whatever lies beneath; also keeps
                // the screen on while shown.
                toast.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                toast.layoutParams.format = PixelFormat.TRANSLUCENT;
                toast.layoutParams.windowAnimations = android.R.style.Animation_Toast;
                toast.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                toast.layoutParams.setTitle("Toast");
                // A gravity of 0 means none was set, so a default gravity and a bottom offset
                // taken from resources are used.
                if (toast.gravity == 0) {
                    toast.layoutParams.gravity = 81;
                    toast.layoutParams.y = toast.context.getResources().
                            getDimensionPixelSize(R.dimen.toast_margin_bottom);
                } else {
                    toast.layoutParams.gravity = toast.gravity;
                }
            }
            toast.windowManager = (WindowManager) toast.context.getSystemService(Context.WINDOW_SERVICE);
            toast.windowManager.addView(toast.view, toast.layoutParams);
            // Durations of 0 or less are never removed automatically; setDuration maps 0 and 1 to
            // presets, so only a negative value reaches this case.
            if (toast.duration > 0L)
                toast.handler.sendEmptyMessageDelayed(0, toast.duration);
        }
    }
}

/*
 * Shows a content view in a dimmed system alert window added directly to the WindowManager, with
 * the dialog animation and a width of 360dp capped at screen width. The constructor wraps the view
 * in a focusable FrameLayout and attaches touch and key listeners that dismiss it while
 * cancelable. show adds that frame, dismiss removes it and notifies the dismiss listener, and
 * isShowing is read from whether the frame has a parent.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.garvinex.suite.utils.device.RomChecker;

public class OverlayDialog {

    private FrameLayout frame;

    /**
     * Package-visible so OverlayTouchListener and OverlayKeyListener can check it; defaults to
     * true.
     */
    boolean cancelable = true;
    private Context context;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private OnDismissListener dismissListener;

    public OverlayDialog(Context context, View view) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        layoutParams.format = PixelFormat.TRANSLUCENT;

        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.5f;
        // Make dialog immersive in Kitkat system.
        if (LockerSettings.isInImmersiveMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            // In immersive mode on API 19+, hides the status and navigation bars with sticky
            // immersive flags, so the bars reappear only briefly after a swipe.
            layoutParams.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }else{
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            // Otherwise only the full-screen layout flags are set, and none at all when RomChecker
            // flags the ROM.
            if(!RomChecker.isMiui(context)) {
                layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                layoutParams.systemUiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
        }
        layoutParams.windowAnimations = android.R.style.Animation_Dialog;
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, displayMetrics);
        // 360dp is used unless it exceeds the screen width; at density 3 it is 1080px, so a
        // 720px-wide screen gets MATCH_PARENT.
        if(width > displayMetrics.widthPixels) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }else {
            layoutParams.width = (int)width;
        }

        frame  = new FrameLayout(context);
        if(view != null) {
            frame.addView(view);
        }

        // Focus on the frame lets its key listener receive the back key.
        frame.setFocusable(true);
        frame.setFocusableInTouchMode(true);
        frame.requestFocus();

        frame.setOnTouchListener(new OverlayTouchListener(this));
        frame.setOnKeyListener(new OverlayKeyListener(this));
    }

    public Context getContext() {
        return context;
    }

    public View getFrame() {
        return frame;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        if(isShowing()) return;
        windowManager.addView(frame, layoutParams);
        // Focus is requested again once the frame is attached, so back key events reach the
        // frame's key listener.
        frame.requestFocus();
    }

    public void dismiss() {
        if(isShowing()) {
            // The listener is called only when the frame was actually removed, so repeated dismiss
            // calls notify once.
            windowManager.removeView(frame);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    public boolean isShowing() {
        return frame.getParent() != null;
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public static interface OnDismissListener {
        public void onDismiss();
    }

}

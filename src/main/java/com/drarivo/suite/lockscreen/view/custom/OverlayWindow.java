/*
 * Shows one content view in a system alert window at a given position and removes it on dismiss.
 * The window manager, window parameters and container are created lazily on the first show and
 * reused afterwards. The content view sits inside the container, placed with left and top margins.
 * The shown flag keeps show from adding twice and lets dismiss skip removal when nothing is
 * attached.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * 在window上面的view
 */
public class OverlayWindow {

    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;

    private boolean shown;

    private Context context;

    private RelativeLayout container;

    private View contentView;

    public OverlayWindow(Context context) {
        this.context = context;
    }

    public boolean isShown() {
        return shown;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void show(int x, int y) {
        // Does nothing while already shown or before setContentView has supplied a view.
        if (!shown && contentView != null) {
            initWindow();
            RelativeLayout.LayoutParams params  = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
            // show(40, 120) puts the content's top left corner 40 px from the left and 120 px from
            // the top of the container.
            params.leftMargin = x;
            params.topMargin = y;
            container.addView(contentView, params);
            windowManager.addView(container,windowParams);
            shown = true;
        }
    }

    public void dismiss() {
        if (shown && container != null && container.getParent() != null) {
            // Removing the children detaches the content view, so the same view can be added again
            // on the next show.
            container.removeAllViews();
            windowManager.removeView(container);
        }
        // Reset even when nothing was removed, so that a later show works.
        shown = false;
    }

    private void initWindow() {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        if (windowParams == null) {
            windowParams = new WindowManager.LayoutParams();
            windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            windowParams.format = PixelFormat.TRANSLUCENT;
        }

        if (container == null) {
            container = new RelativeLayout(context);
            container.setOnClickListener(new OverlayClickListener(this));
        }

    }



}

/*
 * Wraps a given view in a full-size FrameLayout tinted with black_60_alpha, added to and removed
 * from the lock screen host's content view. Touch and back-key listeners close it while cancelable
 * is true. hide reports to the dismiss listener when one is set.
 */
package com.drarivo.suite.lockscreen.view.redpacket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;

/**
 * 全屏半透明遮盖层
 */
public class FullScreenOverlay {
    /**
     * Read by both listeners; when false, touches and back presses are still consumed but the
     * overlay stays up.
     */
    boolean cancelable = true;

    private LayoutParams layoutParams;

    private Context context;

    private FrameLayout container;

    private ViewGroup parent;

    public FullScreenOverlay(LockScreenHost host, View view) {
        this.context = host.getContext();
        // Fails with NullPointerException when the host has no content view, since show and hide
        // use it as the parent.
        if (host.getContentView() == null) {
            throw new NullPointerException("Root view can't be null.");
        }
        this.parent = host.getContentView();
        container = new FrameLayout(context);
        container.setBackgroundResource(R.color.black_60_alpha);
        if (parent != null && view != null) {
            container.addView(view, getLayoutParams());
        }

        // The container takes focus so its key listener receives the back key.
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.requestFocus();
        container.setOnTouchListener(new OverlayTouchListener(FullScreenOverlay.this));
        container.setOnKeyListener(new OverlayKeyListener(FullScreenOverlay.this));
    }

    protected View getView() {
        return container;
    }

    /**
     * Guarded by isShowing, so repeated calls never add the container twice and never fire the
     * dismiss listener twice.
     */
    public void show() {
        if (!isShowing()) {
            parent.addView(container, getLayoutParams());
            container.requestFocus();
        }
    }

    public void hide() {
        if (isShowing()) {
            parent.removeView(container);
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    public boolean isShowing() {
        return container.getParent() != null;
    }

    /**
     * One params object, made on first use, is shared by the wrapped view and the container; both
     * fill their parent.
     */
    protected LayoutParams getLayoutParams() {
        if (layoutParams == null) {
            layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        return layoutParams;
    }

    public interface OverlayDismissListener {
        public void onDismiss();
    }

    private OverlayDismissListener listener;
}

package com.drarivo.suite.lockscreen.view.lockerNews.a;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tracks an overlay view and the parent it sits in. dismiss does nothing unless the view is
 * attached; otherwise it removes the view from the parent and then notifies the optional listener.
 */
public class OverlayController {
    private ViewGroup parent;
    private FrameLayout view;
    private DismissListener listener;

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        parent.removeView(view);
        // The listener runs only after the view has been removed.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public boolean isShowing() {
        // attached means the view exists and has a parent.
        return view != null && view.getParent() != null;
    }

    public interface DismissListener {
        void onDismiss();
    }

}

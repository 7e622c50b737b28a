package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.LockScreenHost;

/**
 * The listener may be null; notifyDismissed then does nothing.
 */
public abstract class DismissableController extends BaseViewController {
    public interface DismissListener {
        public void onProceed();

        public void onDismissed();
    }


    protected DismissListener listener2;


    protected DismissableController(final LockScreenHost lockScreenHost, final DismissListener listener) {
        super(lockScreenHost);
        listener2 = listener;
    }

    /**
     * Replaces the listener from the constructor; only one listener is held.
     */
    public void setListener(final DismissListener dismissListener) {
        listener2 = dismissListener;
    }

    protected void notifyDismissed() {
        if (listener2 != null) {
            listener2.onDismissed();
        }
    }

}

/*
 * Base for controllers that can be dismissed. It holds one DismissListener, given at construction
 * and replaceable through setListener, and notifyDismissed forwards to that listener's
 * onDismissed.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.LockScreenHost;

public abstract class DismissableController extends BaseViewController {
    public interface DismissListener {
        public void onProceed();

        public void onDismissed();
    }


    protected DismissListener dismissListener;


    protected DismissableController(final LockScreenHost lockScreenHost, final DismissListener listener) {
        super(lockScreenHost);
        dismissListener = listener;
    }

    public void setListener(final DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * A null listener makes this a no-op. This class never calls onProceed; subclasses must do
     * that themselves.
     */
    protected void notifyDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

}

/*
 * Animator listener tied to one touch view; every callback comes from the adapter's defaults.
 */
package com.drarivo.suite.lockscreen.view.controlpanel;

import android.animation.AnimatorListenerAdapter;

class TouchViewAnimatorListener extends AnimatorListenerAdapter {
    final ControlPanelTouchView touchView;

    TouchViewAnimatorListener(final ControlPanelTouchView view) {
        touchView = view;
    }

}

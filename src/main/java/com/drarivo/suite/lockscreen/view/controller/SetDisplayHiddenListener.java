/*
 * Reacts only to the hidden event by telling the host to hide its display; the shown event is
 * ignored.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class SetDisplayHiddenListener implements BaseViewController.ViewListener {
    final LockScreenViewController controller;

    SetDisplayHiddenListener(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void onShown(View v) {

    }

    @Override
    public void onHidden(View v) {
        controller.getHost().setDisplayHidden(true);
    }
}

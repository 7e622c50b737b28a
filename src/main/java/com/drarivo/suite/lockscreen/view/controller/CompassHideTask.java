/*
 * Sets the compass view GONE on the main thread once its 300 ms fade-out has finished.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class CompassHideTask implements Runnable {
    final CompassHideListener owner;

    CompassHideTask(CompassHideListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        this.owner.owner.compassView.setVisibility(View.GONE);
    }
}

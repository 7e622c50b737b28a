/*
 * Receives TorchFlasher state callbacks and hands each to a Handler on the main looper, so the
 * FloatingActionMenuView is updated on the UI thread. On and off results are posted 300 ms late,
 * and errors are posted at once.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.os.Handler;
import android.os.Looper;

import com.garvinex.suite.utils.device.TorchFlasher;

class FloatingMenuCallback implements TorchFlasher.TorchListener {

    final FloatingActionMenuView menu;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    FloatingMenuCallback(FloatingActionMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onTorchOff() {
        mainHandler.postDelayed(new FlashlightOnTask(this), 300);
    }

    @Override
    public void onTorchOn() {
        mainHandler.postDelayed(new FlashlightOffTask(this), 300);
    }

    @Override
    public void onTorchError() {
        mainHandler.post(new FlashlightErrorTask(this));
    }
}

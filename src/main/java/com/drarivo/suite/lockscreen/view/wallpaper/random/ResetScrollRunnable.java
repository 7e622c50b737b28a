/*
 * Posted 300 ms after onConfirm. It animates the card down and out, starting from the adapter's
 * current offsets.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class ResetScrollRunnable implements Runnable {

    final GestureCallbackAdapter callback;

    ResetScrollRunnable(GestureCallbackAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.view.animateDownOut(callback.view.cardAdapter.getOffsetX(), callback.view.cardAdapter.getOffsetY());
    }
}

/*
 * Shows the goods controller. goodsController must be non-null here, because
 * ReleaseGoodsViewListener sets it to null.
 */
package com.drarivo.suite.lockscreen.view.controller;

class ShowGoodsRunnable implements Runnable {
    final LockScreenViewController controller;

    ShowGoodsRunnable(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void run() {
        controller.goodsController.show();
    }
}

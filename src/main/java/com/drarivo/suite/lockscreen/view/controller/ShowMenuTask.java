/*
 * Posted by LongPressListener to refresh the menu's flashlight icon from the controller's opened
 * state. It then moves the menu to the press point, truncated to whole pixels, and shows it.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.PointF;

class ShowMenuTask implements Runnable {
    final LongPressListener owner;
    final PointF point;

    ShowMenuTask(LongPressListener listener, PointF touchPoint) {
        owner = listener;
        point = touchPoint;
    }

    @Override
    public void run() {
        owner.owner.floatingActionMenu.updateFlashlightIcon(owner.owner.isOpened());
        owner.owner.floatingActionMenu.setPosition((int)point.x, (int)point.y);
        owner.owner.floatingActionMenu.show();
    }
}

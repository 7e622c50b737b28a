/*
 * Runs the controller's delayed UI steps on the main looper. Message 8 reloads all cards and stops
 * the refresh indicator; message 16 plays the pull-down guide animation.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LockerNewsHandler extends Handler {

    final LockerNewsController controller;

    LockerNewsHandler(LockerNewsController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            // pull refresh finished
            case 8:

                controller.loadCards();
                controller.stopRefreshing();

                // Drops any further queued 8 messages, so two pulls within one second lead to a
                // single reload.
                controller.handler.removeMessages(8);
                break;

            // pull-down guide animation
            case 16:

                controller.playPullAnimation();

                controller.handler.removeMessages(16);
                break;
        }
    }
}

/*
 * Runs on DaemonService's single worker thread after a call-log change. It builds the missed-call
 * notification there, then posts a NotificationAddTask to the service handler, so the controller
 * is updated on the main thread.
 */
package com.drarivo.suite.lockscreen.service;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.model.IScreenNotification;
import com.drarivo.suite.lockscreen.utils.MissedCallNotifier;

class ScreenNotificationLoader implements Runnable {
    final CallLogObserver observer;
    final LockScreenController runtime;

    ScreenNotificationLoader(final CallLogObserver observer, final LockScreenController runtime) {
        this.observer = observer;
        this.runtime = runtime;
    }

    @Override
    public void run() {
        final IScreenNotification notification = MissedCallNotifier.getMissedCallNotification(observer.service.getBaseContext());
        observer.service.handler.post(new NotificationAddTask(this, notification));
    }
}

/*
 * Watches the call log and, on each change, hands a ScreenNotificationLoader to the DaemonService
 * executor, so the missed-call query runs off the handler thread that delivers onChange.
 */
package com.drarivo.suite.lockscreen.service;

import android.database.ContentObserver;
import android.os.Handler;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;

class CallLogObserver extends ContentObserver {
    final DaemonService service;

    CallLogObserver(final DaemonService service, final Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Returning true means changes caused by this app's own writes are delivered as well.
        return true;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        final LockScreenController runtime = ((NiceLockApplication)service.getApplication()).getLockStateManager();
        service.executor.execute(new ScreenNotificationLoader(this, runtime));
    }

}

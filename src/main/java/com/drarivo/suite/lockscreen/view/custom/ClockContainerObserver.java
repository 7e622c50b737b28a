/*
 * Calls refreshTime on the owning ClockContainer for every content-change notification. The Uri
 * overload is overridden without calling super, so one notification causes exactly one refresh
 * whichever overload the platform uses.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

class ClockContainerObserver extends ContentObserver {

    final ClockContainer container;

    ClockContainerObserver(ClockContainer container, Handler handler) {
        super(handler);
        this.container = container;
    }

    @Override
    public void onChange(boolean selfChange) {
        container.refreshTime();
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        container.refreshTime();
    }
}

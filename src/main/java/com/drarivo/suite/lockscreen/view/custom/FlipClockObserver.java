/*
 * Watches content changes for a FlipClockView through either onChange overload. Every change calls
 * refreshFormat and then refreshTime, delivered on the handler given to the constructor.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

class FlipClockObserver extends ContentObserver {

    final FlipClockView clock;

    FlipClockObserver(FlipClockView clock, Handler handler) {
        super(handler);
        this.clock = clock;
    }

    @Override
    public void onChange(boolean selfChange) {
        clock.refreshFormat();
        clock.refreshTime();
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        clock.refreshFormat();
        clock.refreshTime();
    }
}

/*
 * Watches content changes for a ClockView through either onChange overload. Each change calls
 * refreshFormat and then refreshTime on the handler passed to the constructor.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

class ClockViewObserver extends ContentObserver {

    final ClockView view;

    ClockViewObserver(ClockView view, Handler handler) {
        super(handler);
        this.view = view;
    }

    @Override
    public void onChange(boolean selfChange) {
        view.refreshFormat();
        view.refreshTime();
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        view.refreshFormat();
        view.refreshTime();
    }
}

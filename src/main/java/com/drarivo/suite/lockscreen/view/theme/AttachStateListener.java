/*
 * Unhooks the music controller when the clock theme view leaves its window, pairing with the
 * registration ClockThemeView makes while binding views; attaching does nothing.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.os.Build;
import android.view.View;

import com.drarivo.suite.lockscreen.service.MusicControllerAndSystemNotificationListener;

class AttachStateListener implements View.OnAttachStateChangeListener {
    final ClockThemeView owner;

    AttachStateListener(ClockThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // do nothing
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Same KitKat guard as the registration in bindViews, so the two calls stay paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MusicControllerAndSystemNotificationListener.adaptController(null);
        }
    }
}

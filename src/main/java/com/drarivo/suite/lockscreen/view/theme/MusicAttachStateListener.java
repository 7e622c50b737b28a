/*
 * On API 19 and above, links the owner's music controller for as long as the view is attached to a
 * window. Attaching passes the controller to adaptController and installs the result with
 * setMusicUpdateListener; detaching calls adaptController with null. Below API 19 both callbacks
 * do nothing.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.os.Build;
import android.view.View;

import com.drarivo.suite.lockscreen.service.MusicControllerAndSystemNotificationListener;

class MusicAttachStateListener implements View.OnAttachStateChangeListener {

    private final AbstractLockScreenView owner;

    MusicAttachStateListener(AbstractLockScreenView abstractLockScreenView) {
        owner = abstractLockScreenView;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (Build.VERSION.SDK_INT >= 19) {
            owner.musicController.setMusicUpdateListener(MusicControllerAndSystemNotificationListener.adaptController(owner.musicController));
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (Build.VERSION.SDK_INT >= 19) {
            MusicControllerAndSystemNotificationListener.adaptController(null);
        }

    }
}

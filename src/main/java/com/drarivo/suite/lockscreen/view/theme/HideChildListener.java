/*
 * Sets the notification theme's child view to INVISIBLE once its fade-out in showNotifications
 * ends, so it stays hidden rather than only transparent.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideChildListener extends AnimatorListenerAdapter {

    private final NotificationThemeView owner;

    HideChildListener(NotificationThemeView notificationThemeView) {
        owner = notificationThemeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.child.setVisibility(View.INVISIBLE);
    }
}

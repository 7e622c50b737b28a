/*
 * Sets the child view to VISIBLE as its fade-in in hideNotifications starts, so the rise from
 * alpha 0 can be seen after HideChildListener hid it.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowChildListener extends AnimatorListenerAdapter {

    private final NotificationThemeView owner;

    ShowChildListener(NotificationThemeView notificationThemeView) {
        owner = notificationThemeView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.child.setVisibility(View.VISIBLE);
    }
}

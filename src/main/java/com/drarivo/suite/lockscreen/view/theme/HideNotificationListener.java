/*
 * Sets the notification container to INVISIBLE once the alpha fade in hideNotifications ends, so
 * it stays hidden until ShowNotificationListener makes it visible again.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideNotificationListener extends AnimatorListenerAdapter {

    private final NotificationThemeView owner;

    HideNotificationListener(NotificationThemeView notificationThemeView) {
        owner = notificationThemeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.notificationContainer.setVisibility(View.INVISIBLE);
    }
}

/*
 * Sets the notification container to VISIBLE as the fade-in in showNotifications starts; without
 * this, a container left INVISIBLE by HideNotificationListener would stay hidden.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowNotificationListener extends AnimatorListenerAdapter {

    private final NotificationThemeView owner;

    ShowNotificationListener(NotificationThemeView notificationThemeView) {
        owner = notificationThemeView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.notificationContainer.setVisibility(View.VISIBLE);
    }
}

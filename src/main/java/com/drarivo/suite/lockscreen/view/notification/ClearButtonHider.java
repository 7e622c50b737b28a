/*
 * Hides the clear button just before its next draw and runs once. It unregisters itself first, and
 * returning true lets that frame draw with the button gone.
 */
package com.drarivo.suite.lockscreen.view.notification;

import android.view.View;
import android.view.ViewTreeObserver;

class ClearButtonHider implements ViewTreeObserver.OnPreDrawListener {
    final NotificationView notificationView;

    ClearButtonHider(NotificationView notificationView){
        this.notificationView = notificationView;
    }


    public boolean onPreDraw() {
        notificationView.clearButton.getViewTreeObserver().removeOnPreDrawListener(this);
        notificationView.clearButton.setVisibility(View.GONE);
        return true;
    }
}

/*
 * Clicking the clear button starts the view's slide-out animation of the list rather than clearing
 * the list directly.
 */
package com.drarivo.suite.lockscreen.view.notification;

import android.view.View;

class ClearButtonClickListener implements View.OnClickListener {

    final NotificationView notificationView;

    ClearButtonClickListener(NotificationView notificationView){
        this.notificationView = notificationView;
    }

    public void onClick(View v) {
        notificationView.animateListOut();
    }
}

/*
 * Responds to the unlock prompt for a tapped notification. Proceeding logs an analytics event and
 * opens the notification through the host. Dismissing restores focus, the notification's swipe
 * state and the unlock swipe view.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.model.IScreenNotification;

class NotificationDismissListener implements DismissableController.DismissListener {
    final LockScreenViewController controller;
    final IScreenNotification notification;

    NotificationDismissListener(LockScreenViewController theOuter, IScreenNotification notificationToDismiss) {
        controller = theOuter;
        notification = notificationToDismiss;
    }

    @Override
    public void onProceed() {
        MobclickAgent.onEvent(controller.getContext(), "OpenMessage");
        // The view is made visible before openNotification so that the opened notification can be
        // seen.
        controller.notificationView.setVisibility(View.VISIBLE);
        controller.notificationView.openNotification(notification, controller.getHost());
    }

    @Override
    public void onDismissed() {
        controller.hasPendingAd = false;
        controller.rootView.requestFocus();
        controller.notificationView.setVisibility(View.VISIBLE);
        controller.notificationView.resetSwipeState();
        controller.unlockSwipeView.reset();
        // Unlike the pending actions that check the lock state first, this hides the display
        // unconditionally.
        controller.getHost().setDisplayHidden(true);
    }
}

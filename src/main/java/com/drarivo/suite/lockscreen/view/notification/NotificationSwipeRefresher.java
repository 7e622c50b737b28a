/*
 * Swipe-completion action that only refreshes the adapter, so the list redraws from its current
 * contents without changing them.
 */
package com.drarivo.suite.lockscreen.view.notification;

class NotificationSwipeRefresher extends SwipeListView.SwipeAction {
    final NotificationView notificationView;

    NotificationSwipeRefresher(NotificationView notificationView){
        this.notificationView = notificationView;
    }

    @Override
    public void onComplete() {
        notificationView.adapter.notifyDataSetChanged();
    }
}

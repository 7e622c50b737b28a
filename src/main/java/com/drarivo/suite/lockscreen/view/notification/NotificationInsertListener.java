/*
 * Swipe-completion action that inserts one notification into the view's list. It keeps an item
 * pinned at index 0 in place unless the new item displaces it.
 */
package com.drarivo.suite.lockscreen.view.notification;

import com.drarivo.suite.lockscreen.model.IScreenNotification;

class NotificationInsertListener extends SwipeListView.SwipeAction {
    final NotificationView notificationView;

    final IScreenNotification notification;

    NotificationInsertListener(NotificationView notificationView,IScreenNotification notification){
        this.notificationView = notificationView;
        this.notification = notification;
    }

    @Override
    public void onComplete() {
        // Goes to index 1 in two cases: a red packet is at the top and the new item is not
        // important, or a news ad exists and the new item is not itself a news ad.
        if ((notificationView.hasRedPacketAtTop() && !notificationView.isImportantNotification(notification))
                || (notificationView.hasNewsAd() && notification.getNotifyType() != IScreenNotification.NotifyType.NEWS_AD)) {
            notificationView.notifications.add(1, notification);
        } else {
            // Reaching here with a red packet at the top means the new item is important, so it
            // replaces the packet at index 0 instead of pushing it down.
            if (notificationView.hasRedPacketAtTop()) {
                notificationView.notifications.remove(0);
            }
            notificationView.notifications.add(0, notification);
        }
        notificationView.adapter.notifyDataSetChanged();
    }
}

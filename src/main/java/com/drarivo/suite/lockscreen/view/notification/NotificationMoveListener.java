/*
 * Finishes a move animation by taking the old entry out of the list and inserting its replacement.
 * The replacement goes to index 1 when a red packet at the top or a news ad should stay first, and
 * otherwise to index 0.
 */
package com.drarivo.suite.lockscreen.view.notification;

import com.drarivo.suite.lockscreen.model.IScreenNotification;

class NotificationMoveListener extends SwipeListView.SwipeMoveAction {


    final NotificationView notificationView;
    final IScreenNotification removed;
    final IScreenNotification added;

    NotificationMoveListener(NotificationView notificationView, IScreenNotification removed, IScreenNotification added) {
        this.notificationView = notificationView;
        this.removed = removed;
        this.added = added;
    }

    @Override
    public void onMoveComplete() {
        // Removed by object equality before the insert, so the index chosen below refers to the
        // list without the old entry.
        notificationView.notifications.remove(removed);
        if ((notificationView.hasRedPacketAtTop() && !notificationView.isImportantNotification(added)) || (notificationView.hasNewsAd() && added.getNotifyType() != IScreenNotification.NotifyType.NEWS_AD)) {
            notificationView.notifications.add(1, added);
        } else {
            notificationView.notifications.add(0, added);
        }

        notificationView.adapter.notifyDataSetChanged();
    }

    @Override
    public int getPosition() {
        // Tells the swipe list which row the old entry currently occupies; indexOf gives -1 once
        // it is no longer in the list.
        return notificationView.notifications.indexOf(removed);
    }
}

/*
 * Moves the clear button to the list's total height, measured when this posted task runs rather
 * than inside the data-change callback.
 */
package com.drarivo.suite.lockscreen.view.notification;

class ClearLocationUpdater implements Runnable {
    final NotificationDataObserver observer;

    ClearLocationUpdater(NotificationDataObserver observer){
        this.observer = observer;
    }

    public void run() {
        observer.notificationView.setClearBtnLocation(observer.notificationView.getTotalHeightOfListView());
    }
}

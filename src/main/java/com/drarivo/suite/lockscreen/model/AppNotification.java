/*
 * Notification record of type APP. It extends BaseNotification with the platform
 * StatusBarNotification it came from, a list of content models and a fold flag.
 */
package com.drarivo.suite.lockscreen.model;

import android.service.notification.StatusBarNotification;

import java.util.List;

public class AppNotification extends BaseNotification {

    @Override
    public NotifyType getNotifyType() {
        return NotifyType.APP;
    }

    private StatusBarNotification statusBarNotification;

    public StatusBarNotification getStatusBarNotification() {
        return statusBarNotification;
    }

    public void setStatusBarNotification(StatusBarNotification statusBarNotification) {
        this.statusBarNotification = statusBarNotification;
    }

    /**
     * Stored by reference exactly as given; no copy is made and null is kept.
     */
    private List<NotificationContentModel> contentList;

    public List<NotificationContentModel> getContentList() {
        return contentList;
    }

    public void setContentList(List<NotificationContentModel> list) {
        this.contentList = list;
    }

    /**
     * Defaults to false until setIsFold is called.
     */
    private boolean isFold = false;

    public boolean isFold() {
        return isFold;
    }

    public void setIsFold(boolean isFold){
        this.isFold = isFold;
    }
}

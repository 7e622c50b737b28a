package com.drarivo.suite.lockscreen.model;

/**
 * One message line of an AppNotification and its time (0 when unknown).
 */
public class NotificationContentModel {

    private CharSequence content;
    private long when;

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public long getWhen() {
        return when;
    }

    public void setWhen(long when) {
        this.when = when;
    }

}

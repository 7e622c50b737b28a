/*
 * Contract for a notification record. It pairs getters and setters for text, package, timing,
 * icon, pending intent, id, multi-line content, summary and a wake-up flag, and adds a read-only
 * type taken from NotifyType. BaseNotification holds the fields, and its subclasses supply the
 * type.
 */
package com.drarivo.suite.lockscreen.model;

import android.app.PendingIntent;
import android.graphics.drawable.Drawable;

public interface IScreenNotification {

    String getTitle();

    void setTitle(String title);

    String getPackageName();

    void setPackageName(String pkgName);

    String getContent();

    void setContent(String content);

    int getRepeatTimes();

    void setRepeatTimes(int repeatTimes);

    long getWhen();

    void setWhen(long when);

    NotifyType getNotifyType();

    Drawable getIconDrawable();

    void setIconDrawable(Drawable icon);

    PendingIntent getPendingIntent();

    void setPendingIntent(PendingIntent pendingIntent);

    void setWakeUpScreen(boolean b);

    boolean needWakeUpScreen();

    int getNotificationId();

    void setNotificationId(int id);

    CharSequence[] getContentLines();

    void setContentLines(CharSequence[] charSequence);

    String getSummaryText();

    void setSummaryText(String summaryText);

    /**
     * Five kinds in all; AppNotification reports APP and SystemNotification reports SYSTEM.
     */
    enum NotifyType {
        SMS,
        MISS_CALL,
        SYSTEM,
        APP,
        NEWS_AD
    }

}

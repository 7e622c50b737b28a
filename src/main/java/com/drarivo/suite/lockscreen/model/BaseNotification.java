/*
 * Shared storage for the IScreenNotification contract: each getter returns a private field and
 * each setter overwrites it without checks. Subclasses decide only getNotifyType; AppNotification
 * returns APP and SystemNotification returns SYSTEM.
 */
package com.drarivo.suite.lockscreen.model;

import android.app.PendingIntent;
import android.graphics.drawable.Drawable;

public abstract class BaseNotification implements IScreenNotification {

    /**
     * Initialised to a non-null value, unlike title, content and summaryText, which start as null.
     */
    private String packageName = "";
    private String title;
    private String content;
    /**
     * Defaults to 1 rather than 0; setRepeatTimes accepts any int, including zero or negative
     * values, without checks.
     */
    private int repeatTimes = 1;
    private long when;
    private Drawable icon;
    /**
     * Defaults to true, so needWakeUpScreen returns true unless setWakeUpScreen(false) has been
     * called.
     */
    private boolean wakeUpScreen = true;

    private PendingIntent pendingIntent;

    private int mNotificationId;

    /**
     * The array is stored and returned by reference, so changes made by either side after
     * setContentLines are seen by the other.
     */
    private CharSequence[] contentLines;

    private String summaryText;

    /**
     * Left abstract so that each subclass fixes its own type.
     */
    @Override
    public abstract NotifyType getNotifyType();

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void setPackageName(String pkgName) {
        this.packageName = pkgName;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getRepeatTimes() {
        return this.repeatTimes;
    }

    @Override
    public void setRepeatTimes(int repeatTimes) {
        this.repeatTimes = repeatTimes;
    }


    @Override
    public long getWhen() {
        return when;
    }

    @Override
    public void setWhen(long when) {
        this.when = when;
    }

    @Override
    public Drawable getIconDrawable() {
        return icon;
    }

    @Override
    public void setIconDrawable(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    @Override
    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public void setWakeUpScreen(boolean b) {
        wakeUpScreen = b;
    }

    @Override
    public boolean needWakeUpScreen() {
        return wakeUpScreen;
    }

    @Override
    public int getNotificationId() {
        return mNotificationId;
    }

    @Override
    public void setNotificationId(int id) {
        this.mNotificationId = id;
    }

    @Override
    public CharSequence[] getContentLines() {
        return contentLines;
    }

    @Override
    public void setContentLines(CharSequence[] charSequence) {
        contentLines = charSequence;
    }

    @Override
    public String getSummaryText() {
        return summaryText;
    }

    @Override
    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }
}

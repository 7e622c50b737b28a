/*
 * Hosts child views and keeps a Calendar set to the current time, passing it to an optional
 * callback instead of drawing anything itself. On attach it registers a receiver for time tick,
 * time change and time zone broadcasts plus an observer on all system settings, then recreates the
 * calendar for the current zone and reports the time once. On detach it unregisters both and
 * removes any pending tick runnable from the handler. refreshTime is package-private so the
 * receiver, observer and ticker built with this view can call it.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Calendar;
import java.util.TimeZone;

public class ClockContainer extends FrameLayout {

    /**
     * Zone id passed to TimeZone.getTimeZone; null means the device default zone.
     */
    String timeZone;
    private Calendar calendar;
    private OnTimeChangeCallback timeChangeCallback;
    private final ContentObserver settingsObserver = new ClockContainerObserver(this, new Handler());

    private final BroadcastReceiver timeReceiver = new ClockContainerReceiver(this);

    private boolean attached;

    final Runnable tickRunnable = new ClockContainerTicker(this);

    public ClockContainer(Context context) {
        super(context);
        applyTimeZone(null);
    }

    public ClockContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTimeZone(attrs);
    }

    public ClockContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTimeZone(attrs);
    }

    /**
     * timeZone is still null while the constructors run, so the calendar starts in the device
     * default zone.
     */
    private void applyTimeZone(AttributeSet attrs) {
        updateCalendar(timeZone);
    }

    private void updateCalendar(String timeZone) {
        if (timeZone != null) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        } else {
            calendar = Calendar.getInstance();
        }
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * The calendar is rebuilt before refreshing so the callback sees the time in the new zone.
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
        updateCalendar(timeZone);
        refreshTime();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The attached flag stops a second attach call from registering the receiver and observer
        // twice.
        if (!attached) {
            attached = true;
            registerTimeReceiver();
            registerSettingsObserver();
            updateCalendar(timeZone);
            refreshTime();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (attached) {
            unregisterTimeReceiver();
            unregisterSettingsObserver();
            getHandler().removeCallbacks(tickRunnable);
            attached = false;
        }
    }

    private void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        getContext().registerReceiver(timeReceiver, filter, null, getHandler());
    }

    private void registerSettingsObserver() {
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, settingsObserver);
    }

    /**
     * unregisterReceiver throws for a receiver that is not registered; the exception is printed so
     * detaching still finishes.
     */
    private void unregisterTimeReceiver() {
        try {
            getContext().unregisterReceiver(timeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterSettingsObserver() {
        getContext().getContentResolver().unregisterContentObserver(settingsObserver);
    }

    /**
     * Needs calendar to be set by updateCalendar first; with no callback only the calendar moves
     * to now.
     */
    final void refreshTime() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (timeChangeCallback != null) {
            timeChangeCallback.onTimeChanged(calendar);
        }
    }

    public void setOnTimeChangeCallback(OnTimeChangeCallback callback) {
        timeChangeCallback = callback;
    }

    public interface OnTimeChangeCallback {
        void onTimeChanged(Calendar calendar);
    }

}

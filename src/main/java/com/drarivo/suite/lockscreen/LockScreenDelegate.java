/*
 * Declares, without implementation, what a lock screen delegate offers: lifecycle calls that take
 * the hosting Activity (onUnlock with a silent flag, and pause) alongside show, refresh and
 * destroy; typed dispatch of three event kinds; a registry of BaseViewController objects; and
 * window, sensor, relock and brightness settings.
 */
package com.drarivo.suite.lockscreen;

import android.app.Activity;
import android.app.Notification;
import android.os.Handler;
import android.view.ViewGroup;

import com.drarivo.suite.lockscreen.bus.event.IntTriple;
import com.drarivo.suite.lockscreen.bus.event.NotificationEvent;
import com.drarivo.suite.lockscreen.bus.event.TextEvent;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;
import com.drarivo.suite.lockscreen.view.controller.LockScreenViewController;

import java.util.Map;

/**
 * Contract for the object behind the lock screen root view. It shows, pauses or unlocks the
 * windows for an Activity, and routes IntTriple, notification and text events.
 */
public interface LockScreenDelegate {
    public ViewGroup getContentView();
    public void showNotification(Notification notification);
    public void onUnlock(Activity activity, boolean silent);
    public void pause(Activity activity);
    public void show();
    public boolean isShowing();
    public void refresh();

    public void setBrightness(int b);
    public void dispatchIntTriple(IntTriple event);
    public void dispatchNotificationEvent(NotificationEvent event);
    public void dispatchTextEvent(TextEvent event);

    public LockScreenViewController getKeyguardController();
    /**
     * Controllers are exposed as a map keyed by String and are added, removed and updated one
     * BaseViewController at a time.
     */
    public Map<String, BaseViewController> getActiveCallbacks();
    public void addView(BaseViewController view);
    public void removeView(BaseViewController view);
    public void updateView(BaseViewController view);
    public void clearPendingCallbacks();
    public void destroy();
    public void updateWindowFlags();
    public void setSensorEnabled(boolean enable);
    public void setRelockEnabled(boolean relockEnabled);
    public boolean isUnlocked();
    public void scheduleWake();
    public Handler getHandler();
}

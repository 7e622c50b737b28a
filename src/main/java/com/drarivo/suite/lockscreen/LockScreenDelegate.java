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
 * Contract for the object behind the lock screen root view. It attaches to an Activity, follows
 * its resume and pause, shows or hides, and routes IntTriple, notification and text events. The
 * setActivity overloads differ only by the finish flag.
 */
public interface LockScreenDelegate {
    public ViewGroup getRootView();
    public void setActivity(Activity activity);
    public void setActivity(Activity activity, boolean finish);
    public void showNotification(Notification notification);
    public void onResume();
    public void onPause();
    public void hide();
    public void show();
    public boolean isShowing();

    public void setMode(int mode);
    public void dispatchIntTriple(IntTriple event);
    public void dispatchNotification(NotificationEvent event);
    public void dispatchText(TextEvent event);

    public LockScreenViewController getController();
    public Map<String, BaseViewController> getViews();
    public void addView(BaseViewController view);
    public void removeView(BaseViewController view);
    public void updateView(BaseViewController view);
    public void setDisplayHidden(boolean hidden);
    public void setDisplayShown(boolean shown);
    public Handler getHandler();
}

/*
 * Declares what a lock screen host exposes: a String-keyed map of BaseViewController objects with
 * add, remove and update; display and touch state; unlock and pause actions; observer and red
 * packet notifications; and access to its context, activity, handler, LockState2 state, wallpaper
 * and camera launch.
 */
package com.drarivo.suite.lockscreen;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.drarivo.suite.lockscreen.activity.BaseCompatActivity;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;

import java.util.Map;

public interface LockScreenHost {
    public Map<String, BaseViewController> getViews();
    public void addView(BaseViewController view);
    public void removeView(BaseViewController view);
    public void updateView(BaseViewController view);
    public void refresh();
    public void pause();
    public void unlock();
    public void setDisplayHidden(boolean hidden);
    public void setDisplayShown(boolean shown);
    public boolean isShowing();
    public boolean isTouchBlocked();
    public void notifyObserve(LockScreenController.ObserveType type);
    public void notifyRedPacket(Bundle bundle);

    public void runUnlock(boolean userPresent);

    public ViewGroup getContentView();
    public Context getContext();
    public BaseCompatActivity getActivity();
    public Handler getHandler();
    public LockScreenController.LockState2 getState();
    public void openCamera();
    public Wallpaper getWallpaper();
}

/*
 * Keeps the application's lock state (UNLOCKED, LOCKED, PAUSED) and forwards view, notification,
 * sensor and handler work to a LockScreenDelegate taken from KeyguardViewController.getInstance.
 * lock switches the state to LOCKED, posts a ResumeLockTask and starts DefaultLockScreen.
 * runUnlock and pause act only from LOCKED, and each posts its task at the front of the delegate's
 * handler queue so it runs before work already waiting. The lock activity is held weakly and is
 * finished whenever another one is set or the controller is reset. Views that are added or removed
 * are also registered or dropped as observers. The notify methods tag a Bundle with an ObserveType
 * and dispatch it to those observers.
 */
package com.drarivo.suite.lockscreen;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.activity.BaseCompatActivity;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.IntTriple;
import com.drarivo.suite.lockscreen.bus.event.NotificationEvent;
import com.drarivo.suite.lockscreen.bus.event.TextEvent;
import com.drarivo.suite.lockscreen.bus.event.ToggleEvent;
import com.drarivo.suite.lockscreen.utils.AppOpsUtils;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;
import com.drarivo.suite.lockscreen.view.controller.LockScreenViewController;
import com.drarivo.suite.lockscreen.view.custom.BundleObserver;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

public class LockScreenController extends ObserverRegistry implements LockScreenHost {
    /**
     * Weak so that a finished lock activity can be collected. It starts empty, so getActivity
     * returns null before the first setActivity.
     */
    private WeakReference<BaseCompatActivity> activityRef = new WeakReference<>(null);
    /**
     * Set once in the constructor and used for nearly every view, handler and sensor call. lock
     * casts it back to KeyguardViewController, which works only because of where it came from.
     */
    LockScreenDelegate lockController;
    private Application application;

    /**
     * Starts as UNLOCKED. lock, runUnlock and pause read it to decide whether to post their tasks,
     * and they change it before the posted task runs.
     */
    private LockState2 state = LockState2.UNLOCKED;

    public LockScreenController(Application application) {
        this.application = application;
        lockController = KeyguardViewController.getInstance(this);
    }


    public void setActivity(BaseCompatActivity activity) {
        // The previous activity is finished before its reference is replaced, so the old activity
        // does not stay alive behind the new one.
        finishActivity();
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public Context getContext() {
        return application;
    }

    /**
     * 结束锁屏界面
     */
    private void finishActivity() {
        BaseCompatActivity activity = activityRef.get();
        if (activity != null) {
            // An activity that is already finishing is left alone, and its reference is kept until
            // setActivity replaces it.
            if (!activity.isFinishing()) {
                activity.finish();
                activityRef.clear();
            }
        }
    }

    public void reset() {
        // The state drops to UNLOCKED before the activity is finished and the delegate is
        // destroyed. The gc and finalization calls only ask the VM to collect what was released.
        setState(LockState2.UNLOCKED);
        finishActivity();
        clearViews();
        System.gc();
        System.runFinalization();
    }


    @Override
    public BaseCompatActivity getActivity() {
        return activityRef.get();
    }


    public void setState(LockState2 state) {
        // Setting the same value again is skipped. No one is told about the change, so anything
        // that reacts to a new state must read getState.
        if (this.state != state) this.state = state;
    }

    @Override
    public LockState2 getState() {
        return state;
    }

    @Override
    public void setDisplayHidden(boolean displayHidden) {
        lockController.setSensorEnabled(displayHidden);
    }

    @Override
    public void setDisplayShown(boolean displayShown) {
        lockController.setRelockEnabled(displayShown);
    }

    public void lock() {
        // Locking is silently skipped on KitKat and later when the overlay permission is missing,
        // and also while the unlock animation is still running.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!AppOpsUtils.isAlertWindowAllowed(getContext())) return;
        }

        if (((KeyguardViewController) lockController).isUnlockAnimating()) return;
        // track app status
        MobclickAgent.onEvent(application, "Lock");

        // Read before resumeLock switches the state to LOCKED. This way the last lock time is
        // saved only when locking starts from UNLOCKED, and not when it starts from PAUSED or
        // LOCKED.
        LockState2 stateBeforeLock = getState();


        resumeLock();
        BaseCompatActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        Intent mLockScreenIntent = new Intent(application, DefaultLockScreen.class);
        // NEW_TASK is required because the activity is started from the Application context rather
        // than from an activity.
        mLockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(mLockScreenIntent);

        if (stateBeforeLock == LockState2.UNLOCKED) {
            LockerSettings.setLastLockTime(Calendar.getInstance().getTimeInMillis());
        }
    }


    /**
     * Restarts the lock activity the same way lock does, but without the permission check, the
     * state change or the analytics event.
     */
    public void launchLockScreen() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        Intent mLockScreenIntent = new Intent(application, DefaultLockScreen.class);
        mLockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(mLockScreenIntent);
    }

    @Override
    public void unlock() {
        runUnlock(false);
    }


    @Override
    public void runUnlock(boolean isSkipch) {
        LogUtil.info("runtime unlock :" + state);
        // Only LOCKED can unlock; from PAUSED or UNLOCKED the call does nothing. UnlockTask jumps
        // ahead of queued work, observers are dropped at once, and DelayedUnlockTask runs 3
        // seconds later on the same handler.
        if (state == LockState2.LOCKED) {
            // track app status
            MobclickAgent.onEvent(application, "UnLock");

            setState(LockState2.UNLOCKED);
            getHandler().postAtFrontOfQueue(new UnlockTask(this, isSkipch));
            removeAllObservers();
            getHandler().postDelayed(new DelayedUnlockTask(this), 3000L);
        }

    }


    public void resumeLock() {
        LogUtil.info("runtime resumeLock");

        // Repeated calls while already LOCKED post nothing, so ResumeLockTask runs once per lock.
        if (state != LockState2.LOCKED) {
            setState(LockState2.LOCKED);
            getHandler().postAtFrontOfQueue(new ResumeLockTask(this));
        }
    }

    @Override
    public void pause() {

        // Only LOCKED can become PAUSED. restartLock later uses PAUSED to decide whether to lock
        // again.
        if (state == LockState2.LOCKED) {
            setState(LockState2.PAUSED);
            getHandler().postAtFrontOfQueue(new PauseTask(this));
        }
    }


    public void notifyPowerKeyLongClick() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_observe_type", ObserveType.POWER_KEY_LONG_CLICK);
        // Each notify method stores its type under extra_observe_type, marks a dispatch as pending
        // and passes the bundle to the registered observers.
        markPending();
        dispatch(bundle);
    }

    public void notifyAuthResult(Bundle bundle) {
        // A null bundle is replaced with a new one. A bundle passed in by the caller is changed in
        // place by the put below.
        if (bundle == null)
            bundle = new Bundle();
        bundle.putSerializable("extra_observe_type", ObserveType.AUTH_RESULT);
        markPending();
        dispatch(bundle);
    }

    @Override
    public void notifyRedPacket(Bundle bundle) {
        if (bundle == null)
            bundle = new Bundle();
        bundle.putSerializable("extra_observe_type", ObserveType.RED_PACKET);
        markPending();
        dispatch(bundle);
    }

    @Override
    public void notifyObserve(ObserveType obsType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_observe_type", obsType);
        markPending();
        dispatch(bundle);
    }

    public void onNotificationEvent(NotificationEvent event) {
        lockController.dispatchNotificationEvent(event);
    }

    public void onIntTripleEvent(IntTriple event) {
        lockController.dispatchIntTriple(event);
    }

    public void onTextEvent(TextEvent event) {
        lockController.dispatchTextEvent(event);
    }


    /**
     * 重新启动锁屏
     */
    public void restartLock() {
        // The activity is relaunched first. Only a PAUSED state then goes through lock, which
        // finishes and starts the activity once more and, coming from PAUSED, records no new last
        // lock time.
        launchLockScreen();
        if (state == LockState2.PAUSED) {
            lock();
        }
    }


    @Override
    public ViewGroup getContentView() {
        return lockController.getContentView();
    }


    public LockScreenViewController getCurrentView() {
        return lockController.getKeyguardController();
    }


    @Override
    public void addView(BaseViewController view) {
        // The view is added to the delegate before notifyTopViewChanged runs, so it already counts
        // as a candidate for the top view. Every view passed here must also be a BundleObserver,
        // or the cast throws.
        lockController.addView(view);
        notifyTopViewChanged();
        addObserver((BundleObserver) view);
    }

    @Override
    public void removeView(BaseViewController view) {
        // The view is removed before the top view is recomputed, so the view that was below it can
        // become the top.
        lockController.removeView(view);
        notifyTopViewChanged();
        removeObserver((BundleObserver) view);
    }

    @Override
    public void updateView(BaseViewController view) {
        lockController.updateView(view);
    }


    @Override
    public Map<String, BaseViewController> getViews() {
        return lockController.getActiveCallbacks();
    }


    @Override
    public Handler getHandler() {
        return lockController.getHandler();
    }


    public void clearViews() {
        lockController.destroy();
    }


    public void clearState() {
        lockController.clearPendingCallbacks();
    }


    @Override
    public boolean isShowing() {
        return lockController.isShowing();
    }

    /**
     * True while the proximity sensor reports the screen covered.
     */
    @Override
    public boolean isTouchBlocked() {
        return lockController.isUnlocked();
    }

    public boolean isClickBlocked() {
        return isTouchBlocked();
    }

    public boolean isBusy() {
        return isTouchBlocked();
    }

    public void setMode(int mode) {
        lockController.setBrightness(mode);
    }

    @Override
    public void refresh() {
        lockController.refresh();
    }

    /**
     * Opens the camera the way the lock screen's own camera gesture does.
     */
    @Override
    public void openCamera() {
        LockScreenViewController view = getCurrentView();
        if (view != null) {
            view.collapse();
        }
    }

    /**
     * The wallpaper the lock screen shows, or null when none is selected.
     */
    @Override
    public Wallpaper getWallpaper() {
        return LockerSettings.getSelectedWallpaper();
    }

    public void showNotification(Notification notification) {
        lockController.showNotification(notification);
    }

    /**
     * Treats the last key in the delegate map's iteration order as the top view, and posts a
     * ToggleEvent that is true when that view is not a LockScreenViewController. For keys lock
     * then dialog, where dialog is another controller, it posts true; with only lock it posts
     * false; an empty map posts nothing.
     */
    private void notifyTopViewChanged() {
        if (lockController != null) {
            Map<String, BaseViewController> viewMap = lockController.getActiveCallbacks();
            Iterator<String> keys = viewMap.keySet().iterator();

            ArrayList<String> keyList = new ArrayList<>();
            while (keys.hasNext()) {
                String key = keys.next();
                keyList.add(key);
            }
            if (keyList.size() > 0) {
                String topKey = keyList.get(keyList.size() - 1);
                BaseViewController viewController = viewMap.get(topKey);
                if (viewController != null) {
                    BusProvider.getBus().post(new ToggleEvent(!(viewController instanceof LockScreenViewController)));
                }
            }


        }

    }


    public enum LockState2 {
        UNLOCKED, LOCKED, PAUSED;
    }

    /**
     * These values travel in dispatched bundles under the extra_observe_type key.
     */
    public enum ObserveType {
        POWER_KEY_LONG_CLICK,
        AUTH_RESULT,
        WALLPAPER_CHNAGED,
        DESCRIPTION_CHANGED,
        LAYOUT_CHANGED,
        RED_PACKET,
    }


}

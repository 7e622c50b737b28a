/*
 * Reacts to proximity sensor changes for a KeyguardViewController by scheduling its
 * proximityRunnable and wakeRunnable on the controller's handler 500 ms later. Each event first
 * cancels both runnables, so at most one of each stays pending. Which ones are posted depends on
 * whether the screen is on and on two LockerSettings wake-up flags.
 */
package com.drarivo.suite.lockscreen;

import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ProximitySensorManager;

class KeyguardProximityListener implements ProximitySensorManager.ProximityListener {

    final KeyguardViewController activity;

    KeyguardProximityListener(KeyguardViewController activity) {
        this.activity = activity;
    }

    @Override
    public void onProximityChanged(boolean unlocked) {
        // Events are ignored while the content view is missing or not attached to a parent.
        if (activity.contentView != null && activity.contentView.getParent() != null) {
            activity.unlocked = unlocked;
            activity.getHandler().removeCallbacks(activity.proximityRunnable);
            activity.getHandler().removeCallbacks(activity.wakeRunnable);
            // With the screen on, only proximityRunnable is scheduled, and only when unlocked is
            // false.
            if (activity.powerManager.isScreenOn()) {
                if (!activity.unlocked) {
                    activity.getHandler().postDelayed(activity.proximityRunnable, 500);
                }
            } else {
                if (LockerSettings
                        .isSmartWakeUpScreenIfHasMsg()
                        && LockerSettings
                        .isWakeUpScreenWhenReceiveMsg()) {
                    if (!activity.unlocked) {
                        if (activity.wakeOnNotify) {
                            activity
                                    .getHandler()
                                    .postDelayed(activity.wakeRunnable, 500);
                        }
                        activity.getHandler().postDelayed(
                                activity.proximityRunnable, 500);
                    }
                } else if (LockerSettings
                        .isSmartWakeUpScreenIfHasMsg()) {
                    // With only smart wake-up on, an unlocked=true event just sets
                    // screenOnPending; the next unlocked=false event posts wakeRunnable only if
                    // that flag was set and wakeOnNotify is true, then clears the flag. For
                    // example, true then false with wakeOnNotify posts the wake.
                    if (activity.unlocked) {
                        activity.screenOnPending = true;
                    } else {
                        if (activity.screenOnPending && activity.wakeOnNotify) {
                            activity
                                    .getHandler()
                                    .postDelayed(activity.wakeRunnable, 500);
                        }
                        activity.screenOnPending = false;
                        activity.getHandler().postDelayed(
                                activity.proximityRunnable, 500);
                    }
                } else {
                    // When smart wake-up is off, proximityRunnable is posted on every event, and
                    // wakeRunnable only when unlocked is false and wakeOnNotify is true.
                    if (!activity.unlocked && activity.wakeOnNotify) {
                        activity.getHandler().postDelayed(activity.wakeRunnable, 500);
                    }
                    activity.getHandler().postDelayed(activity.proximityRunnable, 500);
                }
            }
        }
    }

}

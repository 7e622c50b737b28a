/*
 * Opens the settings screen on its Wallpaper tab from the lock screen. If a password is required,
 * it stores a WallpaperPendingAction and starts the unlock swipe. Otherwise it sends the lock task
 * to the back, starts the screen and unlocks.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.Intent;

import com.drarivo.suite.lockscreen.activity.SettingsActivity;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;

class OpenWallpaperSettingsRunnable implements Runnable {
    final LockScreenViewController controller;

    OpenWallpaperSettingsRunnable(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void run() {
        Intent intent = new Intent(controller.getContext(), SettingsActivity.class);
        // NEW_TASK allows starting from a context that is not an Activity; NO_ANIMATION suppresses
        // the transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // This extra carries the Wallpaper tab value to SettingsActivity.
        intent.putExtra("extra_action_show_fragment", SettingsActivity.Tab.Wallpaper);
        IntentFlagUtils.addFlags(controller.getContext(), intent);

        // The intent is complete before this check, so the pending action and the direct launch
        // use the same extras and flags.
        if (LockPolicyUtils.isPasswordRequired()) {
            controller.hasPendingAd = true;
            controller.pendingAction = new WallpaperPendingAction(this, intent);
            controller.unlockSwipeView.start();
        } else {
            if (controller.getHost().getActivity() != null) {
                controller.getHost().getActivity().moveTaskToBack(false);
            }
            controller.getContext().startActivity(intent);
            controller.getHost().unlock();
        }
    }
}

/*
 * Opens the red packet settings screen from the lock screen. If a password is required, it stores
 * a RedPacketPendingAction and starts the unlock swipe. Otherwise it sends the lock task to the
 * back, starts the screen and unlocks.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.Intent;

import com.drarivo.suite.lockscreen.activity.SettingRedPacketActivity;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;

class OpenRedPacketSettingsRunnable implements Runnable {
    final LockScreenViewController controller;

    OpenRedPacketSettingsRunnable(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void run() {
        Intent intent = new Intent(controller.getContext(), SettingRedPacketActivity.class);
        // NEW_TASK allows starting from a context that is not an Activity; NO_ANIMATION suppresses
        // the transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        IntentFlagUtils.addFlags(controller.getContext(), intent);
        // The intent is fully built before the branch, so the deferred action launches it with the
        // same flags.
        if (LockPolicyUtils.isPasswordRequired()) {
            controller.hasPendingAd = true;
            controller.pendingAction = new RedPacketPendingAction(this, intent);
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

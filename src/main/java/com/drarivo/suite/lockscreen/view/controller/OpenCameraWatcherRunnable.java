/*
 * Opens the camera from the lock screen by one of three paths. With usage access, it launches the
 * camera, has CameraWatcher schedule hiding and watching, and pauses the lock state manager.
 * Without usage access, a required password defers the launch to a CameraPendingAction and starts
 * the unlock swipe; if no password is required, it launches and unlocks at once.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.Intent;

import com.garvinex.suite.utils.app.PackageUtils;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.utils.CameraWatcher;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;

class OpenCameraWatcherRunnable implements Runnable {
    final LockScreenViewController controller;

    OpenCameraWatcherRunnable(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void run() {
        if (controller.getHost().getActivity() != null) {
            controller.getHost().getActivity().moveTaskToBack(false);
        }
        final CameraWatcher watcher = new CameraWatcher(controller.getContext());
        // The second argument is passed as false; the usage-access result alone picks the watcher
        // path over the unlock path.
        if (PackageUtils.hasUsageAccess(controller.getContext(), false)) {
            Intent intent = watcher.createCameraIntent();
            controller.getContext().startActivity(intent);
            watcher.scheduleHide();
            // Both schedules use the same watcher, and scheduleWatch receives the intent that was
            // just started.
            watcher.scheduleWatch(intent);
            ((NiceLockApplication) controller.getContext().getApplicationContext()).getLockStateManager().pause();
        } else {
            final Intent intent = watcher.createCameraIntent();
            if (LockPolicyUtils.isPasswordRequired()) {
                // These are set before start(), and CameraPendingAction.onDismissed clears
                // hasPendingAd again if the unlock is abandoned.
                controller.hasPendingAd = true;
                controller.pendingAction = new CameraPendingAction(this, intent);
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
}

/*
 * Drives the lock screen while the unlock swipe moves. It enables or disables swiping at start,
 * switches between the resting state and the unlock guide, and fades the overlay widgets in step
 * with swipe progress. The blurred wallpaper is moved the opposite way through the controller's
 * interpolator. A scroll back to position 0 schedules a description refresh and marks the unlock
 * tip as done.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.custom.SwipeListener;

class SwipeUnlockListener implements SwipeListener {

    final LockScreenViewController controller;

    SwipeUnlockListener(LockScreenViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onStart() {
        // Outside anti-mistake-touch mode, with the host policy check also false, swiping is
        // switched off and nothing else happens; otherwise the arrow is shown, the guide stopped
        // and the view resumed.
        if (!controller.antiMistakeTouchMode && !LockPolicyUtils.checkAntiMistakeTouch(controller.getHost())) {
            controller.unlockSwipeView.setSwipeEnabled(false);
        } else {
            if (controller.unlockGuideView != null) {
                controller.unlockGuideView.setUnLockArrowStableVisibility(View.VISIBLE);
            }
            controller.stopUnlockGuide();
            controller.lockScreenView.onResume();
        }
    }

    @Override
    public void onScrolled(int position, int offset) {
        controller.lockScreenView.setStartingDateTransAnimation(true);
        // Position 0 marks the unlock tip done and turns on featureEnabled; other positions only
        // drive the animation stage, and only while the screen is interactive.
        if (position == 0) {
            controller.scheduleDescriptionRefresh();
            controller.featureEnabled = true;
            LockerSettings.setUnlockTipsDone();
        } else if (controller.isScreenInteractive()) {
            controller.lockScreenView.setAnimationStage(offset);
        }
    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void onOpened() {
        controller.lockScreenView.setStartingDateTransAnimation(false);
        if (controller.unlockGuideView != null) {
            controller.unlockGuideView.setUnLockArrowStableVisibility(View.GONE);
        }
        controller.startUnlockGuide();
    }

    @Override
    public void onProgress(float offset) {
        // Only leftward or negative progress fades content; any positive offset is treated as 0,
        // so alpha stays 1.
        if (offset > 0) {
            offset = 0;
        }
        // Alpha falls twice as fast as the offset and is clamped to 0..1, e.g. offset -0.25 gives
        // 0.5 and offset -0.5 or beyond gives 0.
        float alpha = Math.max(0.0f, Math.min(1.0f, 1.0f - 2.0f * Math.abs(offset)));
        controller.notificationView.setAlpha(alpha);
        controller.smartStartButton.setAlpha(alpha);
        controller.redPacketButton.setAlpha(alpha);
        controller.lockerNewsButton.setAlpha(alpha);
        // Tip boxes already marked shown are left alone, so their alpha does not come back as the
        // swipe changes.
        if (!controller.smartStartTipsShown) {
            controller.smartStartTipsBox.setAlpha(alpha);
        }
        if (!controller.newsTipsShown) {
            controller.lockerNewsTipsBox.setAlpha(alpha);
        }
        // The new-user guide box is the only tip box null-checked here, so it may be absent.
        if (!controller.newUserGuideShown && controller.newUserGuideBox != null) {
            controller.newUserGuideBox.setAlpha(alpha);
        }
        if (controller.controlPanelController != null) {
            controller.controlPanelController.setPanelAlpha(alpha);
        }
        // Blur alpha is one minus the interpolated content alpha, so the blur moves opposite to
        // the widgets; when blurShown is set it is left as it is.
        if (!controller.blurShown) {
            controller.blurredWallpaperImage
                    .setAlpha(1f - LockScreenViewController.ACCELERATE_INTERPOLATOR.getInterpolation(alpha));
        }
        // pendingRefresh is passed through so the lock screen view can apply the refresh scheduled
        // at position 0 during the transition.
        controller.lockScreenView.setTransitionProgress(offset, alpha, controller.pendingRefresh);
    }

    @Override
    public void onDismiss() {
        // Same reset as onOpened except the unlock guide is not started again.
        controller.lockScreenView.setStartingDateTransAnimation(false);
        if (controller.unlockGuideView != null) {
            controller.unlockGuideView.setUnLockArrowStableVisibility(View.GONE);
        }
    }
}

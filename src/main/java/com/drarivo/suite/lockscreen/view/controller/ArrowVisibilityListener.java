/*
 * Hides the unlock guide's arrow while the music controller is showing and shows it again when it
 * hides. Nothing happens if the controller has no guide view.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.view.musiccontroller.MusicControllerView;

class ArrowVisibilityListener implements MusicControllerView.StateObserver {
    final LockScreenViewController owner;

    ArrowVisibilityListener(LockScreenViewController controller) {
        owner = controller;
    }

    @Override
    public void onShowStateChanged(boolean showing) {
        if(showing) {
            if(owner.unlockGuideView != null)
                owner.unlockGuideView.setUnLockArrowVisibility(View.GONE);
        } else if(owner.unlockGuideView != null)
            owner.unlockGuideView.setUnLockArrowVisibility(View.VISIBLE);
    }
}

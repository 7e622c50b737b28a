/*
 * Handles a long press by opening either the news view or a floating action menu at the press
 * point. Presses are ignored while the control panel is visible, while the swipe view is dragging,
 * settling or unlocking, or while ModeTouchListener reports a finger down. The menu is inflated
 * from its stub on first use and kept in the controller. Its show step is posted to the menu view,
 * not run inline.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.PointF;
import android.view.ViewStub;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.view.custom.FloatingActionMenuView;
import com.drarivo.ui.gesture.TapGestureDetector;

class LongPressListener implements TapGestureDetector.TapListener {
    final LockScreenViewController owner;

    LongPressListener(LockScreenViewController controller) {
        owner = controller;
    }

    @Override
    public void onTap(PointF point) {
        if((owner.controlPanelController != null && owner.controlPanelController.isPanelVisible())
                || owner.unlockSwipeView.isDragging() || owner.unlockSwipeView.isSettling() || owner.unlockSwipeView.isUnlocking())
            return;
        else if(owner.touchInProgress)
            return;

        // Nothing opens unless anti-mistake-touch mode is on or the policy check passes for the
        // host.
        if (owner.antiMistakeTouchMode || LockPolicyUtils.checkAntiMistakeTouch(owner.getHost())) {
            owner.unlockSwipeView.performHapticFeedback(1, 3);
            // The swipe in progress is cancelled before either view opens.
            owner.unlockSwipeView.cancelSwipe();
            // A switch value of exactly 1 leads to the news view, and any other value opens the
            // floating menu.
            if (LockerSettings.getLockerLongWallpaperSwitch() == 1) {
                // The upgrade warning is one-shot because the flag is cleared before the toast
                // shows.
                if (LockerSettings.isNeedWarnUserCircularMenu()) {
                    LockerSettings.setNeedWarnUserCircularMenu(false);
                    ToastUtils.showToast(R.string.lock_screen_long_press_upgrade_warn, 1L);
                }
                MobclickAgent.onEvent(owner.getContext(), "LockerNewsEnterViaLongPress");
                owner.showLockerNews();
            } else {
                MobclickAgent.onEvent(owner.getContext(), "LongClickToOpenFloatingActionMenu");
                // Inflating a ViewStub replaces it in the layout, so this runs once and the menu
                // is reused afterwards.
                if(owner.floatingActionMenu == null) {
                    ViewStub floatingMenuStub = (ViewStub)owner.rootView.findViewById(R.id.floating_menu_container_box);
                    owner.floatingActionMenu = (FloatingActionMenuView)floatingMenuStub.inflate();
                    owner.floatingActionMenu.buildMenu();
                    owner.floatingActionMenu.setOperateLockScreenViewListener(owner);
                }
                // The love state is refreshed on every press, since the current wallpaper may have
                // changed since the last one.
                owner.floatingActionMenu.updateLoveState(owner.currentWallpaper);
                owner.floatingActionMenu.post(new ShowMenuTask(this, point));
            }
        }
    }

}

/*
 * Handles taps on the New Year picture. A tap is dropped when ClickThrottle reports a rapid click
 * (threshold 800), when the lock-state manager blocks clicks, or while a bounce runs. Otherwise
 * the bounce starts, an analytics event is logged and sound id 3 is played.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.NiceLockApplication;

class SheepClickListener implements View.OnClickListener {

    private final NewYearThemeView owner;

    SheepClickListener(NewYearThemeView newYearThemeView) {
        owner = newYearThemeView;
    }

    @Override
    public void onClick(View v) {
        if(ClickThrottle.isRapidClick(800)){
            return;
        }
        // The owner's context must be the NiceLockApplication instance; any other context makes
        // this cast throw.
        if (((NiceLockApplication) owner.getContext()).getLockStateManager().isClickBlocked()) {
            return;
        }
        if (owner.isAnimating) {
            return;
        }
        owner.bounceSheep();
        MobclickAgent.onEvent(owner.getContext(), "ClickLockScreenNewYearThemeSheepImg");
        owner.soundPlayer.playSound(3, 0);
    }

}

/*
 * Starts a boost when the booster is tapped. Rapid clicks are ignored, and so is any tap while a
 * boost is still running. Otherwise it fills the progress bar to 1 over 300 ms and continues in
 * BoosterAnimEndListener.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.ClickThrottle;

class BoosterClickListener implements View.OnClickListener {
    final ControlPanelFragment owner;
    final View view;

    BoosterClickListener(ControlPanelFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // The flag stays true until ProgressAnimListener clears it at the very end of the chain.
        if (owner.boosterAnimating) {
            return;
        }
        MobclickAgent.onEvent(owner.getContext(), "ControlPanelBooster");

        owner.boosterAnimating = true;
        owner.animateProgress(owner.boosterProgressBar, 1f, 300, false,
                new BoosterAnimEndListener(this));
    }
}

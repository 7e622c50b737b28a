package com.drarivo.suite.lockscreen.view.controlpanel;

import android.content.Intent;
import android.view.View;

import com.drarivo.suite.lockscreen.view.controller.DismissableController;

class ExitAnimationCallback implements DismissableController.DismissListener {
    final ControlPanelBaseView owner;
    final Intent intent;

    ExitAnimationCallback(final ControlPanelBaseView owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    /**
     * Runs when the dismiss goes ahead. It hides the menu and starts the intent, and only logs a
     * failure.
     */
    @Override
    public void onProceed() {
        if (owner.operateListener != null) {
            owner.operateListener.hideMenu();
        }

        try {
            if (intent != null) {
                owner.getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the alpha cleared in onLaunchIntent and refreshes the tip bubble after 600 ms.
     * The menu is shown again even when the panel is not visible.
     */
    @Override
    public void onDismissed() {
        if (owner.getVisibility() == View.VISIBLE) {
            owner.setAlpha(1);

            owner.getHandler().postDelayed(new ScrollPercentTask(this), 600);
        }

        if (owner.operateListener != null) {
            owner.operateListener.showMenu();
        }
    }
}

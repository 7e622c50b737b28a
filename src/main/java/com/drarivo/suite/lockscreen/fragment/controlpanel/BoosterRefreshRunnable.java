/*
 * Re-reads available memory unless the fragment has set boosterCancelled, then posts
 * BoosterRefreshViewUpdater to redraw; boosterMax is not read again and keeps the total already
 * stored in the fragment.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.garvinex.suite.utils.process.ProcessUtil;

class BoosterRefreshRunnable implements Runnable {

    BoosterRefreshRunnable(final ControlPanelFragment controlPanelFragment) {
        owner = controlPanelFragment;
    }

    @Override
    public void run() {
        if (!owner.boosterCancelled) {
            if (owner.isRecent(owner.startTime)) {
                // While isRecent holds, the shown value may only go down
                owner.boosterEnd = ProcessUtil.getAvailableMemory(owner.getContext());
                final float val = owner.calcBoosterRatio(owner.boosterEnd, owner.boosterMax);
                // Keeps the smaller value: a shown 0.62 with a new 0.70 stays 0.62, while a new
                // 0.55 replaces it.
                owner.boosterValue = val >= owner.boosterValue ? owner.boosterValue : val;

            } else {
                owner.boosterEnd = ProcessUtil.getAvailableMemory(owner.getContext());
                owner.boosterValue = owner.calcBoosterRatio(owner.boosterEnd, owner.boosterMax);
            }
            owner.getHandler().post(new BoosterRefreshViewUpdater(this));
        }
    }

    final ControlPanelFragment owner;
}

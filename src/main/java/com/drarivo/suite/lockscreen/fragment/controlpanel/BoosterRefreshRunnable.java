package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.garvinex.suite.utils.process.ProcessUtil;

/**
 * Re-reads available memory unless boosterPaused is set. It keeps the memoryTotal stored by
 * BoosterLoadRunnable.
 */
class BoosterRefreshRunnable implements Runnable {

    BoosterRefreshRunnable(final ControlPanelFragment controlPanelFragment) {
        owner = controlPanelFragment;
    }

    @Override
    public void run() {
        if (!owner.boosterPaused) {
            if (ControlPanelFragment.isRecent(owner, owner.lastSeenTime)) {
                // While isRecent holds, the shown value may only go down
                owner.availableMemory = ProcessUtil.getAvailableMemory(owner.getContext());
                final float val = ControlPanelFragment.calcBoosterRatio(owner, owner.availableMemory, owner.memoryTotal);
                // For example, shown 0.40 with a new 0.55 keeps 0.40, while a new 0.30 replaces
                // it.
                owner.boosterValue = val >= owner.boosterValue ? owner.boosterValue : val;

            } else {
                // Otherwise the new ratio is taken as is, whether up or down.
                owner.availableMemory = ProcessUtil.getAvailableMemory(owner.getContext());
                owner.boosterValue = ControlPanelFragment.calcBoosterRatio(owner, owner.availableMemory, owner.memoryTotal);
            }
            owner.getHandler().post(new BoosterRefreshViewUpdater(this));
        }
    }

    final ControlPanelFragment owner;
}

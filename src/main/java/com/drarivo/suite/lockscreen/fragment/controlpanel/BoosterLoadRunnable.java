/*
 * Reads total and available memory, stores them and their calcBoosterRatio result in the fragment,
 * then posts BoosterLoadViewUpdater to the fragment's handler so the views change on that
 * handler's thread.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.garvinex.suite.utils.process.ProcessUtil;

class BoosterLoadRunnable implements Runnable {

    BoosterLoadRunnable(final ControlPanelFragment controlPanelFragment) {
        owner = controlPanelFragment;
    }

    @Override
    public void run() {
        owner.boosterMax = ProcessUtil.getTotalMemory(owner.getContext());
        owner.boosterEnd = ProcessUtil.getAvailableMemory(owner.getContext());
        owner.boosterValue = owner.calcBoosterRatio(owner.boosterEnd, owner.boosterMax);
        owner.getHandler().post(new BoosterLoadViewUpdater(this));
    }

    final ControlPanelFragment owner;
}

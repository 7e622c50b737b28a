/*
 * Sets the txt_step view inside owner.view to the finished-step background. It touches views, so
 * it must run on the UI thread.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.R;

class SetStepFinishedRunnable implements Runnable {
    final UsageAccessClickListener2 owner;

    SetStepFinishedRunnable(UsageAccessClickListener2 usageAccessClickListener2) {
        this.owner = usageAccessClickListener2;
    }

    @Override
    public void run() {
        owner.view.findViewById(R.id.txt_step).setBackgroundResource(R.drawable.firstset_stepbg_finished);
    }
}

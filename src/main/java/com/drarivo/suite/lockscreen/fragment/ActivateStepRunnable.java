/*
 * Swaps the background of the txt_step text view, looked up inside the owning listener's view, to
 * the finished-step drawable whenever it runs.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;

class ActivateStepRunnable implements Runnable {
    final SystemLockSettingsClickListener owner;

    ActivateStepRunnable(SystemLockSettingsClickListener owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        ((TextView) owner.view.findViewById(R.id.txt_step)).setBackgroundResource(R.drawable.firstset_stepbg_finished);
    }
}

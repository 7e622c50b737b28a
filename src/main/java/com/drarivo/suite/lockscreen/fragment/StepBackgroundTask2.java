/*
 * Sets the finished-step background on the txt_step TextView found in the owning
 * FlymeAutoStartStepClickListener's view, which must already contain that id.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;

class StepBackgroundTask2 implements Runnable {

    StepBackgroundTask2(final FlymeAutoStartStepClickListener flymeAutoStartStepClickListener) {
        owner = flymeAutoStartStepClickListener;
    }

    @Override
    public void run() {
        ((TextView) owner.view.findViewById(R.id.txt_step)).setBackgroundResource(R.drawable.firstset_stepbg_finished);
    }

    final FlymeAutoStartStepClickListener owner;
}

/*
 * Looks up the txt_step label in GuideWindowClickListener's view and switches its background to
 * the finished-step drawable.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;

class StepBackgroundTask implements Runnable {
    final GuideWindowClickListener owner;

    StepBackgroundTask(GuideWindowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TextView textStep = (TextView) owner.view.findViewById(R.id.txt_step);
        textStep.setBackgroundResource(R.drawable.firstset_stepbg_finished);
    }
}

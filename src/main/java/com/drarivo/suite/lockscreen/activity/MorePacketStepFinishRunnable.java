/*
 * Posted 800 ms after the more-packet tap, it sets the row's txt_step background to the finished
 * drawable.
 */
package com.drarivo.suite.lockscreen.activity;

import com.drarivo.suite.lockscreen.R;

class MorePacketStepFinishRunnable implements Runnable {

    final MorePacketStepClickListener owner;

    MorePacketStepFinishRunnable(MorePacketStepClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        owner.view.findViewById(R.id.txt_step).setBackgroundResource(R.drawable.settings_red_finished);
    }
}

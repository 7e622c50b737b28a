/*
 * Deferred screen-off delivery posted by ScreenReceiver: after the delay it forwards a SCREEN_OFF
 * text event to the controller unless the audio mode has switched to in-communication.
 */
package com.drarivo.suite.lockscreen.receiver;

import android.media.AudioManager;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.bus.event.TextEvent;

/*package*/
class ScreenOffTask implements Runnable {
    final AudioManager audioManager;
    final LockScreenController lockController;
    final ScreenReceiver screenReceiver;

    ScreenOffTask(ScreenReceiver screenReceiver, AudioManager audioManager, LockScreenController lockController) {
        this.screenReceiver = screenReceiver;
        this.audioManager = audioManager;
        this.lockController = lockController;
    }

    @Override
    public void run() {
        // The mode is read again when the task runs, since a call may have started during the
        // delay.
        if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
            lockController.onTextEvent(new TextEvent("android.intent.action.SCREEN_OFF"));
        }
    }

}

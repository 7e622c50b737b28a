/*
 * Runnable that pauses the owner's lock controller, passing the activity the owner holds when the
 * task runs.
 */
package com.drarivo.suite.lockscreen;

class PauseTask implements Runnable {
    final LockScreenController owner;

    PauseTask(LockScreenController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.lockController.pause(owner.getActivity());
    }
}

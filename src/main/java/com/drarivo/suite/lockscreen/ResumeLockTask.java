/*
 * Runnable that asks the owner's lock controller to show itself again when the task runs.
 */
package com.drarivo.suite.lockscreen;

class ResumeLockTask implements Runnable {
    final LockScreenController owner;

    ResumeLockTask(LockScreenController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.lockController.show();
    }
}

/*
 * Runnable that unlocks through the owner's lock controller; the animated flag is fixed at
 * construction, while the activity is read only when the task runs.
 */
package com.drarivo.suite.lockscreen;

class UnlockTask implements Runnable {
    final LockScreenController owner;
    final boolean animated;

    UnlockTask(LockScreenController owner, boolean animated) {
        this.owner = owner;
        this.animated = animated;
    }

    @Override
    public void run() {
        owner.lockController.onUnlock(owner.getActivity(), animated);
    }
}

package com.drarivo.suite.lockscreen;

/**
 * Runs the controller unlock on its handler. The activity may be null once the weak reference is
 * cleared.
 */
class UnlockTask implements Runnable {
    final LockStateManager owner;
    final boolean animated;

    UnlockTask(LockStateManager owner, boolean animated) {
        this.owner = owner;
        this.animated = animated;
    }

    @Override
    public void run() {
        owner.lockController.unlock(owner.getActivity(), animated);
    }
}

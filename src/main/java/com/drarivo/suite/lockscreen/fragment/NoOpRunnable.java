/*
 * Runnable that NotifyBoxClickListener posts to the fragment handler; its run body is empty.
 */
package com.drarivo.suite.lockscreen.fragment;

class NoOpRunnable implements Runnable {
    final NotifyBoxClickListener parent;

    NoOpRunnable(NotifyBoxClickListener parent) {
        this.parent = parent;
    }

    public void run() {
    }
}

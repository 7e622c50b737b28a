package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

/**
 * Wraps AppSettings2.unlockTheme15 so it can run as a Runnable.
 */
class TaskRunnableFive implements Runnable {
    final LayoutSelectFragment fragment;

    TaskRunnableFive(LayoutSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppSettings2.unlockTheme15();
    }
}

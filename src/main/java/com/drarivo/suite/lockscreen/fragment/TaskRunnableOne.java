package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

/**
 * Wraps AppSettings2.unlockTheme5 so it can run as a Runnable.
 */
class TaskRunnableOne implements Runnable {
    final LayoutSelectFragment fragment;

    TaskRunnableOne(LayoutSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppSettings2.unlockTheme5();
    }
}

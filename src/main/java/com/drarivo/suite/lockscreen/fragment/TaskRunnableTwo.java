package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

/**
 * Wraps AppSettings2.unlockTheme12 so it can run as a Runnable.
 */
class TaskRunnableTwo implements Runnable {
    final LayoutSelectFragment fragment;

    TaskRunnableTwo(LayoutSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppSettings2.unlockTheme12();
    }
}

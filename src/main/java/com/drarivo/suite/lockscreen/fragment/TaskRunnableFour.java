package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

/**
 * Wraps AppSettings2.unlockTheme14 so it can run as a Runnable.
 */
class TaskRunnableFour implements Runnable {
    final LayoutSelectFragment fragment;

    TaskRunnableFour(LayoutSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppSettings2.unlockTheme14();
    }
}

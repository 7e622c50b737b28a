package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

/**
 * Wraps AppSettings2.unlockTheme13 so it can run as a Runnable.
 */
class TaskRunnableThree implements Runnable {
    final LayoutSelectFragment fragment;

    TaskRunnableThree(LayoutSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppSettings2.unlockTheme13();
    }
}

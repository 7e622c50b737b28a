/*
 * Stores theme 16's unlock in settings on the fragment's background executor, after unlockTheme
 * has cleared its in-memory needAd flag.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

class UnlockTheme16Task implements Runnable {
    final LayoutSelectFragment fragment;

    UnlockTheme16Task(LayoutSelectFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
            AppSettings2.unlockTheme16();
    }
}

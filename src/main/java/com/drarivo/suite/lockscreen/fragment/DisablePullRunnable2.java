/*
 * Main-thread step posted by ParseResponseRunnable when the server reports no further pages; it
 * turns off both pull gestures.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DisablePullRunnable2 implements Runnable {
    final ParseResponseRunnable parent;

    DisablePullRunnable2(ParseResponseRunnable p) {
        this.parent = p;
    }

    @Override
    public void run() {
        parent.callback.fragment.refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
    }
}

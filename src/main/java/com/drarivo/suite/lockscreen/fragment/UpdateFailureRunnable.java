/*
 * Posted after a failed upgrade check; it hides the progress spinner and shows the arrow again, so
 * a new check can start.
 */
package com.drarivo.suite.lockscreen.fragment;

class UpdateFailureRunnable implements Runnable {
    final UpdateCheckCallback parent;

    UpdateFailureRunnable(UpdateCheckCallback parent) {
        this.parent = parent;
    }

    public void run() {
        this.parent.outer.outer.updateProgress.setVisibility(8);
        this.parent.outer.outer.updateArrow.setVisibility(0);
    }
}

/*
 * Ends a boost when the final progress animation stops. It clears the owner's boosterAnimating
 * flag so a new boost can start, then reports the result.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class ProgressAnimListener extends AnimatorListenerAdapter {
    final ProgressRunnable parent;

    ProgressAnimListener(ProgressRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        parent.parent.parent.parent.parent.clickListener.owner.boosterAnimating = false;
        // parent.parent.parent is the ShowResultRunnable, whose animateBack holds ScanRunnable's
        // skip flag. When that flag is set, no processes were killed, so a fixed toast replaces
        // the memoryDelta tip.
        if (parent.parent.parent.animateBack) {
            ToastUtils.showToast(R.string.booster_best_cleanup);
        } else {
            parent.parent.parent.parent.parent.clickListener.owner.showCleanupTip(parent.parent.parent.parent.parent.clickListener.owner.memoryDelta);
        }
    }
}

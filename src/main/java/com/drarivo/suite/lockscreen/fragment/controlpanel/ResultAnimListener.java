/*
 * Runs when the result arc's sweep ends. It hides the arc, shows the progress bar reset to 0 and
 * posts ProgressRunnable 300 ms later. parent.parent.parent is the BoosterAnimEndListener that
 * started the chain.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ResultAnimListener extends AnimatorListenerAdapter {
    final ShowResultRunnable parent;

    ResultAnimListener(ShowResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        parent.parent.parent.clickListener.owner.boosterArcView.hide();

        parent.parent.parent.clickListener.owner.boosterProgressBar.setVisibility(View.VISIBLE);
        parent.parent.parent.clickListener.owner.boosterProgressBar.setProgress(0);
        parent.parent.parent.clickListener.owner.getHandler().postDelayed(new ProgressRunnable(this), 300);
    }
}

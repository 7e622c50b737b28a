/*
 * Posted 300 ms after the result arc's sweep ends. It colors the score text and the progress bar
 * by the level of boosterTarget and shows the target as a whole percent. It then animates the bar
 * to the target over 800 ms, ending in ProgressAnimListener.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.drarivo.suite.lockscreen.R;

class ProgressRunnable implements Runnable {
    final ResultAnimListener parent;

    ProgressRunnable(ResultAnimListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // parent.parent.parent.parent is the BoosterAnimEndListener, whose click listener leads to
        // the owning fragment. Its boosterTarget was set by ScanRunnable.
        if (parent.parent.parent.parent.clickListener.owner.getBoosterLevel(parent.parent.parent.parent.clickListener.owner.boosterTarget) == ControlPanelFragment.BoosterLevel.GOOD) {
            // A GOOD result increments boosterCounter, and any other level resets it to 0.
            // ScanRunnable adjusts the counter and passes it to shouldShowBooster on the next
            // boost.
            parent.parent.parent.parent.clickListener.owner.boosterCounter++;
            parent.parent.parent.parent.clickListener.owner.boosterScore.setTextColor(parent.parent.parent.parent.clickListener.owner.getContext().getResources().getColor(R.color.booster_good));
            parent.parent.parent.parent.clickListener.owner.boosterProgressBar.setProgressColor(parent.parent.parent.parent.clickListener.owner.getContext().getResources().getColor(R.color.booster_good));
        } else if (parent.parent.parent.parent.clickListener.owner.getBoosterLevel(parent.parent.parent.parent.clickListener.owner.boosterTarget) == ControlPanelFragment.BoosterLevel.WARNING) {
            parent.parent.parent.parent.clickListener.owner.boosterCounter = 0;
            parent.parent.parent.parent.clickListener.owner.boosterScore.setTextColor(parent.parent.parent.parent.clickListener.owner.getContext().getResources().getColor(R.color.booster_warning));
            parent.parent.parent.parent.clickListener.owner.boosterProgressBar.setProgressColor(parent.parent.parent.parent.clickListener.owner.getContext().getResources().getColor(R.color.booster_warning));
        } else {
            parent.parent.parent.parent.clickListener.owner.boosterCounter = 0;
            parent.parent.parent.parent.clickListener.owner.boosterScore.setTextColor(parent.parent.parent.parent.clickListener.owner.getContext().getResources().getColor(R.color.booster_poor));
            parent.parent.parent.parent.clickListener.owner.boosterProgressBar.setProgressColor(parent.parent.parent.parent.clickListener.owner.getContext().getResources().getColor(R.color.booster_poor));
        }

        // The ratio is scaled and rounded to the nearest whole number. For example, a target of
        // 0.456 becomes 46 and the text reads "46%".
        int percent = Math.round(parent.parent.parent.parent.clickListener.owner.boosterTarget * 100);
        parent.parent.parent.parent.clickListener.owner.boosterScore.setText(percent + "%");

        // The bar was reset to 0 by ResultAnimListener before this runs.
        parent.parent.parent.parent.clickListener.owner.animateProgress(parent.parent.parent.parent.clickListener.owner.boosterProgressBar, parent.parent.parent.parent.clickListener.owner.boosterTarget, 800, true,
                new ProgressAnimListener(this));
    }
}

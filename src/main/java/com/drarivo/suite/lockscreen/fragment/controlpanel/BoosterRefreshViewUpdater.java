/*
 * Repeats the gauge update of BoosterLoadViewUpdater for refreshes, so any change to tiers,
 * colours or label format has to be made in both classes.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.drarivo.suite.lockscreen.R;

class BoosterRefreshViewUpdater implements Runnable {

    BoosterRefreshViewUpdater(final BoosterRefreshRunnable boosterRefreshRunnable) {
        owner = boosterRefreshRunnable;
    }

    @Override
    public void run() {
        // Tier order matters: GOOD is tested first, then WARNING, and every other result lands on
        // POOR with its colour and currentLevel.
        if (owner.owner.getBoosterLevel(owner.owner.boosterValue) == ControlPanelFragment.BoosterLevel.GOOD) {
            owner.owner.currentLevel = ControlPanelFragment.BoosterLevel.GOOD;
            owner.owner.boosterScore.setTextColor(owner.owner.getContext().getResources().getColor(R.color.booster_good));
            owner.owner.boosterProgressBar.setProgressColor(owner.owner.getContext().getResources().getColor(R.color.booster_good));
        } else if (owner.owner.getBoosterLevel(owner.owner.boosterValue) == ControlPanelFragment.BoosterLevel.WARNING) {
            owner.owner.currentLevel = ControlPanelFragment.BoosterLevel.WARNING;
            owner.owner.boosterScore.setTextColor(owner.owner.getContext().getResources().getColor(R.color.booster_warning));
            owner.owner.boosterProgressBar.setProgressColor(owner.owner.getContext().getResources().getColor(R.color.booster_warning));
        } else {
            owner.owner.currentLevel = ControlPanelFragment.BoosterLevel.POOR;
            owner.owner.boosterScore.setTextColor(owner.owner.getContext().getResources().getColor(R.color.booster_poor));
            owner.owner.boosterProgressBar.setProgressColor(owner.owner.getContext().getResources().getColor(R.color.booster_poor));
        }

        owner.owner.boosterProgressBar.setProgress(owner.owner.boosterValue);

        // Math.round of the scaled float sets the label: 0.004 scales to 0.4 and shows "0%", while
        // 0.995 scales to 99.5 and shows "100%".
        final int percent = Math.round(owner.owner.boosterValue * 100f);
        owner.owner.boosterScore.setText(percent + "%");
    }

    final BoosterRefreshRunnable owner;
}

/*
 * Colours and fills the booster gauge from the fragment's boosterValue once BoosterLoadRunnable
 * has computed it, and sets currentLevel to the matching tier.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.drarivo.suite.lockscreen.R;

class BoosterLoadViewUpdater implements Runnable {

    BoosterLoadViewUpdater(final BoosterLoadRunnable boosterLoadRunnable) {
        owner = boosterLoadRunnable;
    }

    @Override
    public void run() {
        // getBoosterLevel decides the tier; GOOD is tested first, then WARNING, and any other
        // result falls to POOR, so a new tier would show as POOR until handled here.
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

        // The bar takes the raw value while the label shows it times 100, rounded: 0.456 becomes
        // 45.6, which is shown as "46%".
        owner.owner.boosterProgressBar.setProgress(owner.owner.boosterValue);

        final int percent = Math.round(owner.owner.boosterValue * 100f);
        owner.owner.boosterScore.setText(percent + "%");
    }

    final BoosterLoadRunnable owner;
}

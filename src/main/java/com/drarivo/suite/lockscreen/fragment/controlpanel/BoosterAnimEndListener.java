/*
 * Runs when the booster's first progress fill finishes. It hands the memory scan to the owner's
 * executor, then swaps the progress bar for a colored arc. It also schedules the progress bar to
 * be hidden and the spinner to start. Every field it reads or writes lives on the owning fragment,
 * which it reaches through the click listener that created it.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.drarivo.suite.lockscreen.R;

class BoosterAnimEndListener extends AnimatorListenerAdapter {
    final BoosterClickListener clickListener;

    BoosterAnimEndListener(BoosterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The scan is submitted before the UI work below, so it runs while the arc is being set
        // up. It posts its own result back later through the owner's handler.
        clickListener.owner.executor.execute(new ScanRunnable(this));

        clickListener.owner.boosterArcView.show();
        // The arc's palette follows the level of the value shown before this scan. GOOD and
        // WARNING have their own colors, and any other level falls through to the poor colors.
        if (clickListener.owner.getBoosterLevel(clickListener.owner.boosterValue) == ControlPanelFragment.BoosterLevel.GOOD) {
            clickListener.owner.boosterArcView.setProgressBackgroundColor(clickListener.owner.getContext().getResources().getColor(R.color.booster_good));
            clickListener.owner.boosterArcView.setProgressBackgroundShaderColor(clickListener.owner.getContext().getResources().getColor(R.color.booster_good),
                    clickListener.owner.getContext().getResources().getColor(R.color.booster_good_50),
                    clickListener.owner.getContext().getResources().getColor(R.color.booster_good_1));

        } else if (clickListener.owner.getBoosterLevel(clickListener.owner.boosterValue) == ControlPanelFragment.BoosterLevel.WARNING) {
            clickListener.owner.boosterArcView.setProgressBackgroundColor(clickListener.owner.getContext().getResources().getColor(R.color.booster_warning));
            clickListener.owner.boosterArcView.setProgressBackgroundShaderColor(clickListener.owner.getContext().getResources().getColor(R.color.booster_warning),
                    clickListener.owner.getContext().getResources().getColor(R.color.booster_warning_50),
                    clickListener.owner.getContext().getResources().getColor(R.color.booster_warning_1));
        } else {
            clickListener.owner.boosterArcView.setProgressBackgroundColor(clickListener.owner.getContext().getResources().getColor(R.color.booster_poor));
            clickListener.owner.boosterArcView.setProgressBackgroundShaderColor(clickListener.owner.getContext().getResources().getColor(R.color.booster_poor),
                    clickListener.owner.getContext().getResources().getColor(R.color.booster_poor_50),
                    clickListener.owner.getContext().getResources().getColor(R.color.booster_poor_1));
        }

        // The arc is reset to a length of 90 starting at 270 degrees and then hidden.
        // ShowResultRunnable makes it visible again and sets the same rotation before sweeping it.
        clickListener.owner.boosterArcView.setLength(90);
        clickListener.owner.boosterArcView.setRotation(270);
        clickListener.owner.boosterArcView.setVisibility(View.GONE);
        clickListener.owner.boosterRotationImage.setVisibility(View.GONE);

        // Hiding the progress bar and starting the rotation happen 100 ms later on the handler's
        // thread, not inside this callback.
        clickListener.owner.getHandler().postDelayed(new HideProgressRunnable(this), 100);
    }
}

/*
 * Handles the three outcomes of the contribution check view. Continue opens the enter activity
 * with CLEAR_TOP, and back cancels the contribution. Cancel fades out the content's blur and
 * slides the check view back in. It also cross-fades the back view out and the content's other box
 * in. ContributeFadeListener finishes that cross-fade by hiding the back view and making the box
 * visible.
 */
package com.drarivo.suite.lockscreen.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;

import com.drarivo.suite.lockscreen.view.wallpaper.contribute.WallpaperContributeCheckViewController;

class WallpaperContributeCallback implements WallpaperContributeCheckViewController.CheckListener {
    final WallpaperContributeActivity activity;

    WallpaperContributeCallback(WallpaperContributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContinue() {
        final Intent intent = new Intent(activity, WallpaperContributeEnterActivity.class);
        // CLEAR_TOP reuses an enter activity already in the task and removes the activities above
        // it, instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void onCancel() {
        // Each controller is checked separately, so cancel works with either one missing; with no
        // content controller there is no blur fade and no cross-fade.
        if (activity.contentController != null) {
            activity.contentController.fadeOutBlur();
            showCancelAnimation();
        }
        if (activity.checkController != null) {
            activity.checkController.slideIn();
        }
    }

    @Override
    public void onBack() {
        activity.cancelContribute();
    }

    private void showCancelAnimation() {
        if (activity.contentController != null) {
            final View anchor = activity.contentController.getOtherBox();

            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(activity.backController.getView(), "alpha", 1f, 0f);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(anchor, "alpha", 0f, 1f);
            animatorSet.setDuration(300L);

            // The anchor starts at zero alpha, and both views are made visible before starting, so
            // the fade-in doesn't flash at full opacity.
            anchor.setAlpha(0f);
            activity.backController.getView().setVisibility(View.VISIBLE);
            anchor.setVisibility(View.VISIBLE);

            // fadeIn is scheduled after both a short delay step and fadeOut, so the box appears
            // only once the back view has faded.
            animatorSet.play(fadeIn).after(30).after(fadeOut);
            animatorSet.addListener(new ContributeFadeListener(this, anchor));
            animatorSet.start();
        }
    }
}

/*
 * Completes the cancel cross-fade built in WallpaperContributeCallback. When the animator ends,
 * the back view, already faded to zero alpha, is removed from layout and the anchor that faded in
 * is made visible.
 */
package com.drarivo.suite.lockscreen.activity;

import android.animation.Animator;
import android.view.View;

class ContributeFadeListener implements Animator.AnimatorListener {
    final WallpaperContributeCallback owner;
    final View view;

    ContributeFadeListener(WallpaperContributeCallback owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A cancelled animator still reaches onAnimationEnd, so this swap runs whether the
        // animation finishes or is cancelled.
        owner.activity.backController.getView().setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }
}

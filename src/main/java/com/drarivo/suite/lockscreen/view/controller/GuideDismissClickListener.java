/*
 * On click, marks the pull-down guide as done in settings, then fades the guide's alpha from 1 to
 * 0 with GuideFadeUpdateListener and hides it with GuideHideAnimatorListener when the fade ends.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.drarivo.suite.lockscreen.utils.LockerSettings;

class GuideDismissClickListener implements View.OnClickListener {

    final WallpaperViewController owner;

    final ViewGroup guide;

    GuideDismissClickListener(WallpaperViewController owner, ViewGroup guide) {
        this.owner = owner;
        this.guide = guide;
    }

    @Override
    public void onClick(View view) {

        LockerSettings.setWallpaperListPullDownGuideDone();

        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);

        animator.addUpdateListener(new GuideFadeUpdateListener(this));
        animator.addListener(new GuideHideAnimatorListener(this));

        animator.start();
    }
}

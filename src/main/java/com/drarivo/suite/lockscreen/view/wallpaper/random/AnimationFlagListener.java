/*
 * Animator listener that keeps owner.canShare true for the length of an icon animation, then
 * clears the flag and sets the view's image to resId when it ends.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

class AnimationFlagListener extends AnimatorListenerAdapter{

    final WallpaperRandomLovedViewController owner;
    final ImageView view;
    final int resId;

    AnimationFlagListener(WallpaperRandomLovedViewController owner, ImageView view, int resId){
        this.owner = owner;
        this.view = view;
        this.resId = resId;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // DeleteClickListener returns early while this flag is true, so taps during the bounce are
        // ignored.
        owner.canShare = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.canShare = false;
        view.setImageResource(resId);
    }
}

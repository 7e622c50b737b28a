/*
 * Animation-end listener for the delete icon. Only when built with visible set to true does it
 * reset the icon to random_delete_0; a false flag leaves the image unchanged.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.drarivo.suite.lockscreen.R;

class DeleteIconAnimListener extends AnimatorListenerAdapter{

    final WallpaperRandomLovedViewController owner;
    final boolean visible;

    DeleteIconAnimListener(WallpaperRandomLovedViewController owner, boolean visible){
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (visible) {
            owner.deleteLikeImg.setImageResource(R.drawable.random_delete_0);
        }
    }
}

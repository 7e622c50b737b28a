package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Once the finish animation ends, the faded-out wheel and size text are taken out of the layout.
 */
class FinishAnimatorListener extends AnimatorListenerAdapter {
    final WallpaperContributeProgressViewController owner;

    FinishAnimatorListener(WallpaperContributeProgressViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.progressWheel.setVisibility(View.GONE);
        owner.progressSizeText.setVisibility(View.GONE);
    }
}

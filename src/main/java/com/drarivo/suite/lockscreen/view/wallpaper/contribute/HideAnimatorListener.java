/*
 * Holds the tag list controller and an optional completion callback until the animation it listens
 * to ends.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Finishes slideOut: the tag list is hidden, then the completion callback runs.
 */
class HideAnimatorListener extends AnimatorListenerAdapter {
    final WallpaperContributeTagListViewController owner;
    final WallpaperContributeContentController.CompletionCallback callback;

    HideAnimatorListener(WallpaperContributeTagListViewController owner,
                         WallpaperContributeContentController.CompletionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also fires after a cancel, so the list is hidden even when the slide is
        // cut short, and it is hidden before the callback runs.
        owner.getView().setVisibility(View.GONE);
        // A null callback is allowed; then only the view is hidden.
        if (callback != null) {
            callback.onComplete();
        }
    }
}

/*
 * Finishes animateOut. When its animator set ends, the other box and the animated view are hidden,
 * the confirm button's flip is stopped, and the optional completion callback runs.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.animation.Animator;
import android.view.View;

class HideAnimationListener implements Animator.AnimatorListener {

    final WallpaperContributeContentController owner;
    final WallpaperContributeContentController.CompletionCallback callback;
    final View view;

    HideAnimationListener(WallpaperContributeContentController wallpaperContributeContentController, View view, WallpaperContributeContentController.CompletionCallback completionCallback) {
        owner = wallpaperContributeContentController;
        this.view = view;
        callback = completionCallback;
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }

    /**
     * Views are hidden only at the end so they stay visible while fading and sliding. The callback
     * runs last, after both are gone.
     */
    public void onAnimationEnd(Animator animator) {
        owner.otherBox.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        owner.confirmButton.stopFlip();
        if (callback != null) {
            callback.onComplete();
        }
    }

    public void onAnimationCancel(Animator animator) {
    }
}

/*
 * Ties the hide animation of the random wallpaper view to its removal: the animating flag is true
 * while it runs, and at its end the view is detached from both container and host.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RemoveViewAnimListener extends AnimatorListenerAdapter {
    final WallpaperRandomViewController controller;

    RemoveViewAnimListener(WallpaperRandomViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        controller.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Drawing cache on the content is re-enabled before the root view is removed.
        if (controller.contentController != null) {
            controller.contentController.enableDrawingCache();
        }
        controller.getContainer().removeView(controller.rootView);
        controller.getHost().removeView(controller);
        // The flag is cleared only at the end; since onAnimationEnd also runs after a cancel,
        // cancelling still removes the view and resets the flag.
        controller.animating = false;
    }
}

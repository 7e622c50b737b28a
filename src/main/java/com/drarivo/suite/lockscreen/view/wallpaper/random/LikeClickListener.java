/*
 * Handles a tap on the like icon. Rapid repeat taps are ignored. When no more cards are loading
 * and no icon animation runs, it bounces the like icon between its two drawables and has the
 * current card, if any, load its image.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.R;

class LikeClickListener implements android.view.View.OnClickListener {

    final WallpaperRandomContentViewController controller;

    LikeClickListener(WallpaperRandomContentViewController controller1) {
        controller = controller1;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (!controller.isLoadingMore && !controller.iconAnimating) {
            controller.playIconBounce(controller.likeImage, R.drawable.random_like_1, R.drawable.random_like_2);
            if (controller.currentCard != null) {
                controller.currentCard.loadCardImage();
            }
        }
    }
}

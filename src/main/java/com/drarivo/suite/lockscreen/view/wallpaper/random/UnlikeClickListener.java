/*
 * Handles a tap on the unlike icon. Rapid repeat taps are skipped, as are taps while more cards
 * load or an icon animates.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.R;

class UnlikeClickListener implements android.view.View.OnClickListener {

    final WallpaperRandomContentViewController controller;

    UnlikeClickListener(WallpaperRandomContentViewController controller1) {
        controller = controller1;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (!controller.isLoadingMore && !controller.iconAnimating) {
            controller.playIconBounce(controller.unlikeImage, R.drawable.random_unlike_1, R.drawable.random_unlike_2);
            if (controller.currentCard != null) {
                // Unlike resets the current card's state instead of loading its image, and with no
                // card only the icon bounces.
                controller.currentCard.resetState();
            }
        }
    }
}

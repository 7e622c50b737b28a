/*
 * Turns a wallpaper JSON response into the controller's wallpaper list, then rebuilds the card
 * stack. run parses and filters on whatever thread executes it. All view changes are deferred by
 * posting to the controller's handler: old cards are removed, then a fresh current card and next
 * card are added. The last step hands the response to handleResponse.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;
import android.widget.FrameLayout;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.parser.WallpaperFilter;

import org.json.JSONObject;

class ParseRunnable implements Runnable {

    final JSONObject jsonData;
    final WallpaperResponseHandler controller;

    ParseRunnable(WallpaperResponseHandler controller, JSONObject jsonData) {
        this.controller = controller;
        this.jsonData = jsonData;
    }

    @Override
    public void run() {
        controller.viewController.wallpapers = Wallpaper.parsePictures(controller.viewController.getContext(),
                controller.viewController.getContext().getResources().getDisplayMetrics(),
                jsonData.optJSONArray("images"), jsonData.optString("base_url"),
                5);

        // The filtered list replaces the parsed one, so later readers of wallpapers see only what
        // the filter kept.
        controller.viewController.wallpapers = WallpaperFilter.filterWallpapers(controller.viewController.getContext(), controller.viewController.wallpapers);

        controller.viewController.getMyHandler().post(new Runnable() {
            @Override
            public void run() {
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                // Old cards are removed and their fields nulled first, so a repeated response does
                // not leave stale cards stacked in the box.
                if (controller.viewController.currentCard != null) {
                    controller.viewController.cardBox.removeView(controller.viewController.currentCard);
                    controller.viewController.currentCard = null;
                }
                if (controller.viewController.nextCard != null) {
                    controller.viewController.cardBox.removeView(controller.viewController.nextCard);
                    controller.viewController.nextCard = null;
                }

                controller.viewController.currentCard = controller.viewController.getNewCardView();
                controller.viewController.currentCard.setVisibility(View.GONE);
                controller.viewController.cardBox.addView(controller.viewController.currentCard, layoutParams);
                // Only the current card gets the detach callback, which wraps this runnable.
                controller.viewController.currentCard.setOnDetachViewListener(new RandomContentCallback(ParseRunnable.this));

                controller.viewController.nextCard = controller.viewController.getNewCardView();
                if (controller.viewController.nextCard != null) {
                    controller.viewController.nextCard.setVisibility(View.GONE);
                    controller.viewController.nextCard.resetCard();
                    controller.viewController.cardBox.addView(controller.viewController.nextCard, layoutParams);
                }
                // handleResponse runs last, once both cards are in the box, and gets the raw JSON
                // rather than the parsed list.
                controller.viewController.handleResponse(jsonData, controller.viewController.wallpaperCallback, controller.requestParam);
            }
        });
    }

}

/*
 * Finishes a card reveal after its delay, unless the load callback has been cancelled: it swaps
 * the loading views for the current card, the next card when one exists, and both vote boxes,
 * tells the content listener that content has loaded, and decides whether the guide overlay
 * appears.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.utils.LockerSettings;

class ShowCardRunnable
        implements Runnable
{
    final ShowCardAnimListener parent;

    ShowCardRunnable(ShowCardAnimListener showcardanimlistener)
    {
        parent = showcardanimlistener;
    }

    @Override
    public void run()
    {
        if (!parent.callback.isCanceled())
        {
            parent.controller.loadingImage.setVisibility(8);
            parent.controller.loadingText.setVisibility(8);
            parent.controller.currentCard.setVisibility(0);
            if (parent.controller.nextCard != null)
            {
                parent.controller.nextCard.setVisibility(0);
            }
            parent.controller.likeBox.setVisibility(0);
            parent.controller.unlikeBox.setVisibility(0);
            if (parent.controller.contentListener != null)
                parent.controller.contentListener.onContentLoadChanged(true);
            // The guide shows only when the hint was requested and the tips have not been
            // dismissed yet; every other case hides it.
            if (parent.showHint)
            {
                if (!LockerSettings.isWallpaperRandomDeclareTipsDone())
                {
                    parent.controller.guideBox.bringToFront();
                    parent.controller.guideBox.setVisibility(0);
                }
                else
                {
                    parent.controller.guideBox.setVisibility(8);
                }
            }
            else
            {
                parent.controller.guideBox.setVisibility(8);
            }
        }
    }
}

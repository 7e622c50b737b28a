/*
 * Answers a swipe card's questions about its content controller: how far up or down a drag must
 * reach, read from the like and unlike icons' live screen positions, and whether the card
 * container holds any cards.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class CardLimitProvider
        implements SwipeCardView.MoveToLeftListener
{
    final WallpaperRandomContentViewController controller;

    CardLimitProvider(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller)
    {
        controller = wallpaperrandomcontentviewcontroller;
    }

    @Override
    public float getBottomLimit()
    {
        int location[] = new int[2];
        controller.unlikeImage.getLocationOnScreen(location);
        // Uses the vertical midpoint of the unlike icon, since location[1] is its top edge on
        // screen; the top limit instead uses a quarter of the like icon's height.
        return (location[1] + ((float) controller.unlikeImage.getHeight() / 2.0F));
    }

    @Override
    public float getTopLimit()
    {
        int location[] = new int[2];
        controller.likeImage.getLocationOnScreen(location);
        return (location[1] + ((float) controller.likeImage.getHeight() / 4.0F));
    }

    @Override
    public boolean hasCards()
    {
        if (controller.cardBox != null)
        {
            return controller.cardBox.getChildCount() > 0;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void onSwipeStart()
    {
    }
}

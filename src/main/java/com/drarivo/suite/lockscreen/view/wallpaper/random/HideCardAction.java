/*
 * Parks a card when it is attached: the card is made GONE and shifted right by the screen's
 * shorter side, so it sits fully off screen until something shows it again.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.utils.ScreenUtils;

class HideCardAction
        implements SwipeCardView.OnAttachViewListener
{

    final WallpaperRandomContentViewController controller;
    final SwipeCardView card;

    HideCardAction(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller, SwipeCardView swipecardview)
    {
        controller = wallpaperrandomcontentviewcontroller;
        card = swipecardview;
    }

    @Override
    public void onAttachedToView()
    {
        card.setVisibility(8);
        card.setTranslationX(ScreenUtils.getSmallerScreenSide(controller.getContext()));
    }
}

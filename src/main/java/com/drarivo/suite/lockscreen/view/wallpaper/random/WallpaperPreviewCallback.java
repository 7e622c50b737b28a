/*
 * Card image callback that opens a preview: when a wallpaper is bound it posts an enabled event on
 * the bus and shows the wallpaper in the card's virtual preview, and when the card resets it makes
 * the controller's controls visible again with the DECLARE action.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.EnabledEvent;
import com.drarivo.suite.lockscreen.bus.event.LovedEvent;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class WallpaperPreviewCallback
        implements WallpaperRandomCardView.ImageClickListener
{
    final WallpaperRandomContentViewController controller;
    final SwipeCardView card;

    WallpaperPreviewCallback(WallpaperRandomContentViewController wallpaperrandomcontentviewcontroller, SwipeCardView swipecardview)
    {
        controller = wallpaperrandomcontentviewcontroller;
        card = swipecardview;
    }

    @Override
    public void onCardBound(Wallpaper wallpaper)
    {
        BusProvider.getBus().post(new EnabledEvent(true));
        card.getCardVirtualPreview().showPreview(card, wallpaper);
    }

    @Override
    public void onCardReset()
    {
        controller.setControlsVisible(true, LovedEvent.LovedAction.DECLARE);
    }
}

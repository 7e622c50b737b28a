/*
 * Event carrying a WallpaperRandomCardLovedView card action type. The value is fixed at
 * construction and read only through getCard.
 */
package com.drarivo.suite.lockscreen.bus.event;

import com.drarivo.suite.lockscreen.view.wallpaper.random.WallpaperRandomCardLovedView;

public class LovedCardEvent {

    private WallpaperRandomCardLovedView.CardAction.ActionType card;

    public LovedCardEvent(WallpaperRandomCardLovedView.CardAction.ActionType card) {
        this.card = card;
    }

    public WallpaperRandomCardLovedView.CardAction.ActionType getCard() {
        return card;
    }

}

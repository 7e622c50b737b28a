/*
 * Passes card view callbacks back to WallpaperRandomFragment: a reset posts a LOVED LovedEvent on
 * the bus, and binding a card shows the preview.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.LovedEvent;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.random.WallpaperRandomCardView;

class RandomCardImageClickListener implements WallpaperRandomCardView.ImageClickListener {
	RandomCardImageClickListener(WallpaperRandomFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCardReset() {
		BusProvider.getBus().post(new LovedEvent(true, LovedEvent.LovedAction.LOVED));
	}

	/**
	 * The wallpaper argument is not read; showPreviewOnCard uses the fragment's own wallpaper.
	 */
	@Override
	public void onCardBound(Wallpaper wallpaper) {
		fragment.showPreviewOnCard();
	}

	final WallpaperRandomFragment fragment;
}

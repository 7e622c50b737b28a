/*
 * Supplies the loved-card view with position and screen data, and turns its actions into bus
 * events carrying the fragment's wallpaper or the action type.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.LovedCardEvent;
import com.drarivo.suite.lockscreen.bus.event.WallpaperSelectedEvent;
import com.drarivo.suite.lockscreen.view.wallpaper.random.WallpaperRandomCardLovedView;

class RandomCardLovedCallback implements WallpaperRandomCardLovedView.CardAction {
	RandomCardLovedCallback(WallpaperRandomFragment fragment, View rootView) {
		this.fragment = fragment;
		this.rootView = rootView;
	}

	@Override
	public boolean isFirstCard() {
		return (fragment.position == 0);
	}

	/**
	 * Returns the screen Y of the like image's centre. The image is searched from the window's
	 * root view rather than this fragment's layout. For example, a top of 1500 and a height of 120
	 * give 1560.
	 */
	@Override
	public float getLikeTargetY() {
		int[] xy = new int[2];
		View likeView = rootView.getRootView().findViewById(R.id.wallpaper_random_delete_like_img);
		likeView.getLocationOnScreen(xy);
		// Dividing by 2f keeps the half pixel when the height is odd.
		float y = xy[1] + likeView.getHeight() / 2f;
		return y;
	}

	@Override
	public void onWallpaperSelected() {
		BusProvider.getBus().post(new WallpaperSelectedEvent(fragment.wallpaper));
	}

	@Override
	public void onCardAction(WallpaperRandomCardLovedView.CardAction.ActionType action) {
		BusProvider.getBus().post(new LovedCardEvent(action));
	}

	final WallpaperRandomFragment fragment;
	final View rootView;
}

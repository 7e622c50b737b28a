/*
 * Restores the tag editor for its next showing: it clears the input and resets the add button's
 * front and flipped drawables. hide posts it 10 ms later, after any submit has already read the
 * text.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import com.drarivo.suite.lockscreen.R;

class ResetTagEditRunnable  implements Runnable {
	final WallpaperContributeTagEditViewController owner;

	ResetTagEditRunnable(WallpaperContributeTagEditViewController owner) {
		this.owner = owner;
	}


	@Override
	public void run() {
		owner.tagInput.setText("");
		owner.addTagButton.setDrawable(owner.context.getResources().getDrawable(R.drawable.button_finish));
		owner.addTagButton.setFlippedDrawable(owner.context.getResources().getDrawable(R.drawable.btn_close));
		owner.addTagButton.refreshDrawable();
	}
}

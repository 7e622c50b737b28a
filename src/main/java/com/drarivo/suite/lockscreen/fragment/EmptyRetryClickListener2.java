/*
 * Tapping the empty-state text reloads page 1 with the progress box shown, unless the text
 * contains the empty-data message; other texts, such as the error message, trigger a retry.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class EmptyRetryClickListener2 implements View.OnClickListener {
	EmptyRetryClickListener2(WallpaperPhotographyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.emptyText.getText().toString().contains(fragment.getHostContext().getString(R.string.empty_data_str))) {
			fragment.loadPhotography(true, 1, 30);
		}
	}

	final WallpaperPhotographyFragment fragment;
}

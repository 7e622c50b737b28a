/*
 * Cancels wallpaper editing: the soft keyboard is hidden first, then the activity finishes, so the
 * keyboard does not stay open over the next screen.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.drarivo.suite.lockscreen.utils.KeyboardUtils;

class WallpaperCancelClickListener implements View.OnClickListener {

    final CustomWallpaperActivity activity;

    WallpaperCancelClickListener(CustomWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftKeyboardForActivity(activity.getActivity());
        activity.finish();
    }

}

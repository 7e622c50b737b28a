/*
 * UI-thread step of wallpaper loading, posted by WallpaperLoadRunnable once the images are ready.
 * It shows the original, unblurred drawable, moves focus to the description field, toggles the
 * soft keyboard and dismisses the activity's loading dialog.
 */
package com.drarivo.suite.lockscreen.activity;

import android.graphics.drawable.Drawable;

import com.garvinex.suite.utils.dialog.LoadingDialog;
import com.drarivo.suite.lockscreen.utils.KeyboardUtils;

class WallpaperImageRunnable implements Runnable {
    final WallpaperLoadRunnable loader;
    final Drawable drawable;

    WallpaperImageRunnable(WallpaperLoadRunnable loader, Drawable drawable) {
        this.loader = loader;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        loader.activity.wallpaperView.setImageDrawable(drawable);
        loader.activity.descriptionEdit.requestFocus();
        KeyboardUtils.toggleSoftKeyboard(loader.activity.getActivity());
        LoadingDialog.dismiss(loader.activity.loadingDialog);
    }

}

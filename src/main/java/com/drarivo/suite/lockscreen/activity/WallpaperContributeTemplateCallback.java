/*
 * Handles confirmation from the tag list. The first time, it creates the tag edit dialog
 * controller inside the content root and wires its submit to WallpaperContributeSelectCallback. It
 * then animates the check view out, and WallpaperContributeBackCallback shows the dialog when that
 * animation completes.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.drarivo.suite.lockscreen.view.wallpaper.contribute.WallpaperContributeTagEditViewController;
import com.drarivo.suite.lockscreen.view.wallpaper.contribute.WallpaperContributeTagListViewController;

class WallpaperContributeTemplateCallback implements WallpaperContributeTagListViewController.TagListListener {
    final WallpaperContributeActivity activity;

    WallpaperContributeTemplateCallback(WallpaperContributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The controller is created once and reused, so repeated confirms share one controller and
        // one listener.
        if (activity.dialogController == null) {
            activity.dialogController = new WallpaperContributeTagEditViewController(activity, activity.contentRootBox);
            activity.dialogController.setListener(new WallpaperContributeSelectCallback(this));
        }
        // Without a check controller nothing animates, so the dialog is never shown.
        if (activity.checkController != null) {
            final View anchor = activity.checkController.getView();
            activity.contentController.animateOut(anchor, anchor.getHeight(), new WallpaperContributeBackCallback(this));
        }
    }
}

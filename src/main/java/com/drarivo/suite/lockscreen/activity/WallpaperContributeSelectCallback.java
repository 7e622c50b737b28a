/*
 * Receives a tag submitted from the tag edit dialog and adds it to the check controller. It then
 * animates the check view back in, passing the dialog's confirm flag and the view's current height
 * to the content controller.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.drarivo.suite.lockscreen.view.wallpaper.contribute.WallpaperContributeTagEditViewController;

class WallpaperContributeSelectCallback implements WallpaperContributeTagEditViewController.OnTagSubmitListener {
    final WallpaperContributeTemplateCallback owner;

    WallpaperContributeSelectCallback(WallpaperContributeTemplateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSubmit(String tag, boolean confirm) {
        // Without a check controller the tag is dropped and no animation runs.
        if (owner.activity.checkController != null) {
            owner.activity.checkController.addTag(tag);
        }
        if (owner.activity.checkController != null) {
            final View anchor = owner.activity.checkController.getView();
            owner.activity.contentController.animateIn(anchor, confirm, anchor.getHeight(), null);
        }
    }
}

/*
 * Click handler that flips the selected state of the tag-list controller's succCheckbox, so each
 * click toggles it.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.view.View;

class ToggleSelectedListener implements View.OnClickListener {

    final WallpaperContributeTagListViewController owner;

    ToggleSelectedListener(WallpaperContributeTagListViewController controller) {
        owner = controller;
    }

    public void onClick(View view) {
        if (owner.succCheckbox.isSelected()) {
            owner.succCheckbox.setSelected(false);
        } else {
            owner.succCheckbox.setSelected(true);
        }
    }
}

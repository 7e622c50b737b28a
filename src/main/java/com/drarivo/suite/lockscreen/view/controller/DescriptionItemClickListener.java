/*
 * Applies a description picked from the pull-to-refresh list. It fills the field, sets the
 * wallpaper's custom description, saves the choice and closes the view.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.model.WallpaperDescription;

class DescriptionItemClickListener implements AdapterView.OnItemClickListener {
    final DescriptionModifyViewController owner;

    DescriptionItemClickListener(final DescriptionModifyViewController controller) {
        owner = controller;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        MobclickAgent.onEvent(owner.getContext(), "ClickChooseDescription");
        // The click position counts header rows, so they are subtracted. With one header, tapping
        // position 1 gives pos 0, the first description.
        final int pos = position - ((ListView) owner.listView.getRefreshableView()).getHeaderViewsCount();
        final WallpaperDescription description = owner.descriptions.get(pos);
        // The text goes into the field first. Then pos 0 stores an empty custom description, while
        // any other row stores the server text and queues a use report on the executor.
        owner.descriptionEdit.setText(description.getDescription());

        // save to user description
        if (pos == 0) {
            // choose custom description
            owner.wallpaper.setCustomDescription("");
        } else {
            // choose server description
            owner.wallpaper.setCustomDescription(description.getDescription());

            // used it => mark that the description has been used.
            owner.executor.execute(new UseDescriptionRunnable(DescriptionItemClickListener.this, description));
        }
        owner.saveWallpaperDescription();

        // hide
        owner.closeView();
    }
}

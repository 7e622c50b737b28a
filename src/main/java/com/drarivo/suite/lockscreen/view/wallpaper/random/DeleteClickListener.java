/*
 * Delete-button click handler that bounces the delete icon between its two drawables and pauses
 * the card of the page the view pager is showing.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.WallpaperRandomFragment;

class DeleteClickListener implements View.OnClickListener{

    final WallpaperRandomLovedViewController owner;

    DeleteClickListener(WallpaperRandomLovedViewController owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // canShare is true while an icon animation runs, so clicks during it do nothing.
        if (owner.canShare) {
            return;
        }
        owner.playIconBounce(owner.deleteLikeImg, R.drawable.random_delete_0, R.drawable.random_delete_1);

        WallpaperRandomFragment currentFragment = owner.adapter.getFragment(owner.viewPager.getCurrentItem());
        // If the current page has no fragment, no card is paused.
        if (currentFragment != null) {
            currentFragment.pauseCard();
        }
    }
}

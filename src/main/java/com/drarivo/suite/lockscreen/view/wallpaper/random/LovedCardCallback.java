/*
 * Reacts to the login controller's outcome for a card. On dismissal it reports the like change to
 * the card's listener and schedules RefreshPreviewTask 300 ms later. On cancel it schedules
 * ApplyScrollRunnable after 100 ms.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.view.user.UserLoginController;

class LovedCardCallback implements UserLoginController.ControllerCallback {
    final SwipeCardView owner;

    LovedCardCallback(SwipeCardView owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed() {
        if (owner.likeStatusListener != null) {
            owner.likeStatusListener.onLikeChanged(owner.wallpaper);
        }

        owner.handler.postDelayed(new RefreshPreviewTask(this), 300);
    }

    @Override
    public void onCancelled() {
        owner.handler.postDelayed(new ApplyScrollRunnable(this), 100);
    }
}

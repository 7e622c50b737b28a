/*
 * Turns login controller callbacks into card actions. onConfirm passes the current wallpaper to
 * likeStatusListener when one is set, then animates the card down and out 300 ms later. onCancel
 * posts ResetCardRunnable after 100 ms.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.view.user.UserLoginController;

class GestureCallbackAdapter implements UserLoginController.ControllerCallback {

    final SwipeCardView view;

    GestureCallbackAdapter(SwipeCardView view) {
        this.view = view;
    }

    @Override
    public void onConfirm() {
        if (view.likeStatusListener != null) {
            view.likeStatusListener.onLike(view.wallpaper);
        }
        view.handler.postDelayed(new ResetScrollRunnable(this), 300);
    }

    @Override
    public void onCancel() {
        view.handler.postDelayed(new ResetCardRunnable(this), 100);
    }
}

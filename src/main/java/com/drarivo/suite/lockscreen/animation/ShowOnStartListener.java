/*
 * Makes the view VISIBLE the moment the animation starts, so fadeInAndShow can fade in a view that
 * was hidden.
 */
package com.drarivo.suite.lockscreen.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

 final class ShowOnStartListener extends AnimatorListenerAdapter {
    final View view;

    ShowOnStartListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}

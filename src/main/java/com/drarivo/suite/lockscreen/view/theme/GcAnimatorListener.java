/*
 * Listener on the shadow fade that setUp starts; when that fade ends, it requests garbage
 * collection and then runs pending finalizers.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class GcAnimatorListener extends AnimatorListenerAdapter {
    final DateThemeView2 owner;

    GcAnimatorListener(DateThemeView2 paramDateThemeView2) {
        this.owner = paramDateThemeView2;
    }

    public void onAnimationEnd(Animator paramAnimator) {
        super.onAnimationEnd(paramAnimator);
        System.gc();
        System.runFinalization();
    }
}

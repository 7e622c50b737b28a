/*
 * Makes the date-week description VISIBLE as its fade-in starts, undoing the INVISIBLE left by the
 * fade-out so the fade can be seen.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

 class ShowDescriptionListener2 extends AnimatorListenerAdapter {
    final DateWeekThemeView owner;

    ShowDescriptionListener2(DateWeekThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.descriptionView.setVisibility(View.VISIBLE);
    }
}

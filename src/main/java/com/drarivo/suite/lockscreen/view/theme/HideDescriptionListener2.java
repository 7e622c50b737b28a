/*
 * After the date-week description's fade-out ends, marks it INVISIBLE so it stays hidden but keeps
 * its layout space until the fade-in.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

 class HideDescriptionListener2 extends AnimatorListenerAdapter {
    final DateWeekThemeView owner;

    HideDescriptionListener2(DateWeekThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.descriptionView.setVisibility(View.INVISIBLE);
    }
}

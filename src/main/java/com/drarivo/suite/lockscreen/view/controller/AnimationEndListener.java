/*
 * Restores the description screen after one of its views has finished hiding. The login box's
 * opacity is set back to full if it is still visible, and the root view fades in over 260 ms. If
 * the description field is editable and no login box is showing, the field gets focus and the soft
 * keyboard is toggled.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.KeyboardUtils;

class AnimationEndListener implements BaseViewController.ViewListener {
    final DescriptionModifyViewController owner;

    AnimationEndListener(final DescriptionModifyViewController controller) {
        owner = controller;
    }

    @Override
    public void onShown(final View view) {
    }

    @Override
    public void onHidden(final View view) {
        // Restore status.
        if (owner.loginBox.getVisibility() == View.VISIBLE) {
            owner.loginBox.setAlpha(1.0f);
        }

        ViewAnimations.fadeIn(owner.rootView, 260L, null);

        // The root takes focus first, so when the field is not editable, or the login box is
        // visible, focus stays on the root.
        owner.rootView.requestFocus();
        if (owner.descriptionEdit.isFocusableInTouchMode()) {
            if (owner.loginBox.getVisibility() != View.VISIBLE) {
                owner.descriptionEdit.requestFocus();
                KeyboardUtils.toggleSoftKeyboard(owner.getContext());
            }
        }
    }
}

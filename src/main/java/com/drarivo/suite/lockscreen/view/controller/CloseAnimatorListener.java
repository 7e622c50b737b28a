/*
 * Drives the close sequence that CloseClickListener starts. While the slide-down runs, keepOpen
 * blocks further clicks. When it ends, the description field becomes editable, its current text
 * moves into the hint, the keyboard is toggled on and the contribute box slides out 150 ms later.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.drarivo.suite.lockscreen.utils.KeyboardUtils;

class CloseAnimatorListener extends AnimatorListenerAdapter {

    final CloseClickListener listener;

    CloseAnimatorListener(final CloseClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        listener.owner.keepOpen = true;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // Moving from CLOSE to CANCEL lets InputTextWatcher turn the button to CONFIRM once the
        // user types, because it toggles only between those two. The following setText("") leaves
        // CANCEL unchanged.
        listener.owner.exitAction = DescriptionModifyViewController.DismissAction.CANCEL;
        listener.owner.descriptionEdit.setFocusable(true);
        listener.owner.descriptionEdit.setFocusableInTouchMode(true);
        listener.owner.descriptionEdit.requestFocus();
        listener.owner.descriptionEdit.setHint(listener.owner.descriptionEdit.getText());
        listener.owner.descriptionEdit.setText("");
        KeyboardUtils.toggleSoftKeyboard(listener.owner.getContext()); // show keyboard

        listener.owner.getHandler().postDelayed(new RestoreKeyboardRunnable(CloseAnimatorListener.this), 150L);

        // Relock stays off while the user edits.
        listener.owner.getHost().setDisplayShown(false);
        // Cleared last, so clicks are accepted again only once the field is ready for input.
        listener.owner.keepOpen = false;
    }
}

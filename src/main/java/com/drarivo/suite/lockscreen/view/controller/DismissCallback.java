/*
 * Listens for the outcome of a dismissable controller. Proceeding unlocks the host. A dismissal
 * either only clears redPacketShowing, or fades the root view back in, shows the share popup and
 * refocuses the editable description field with the keyboard.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.KeyboardUtils;

class DismissCallback implements DismissableController.DismissListener {
    final DescriptionModifyViewController owner;

    DismissCallback(final DescriptionModifyViewController controller) {
        owner = controller;
    }

    @Override
    public void onProceed() {
        owner.getHost().unlock();
    }

    @Override
    public void onDismissed() {
        // The early return skips the whole restore for this one dismissal; the next dismissal
        // restores as usual.
        if (owner.redPacketShowing) {
            owner.redPacketShowing = false;
            return;
        }

        ViewAnimations.fadeIn(owner.rootView, 260L, null);

        owner.sharePopup.show();

        owner.rootView.requestFocus();
        if (owner.descriptionEdit.isFocusableInTouchMode()) {
            owner.descriptionEdit.requestFocus();
            KeyboardUtils.toggleSoftKeyboard(owner.getContext());
        }
    }
}

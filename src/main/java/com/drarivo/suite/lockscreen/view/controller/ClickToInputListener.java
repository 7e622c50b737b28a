/*
 * Forwards a click on its view to the description field as a click of its own. This is skipped
 * while keepOpen is set, which CloseAnimatorListener holds during the slide-down animation.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class ClickToInputListener implements View.OnClickListener {

    final DescriptionModifyViewController owner;

    ClickToInputListener(final DescriptionModifyViewController controller) {
        owner = controller;
    }

    @Override
    public void onClick(final View v) {
        if (!owner.keepOpen) {
            owner.descriptionEdit.performClick();
        }
    }
}

/*
 * Handles the confirm button of the description editor. It does nothing while keepOpen is set, and
 * otherwise branches on exitAction.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

class ConfirmClickListener implements View.OnClickListener {
    final DescriptionModifyViewController owner;

    ConfirmClickListener(DescriptionModifyViewController controller) {
        this.owner = controller;
    }

    @Override
    public void onClick(View view) {
        if (!owner.keepOpen) {
            switch (owner.exitAction) {
                case CLOSE:
                    owner.closeView();
                    break;
                case CANCEL:
                    // Cancelling closes the view outright when there is no wallpaper or its id is
                    // not positive, e.g. id 0. A wallpaper with an id of 1 or more goes back
                    // instead.
                    if (owner.wallpaper == null || owner.wallpaper.getId() <= 0) {
                        owner.closeView();
                    } else {
                        owner.onBackPressed();
                    }
                    break;
                case CONFIRM:
                    MobclickAgent.onEvent(owner.getContext(), "ClickConfirmDescription");
                    // Contributing needs a logged-in user, so a checked box without one opens the
                    // login box. A checked box with a user contributes the description. An
                    // unchecked box just reports a successful save.
                    if (owner.contributeCheckBox.isChecked() && !LockerSettings.hasLoginUser()) {
                        owner.showLoginBox();
                    } else if (owner.contributeCheckBox.isChecked()) {
                        owner.contributeDescription();
                    } else {
                        owner.onSaveSuccess();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}

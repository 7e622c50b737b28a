/*
 * Keeps the confirm/cancel button in step with the description text. onTextChanged switches
 * exitAction to CANCEL for an empty field and to CONFIRM for a non-empty one, swapping the button
 * drawable, and passes non-empty text on for a font update. afterTextChanged strips line breaks.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;

class InputTextWatcher implements TextWatcher {
    final DescriptionModifyViewController owner;

    InputTextWatcher(final DescriptionModifyViewController controller) {
        owner = controller;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        if (TextUtils.isEmpty(s)) {
            // switch to cancel mode.
            if (owner.exitAction == DescriptionModifyViewController.DismissAction.CONFIRM) {
                // Only CONFIRM and CANCEL toggle here; while exitAction is CLOSE, neither the mode
                // nor the drawable changes.
                owner.exitAction = DescriptionModifyViewController.DismissAction.CANCEL;
                owner.confirmCancelButton.setBackgroundResource(R.drawable.icon_cancel_selector);
            }
        } else {
            // switch to done mode.
            if (owner.exitAction == DescriptionModifyViewController.DismissAction.CANCEL) {
                owner.exitAction = DescriptionModifyViewController.DismissAction.CONFIRM;
                owner.confirmCancelButton.setBackgroundResource(R.drawable.custom_done_selector);
            }
            // update font
            owner.onDescriptionTextChanged(s);

        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // remove any '\n':
        try {
            // Walking from the end keeps earlier indices valid as characters are removed. For
            // "a\nb\n", index 3 goes first, then index 1, leaving "ab".
            for (int i = s.length() - 1; i >= 0; i--) {
                if (s.charAt(i) == '\n') {
                    s.replace(i, i + 1, "");
                }
            }
        } catch (final Exception ex) {
            // An exception raised during the edit is reported to analytics rather than thrown out
            // of the watcher.
            MobclickAgent.reportError(owner.getContext(), ex);
        }
    }
}

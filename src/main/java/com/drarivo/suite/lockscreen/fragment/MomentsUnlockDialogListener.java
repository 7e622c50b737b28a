/*
 * Confirm handler for the dialog shown for themes flagged needNewYear. Confirming forwards the
 * theme and dialog to the fragment's shareToWeixin with flags true, false, the same call
 * ShareThemeListener makes.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.dialog.ShareDialog;
import com.drarivo.suite.lockscreen.model.LockScreenTheme;

class MomentsUnlockDialogListener implements ShareDialog.ShareDialogListener {
    final ThemeLayoutClickListener itemListener;
    final LockScreenTheme theme;
    final ShareDialog dialog;

    MomentsUnlockDialogListener(ThemeLayoutClickListener itemListener, LockScreenTheme theme, ShareDialog dialog) {
        this.itemListener = itemListener;
        this.theme = theme;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // The fragment is reached through the ThemeLayoutClickListener that built this listener.
        itemListener.fragment.shareToWeixin(theme, dialog, true, false);
    }

    @Override
    public void onSinaShare() {

    }

    @Override
    public void onQzoneShare() {

    }
}

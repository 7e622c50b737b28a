/*
 * Confirm handler that hands the theme and dialog to the fragment's shareToWeixin without
 * dismissing the dialog itself; it differs from ShareThemeListener only in the flag values.
 * Choosing Weibo or Qzone in this dialog does nothing, since both callbacks are empty.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.dialog.ShareDialog;
import com.drarivo.suite.lockscreen.model.LockScreenTheme;

class ShareThemeSilentListener implements ShareDialog.ShareDialogListener {
    final LayoutSelectFragment fragment;
    final LockScreenTheme theme;
    final ShareDialog dialog;

    ShareThemeSilentListener(LayoutSelectFragment fragment, LockScreenTheme theme, ShareDialog dialog) {
        this.fragment = fragment;
        this.theme = theme;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // This is the only listener here that passes false for both shareToWeixin flags.
        fragment.shareToWeixin(theme, dialog, false, false);
    }

    @Override
    public void onSinaShare() {

    }

    @Override
    public void onQzoneShare() {

    }
}

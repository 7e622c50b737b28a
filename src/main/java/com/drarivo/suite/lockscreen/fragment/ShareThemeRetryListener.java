/*
 * Confirm forwards the theme and dialog to the fragment's shareToWeixin with flags true, false,
 * exactly as ShareThemeListener does. This class never dismisses the dialog itself, and choosing
 * Weibo or Qzone does nothing.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.dialog.ShareDialog;
import com.drarivo.suite.lockscreen.model.LockScreenTheme;

class ShareThemeRetryListener implements ShareDialog.ShareDialogListener {
    final LayoutSelectFragment fragment;
    final LockScreenTheme theme;
    final ShareDialog dialog;

    ShareThemeRetryListener(LayoutSelectFragment fragment, LockScreenTheme theme, ShareDialog dialog) {
        this.fragment = fragment;
        this.theme = theme;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        fragment.shareToWeixin(theme, dialog, true, false);
    }

    @Override
    public void onSinaShare() {

    }

    @Override
    public void onQzoneShare() {

    }
}

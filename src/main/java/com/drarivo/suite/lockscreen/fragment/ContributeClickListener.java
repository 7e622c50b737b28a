/*
 * Handles taps on the contribute entry. A logged-in user goes straight to the fragment's
 * contribute screen. Otherwise a LoginDialog is shown, and its ContributeDialogListener opens that
 * screen after a successful login.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.custom.LoginDialog;

class ContributeClickListener implements View.OnClickListener {

    final SettingsWallpaperEveryDayFragment fragment;

    ContributeClickListener(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (AppSettings2.isLoggedIn()) {
            fragment.openContributeEnter();
        } else {
            new LoginDialog(fragment.getActivity(), LoginDialog.TipType.WallpaperContribute, new ContributeDialogListener(this)).show();
        }
    }

}

/*
 * Click handler that asks the guide-done fragment to show its completion dialog. It holds no other
 * state.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class GuideStepClickListener implements View.OnClickListener {
    final GuideDoneSettingsFragment host;

    GuideStepClickListener(GuideDoneSettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.showCompleteDialog();
    }
}

/*
 * Click handler for a confirm dialog's cancel button in the guide-done settings screen: it closes
 * the dialog and then completes the setup flow.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

class DialogCancelClickListener implements View.OnClickListener
{
    final GuideDoneSettingsFragment fragment;

    final ConfirmDialog confirmDialog;

    DialogCancelClickListener(GuideDoneSettingsFragment guideDoneSettingsFragment, ConfirmDialog confirmDialog)
    {
        this.fragment = guideDoneSettingsFragment;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View view)
    {
        // Dismissing comes first, so the dialog is already closed when finishSetup runs.
        this.confirmDialog.dismiss();
        this.fragment.finishSetup();
    }
}

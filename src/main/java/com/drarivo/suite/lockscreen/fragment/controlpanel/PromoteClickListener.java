/*
 * Opens a promoted app. When its fixed package is installed, the app's launch intent goes to the
 * owner's notifyPanelListener with the shared flags. Otherwise a PromoteDialog offering the
 * download is shown. Each branch records its own analytics event.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.app.PackageUtils;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;

class PromoteClickListener implements View.OnClickListener {
    final ControlPanelFragment owner;

    PromoteClickListener(ControlPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (PackageUtils.isPackageInstalled(owner.getContext(), "com.brixd.niceapp")) {
            Intent intent = PackageUtils.getLaunchIntent(owner.getContext(), "com.brixd.niceapp");
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            IntentFlagUtils.addFlags(owner.getContext(), intent);
            owner.notifyPanelListener(intent);

            MobclickAgent.onEvent(owner.getContext(), "ControlPanelPromoteZuiAppLaunch");
        } else {
            // The dialog is stored on the owner as overlayDialog, replacing any reference held
            // there before.
            owner.overlayDialog = new PromoteDialog(owner.getContext());
            owner.overlayDialog.show();

            MobclickAgent.onEvent(owner.getContext(), "ControlPanelPromoteZuiAppOpenDialog");
        }
    }
}

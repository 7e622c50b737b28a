/*
 * Asks for confirmation before downloading the wallpaper app. Each non-rapid tap builds a fresh
 * ConfirmDialogView, stores it in controller.contentRefresher and wires cancel and confirm
 * listeners that reach it back through this listener's controller field.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.view.custom.ConfirmDialogView;
import com.garvinex.suite.utils.device.ClickThrottle;

class DownloadClickListener implements View.OnClickListener {
    final WallpaperContentViewController controller;

    DownloadClickListener(WallpaperContentViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if(!ClickThrottle.isRapidClick()) {
            // The dialog has to be stored on the controller before show(), because both button
            // listeners dismiss it by reading controller.contentRefresher.
            controller.contentRefresher = new ConfirmDialogView(controller.getContext());
            controller.contentRefresher.setCancelRes(R.string.cancel);
            controller.contentRefresher.setTitleRes(R.string.tips);
            controller.contentRefresher.setMessageRes(R.string.download_confirm);
            controller.contentRefresher.setCancelListener(new DialogCancelClickListener(this));
            controller.contentRefresher.setConfirmListener(new DialogConfirmClickListener(this));
            controller.contentRefresher.show();
        }
    }
}

/*
 * Back key handler for the description edit screen. It picks onBackPressed or closeView from the
 * controller's exit action and from whether a wallpaper with a positive id is loaded.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.KeyEvent;
import android.view.View;

class ViewBackKeyListener implements View.OnKeyListener {
    ViewBackKeyListener(DescriptionModifyViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (controller.exitAction) {
            case CONFIRM:
            case CANCEL:
                // A null wallpaper or an id of 0 or less falls through to closeView; for example,
                // CONFIRM with id 0 just closes the view.
                if (controller.wallpaper != null && controller.wallpaper.getId() > 0) {
                    controller.onBackPressed();
                    break;
                }
                controller.closeView();
                break;
            case CLOSE:
                controller.closeView();
                break;
            // Other exit actions do nothing, yet the key is still consumed by the return below.
            default:
                break;
        }
        return true;
    }

    final DescriptionModifyViewController controller;
}

/*
 * Set as the skip listener of the subscribe login dialog: a click closes the dialog and still
 * saves and announces the tag choice through finishWithResult.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class SubscribeDialogClickListener implements View.OnClickListener {

    final SubscribeWallpaperFragment fragment;

    SubscribeDialogClickListener(SubscribeWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.subscribeDialog.dismiss();
        fragment.finishWithResult();
    }

}

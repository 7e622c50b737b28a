/*
 * Routes the photo view's two action buttons to the shared controller: confirm drops the latest
 * entry and cancel closes the lock view.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.ui.lockpattern.LockSecurityNumberColorPhotoView;
import com.drarivo.ui.lockpattern.PatternCell;

import java.util.List;

class ColorPhotoActionListener implements LockSecurityNumberColorPhotoView.OnActionButtonClickListener {
    final ColorPhotoLockController controller;

    ColorPhotoActionListener(ColorPhotoLockController controller) {
        this.controller = controller;
    }

    @Override
    public <T extends PatternCell> void onConfirmClicked(List<T> cells) {
        controller.indicator.removeLastIndicator();
        controller.photoView.removeLastCell();
    }

    @Override
    public void onCancelClicked() {
        controller.hide();
    }
}

package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.ui.lockpattern.LockNumberView;
import com.drarivo.ui.lockpattern.PatternCell;

import java.util.List;

/**
 * The delete key drops the last indicator dot and the last entered digit. The action button
 * hides the lock.
 */
class PhotoNumberButtonListener implements LockNumberView.OnActionButtonClickListener {
    final PhotoNumberLockController owner;

    PhotoNumberButtonListener(PhotoNumberLockController owner) {
        this.owner = owner;
    }

    @Override
    public <T extends PatternCell> void onActionConfirmed(List<T> pattern) {
        owner.indicator.removeLastIndicator();
        owner.numberView.removeLastCell();
    }

    @Override
    public void onActionCancelled() {
        owner.hide();
    }
}

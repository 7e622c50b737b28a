/*
 * Routes pattern view events for the pattern-lock settings screen: each batch of added cells goes
 * to the verify, set, modify or close handler chosen by activity.mode. Starting a new drawing
 * cancels a pending resetRunnable on the activity handler. End and removal events do nothing.
 */
package com.drarivo.suite.lockscreen.activity;

import com.drarivo.ui.lockpattern.PatternCell;
import com.drarivo.ui.lockpattern.PatternDisplayListener;

import java.util.List;

class SettingLockPatternListener implements PatternDisplayListener {
    final SettingLockPatternActivity activity;

    SettingLockPatternListener(SettingLockPatternActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
        //开始画新图形时移除尚未执行的重置任务
        activity.getHandler().removeCallbacks(activity.resetRunnable);

    }

    @Override
    public <T extends PatternCell> void onCellsAdded(List<T> added) {
        // mode is read on every batch, so a change takes effect with the next cells added.
        switch (activity.mode) {
            case VERIFY:
                activity.handleVerifyPattern(added);
                break;
            case ADD:
                activity.handleSetPattern(added);
                break;
            case MODIFY:
                activity.handleModifyPattern(added);
                break;
            case REMOVE:
                activity.handleClosePattern(added);
                break;
        }
    }

    @Override
    public void onPatternEnd() {

    }

    @Override
    public <T extends PatternCell> void onCellsRemoved(List<T> pattern) {

    }
}

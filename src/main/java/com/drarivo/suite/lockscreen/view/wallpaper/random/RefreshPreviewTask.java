/*
 * Calls refreshPreview with the card action's start and end values, reading both when the task
 * runs rather than when it is created.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class RefreshPreviewTask implements Runnable {

    final LovedCardCallback owner;

    RefreshPreviewTask(LovedCardCallback callback){
        owner = callback;
    }

    @Override
    public void run() {
        owner.owner.refreshPreview(owner.owner.cardAction.getStartValue(), owner.owner.cardAction.getEndValue());
    }
}

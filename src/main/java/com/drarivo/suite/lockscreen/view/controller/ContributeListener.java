package com.drarivo.suite.lockscreen.view.controller;

/**
 * Completion callback that sends the root controller into its CONTRIBUTE entry type through
 * handleEntryType when onDone fires.
 */
class ContributeListener implements WallpaperRootController.DoneCallback {
    ContributeListener(WallpaperRootController controller) {
        this.controller = controller;
    }

    @Override
    public void onDone() {
        controller.handleEntryType(WallpaperRootController.EntryType.CONTRIBUTE);
    }

    final WallpaperRootController controller;
}

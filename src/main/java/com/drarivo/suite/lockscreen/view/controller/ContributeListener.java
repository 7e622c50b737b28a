package com.drarivo.suite.lockscreen.view.controller;

/**
 * Forwards a contribute request to the controller as the CONTRIBUTE entry.
 */
class ContributeListener implements WallpaperViewController2.DoneCallback {
    ContributeListener(WallpaperViewController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onContributeRequested() {
        controller.openEntry(WallpaperViewController2.EntryType.CONTRIBUTE);
    }

    final WallpaperViewController2 controller;
}

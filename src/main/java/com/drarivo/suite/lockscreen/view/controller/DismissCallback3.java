/*
 * Dismiss listener for the root controller. On proceed it unlocks the host. On dismissal it clears
 * the transitioning flag, restores focus and full opacity, and shows the login view again if it is
 * still marked visible.
 */
package com.drarivo.suite.lockscreen.view.controller;

class DismissCallback3 implements DismissableController.DismissListener {
    DismissCallback3(WallpaperRootController controller) {
        this.controller = controller;
    }

    @Override
    public void onProceed() {
        controller.getHost().unlock();
    }

    @Override
    public void onDismissed() {
        controller.transitioning = false;
        controller.rootView.requestFocus();
        // Both panels are set back to fully opaque, whatever alpha they had before.
        controller.contentView.setAlpha(1f);
        controller.categoryDetailView.setAlpha(1f);
        if (controller.loginView != null && controller.loginView.isVisible()) {
            controller.loginView.show();
        }
    }

    final WallpaperRootController controller;
}

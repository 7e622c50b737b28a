/*
 * Dismiss listener for the transition shown before the contribute page. Proceeding hides the
 * transition and opens the contribute page. Dismissing clears the transitioning flag, refocuses
 * the root view, restores the alpha that startLoginTransition zeroed, and re-shows the login view
 * if it was visible.
 */
package com.drarivo.suite.lockscreen.view.controller;

class ContributeLoginListener implements DismissableController.DismissListener {
    final WallpaperRootController owner;

    ContributeLoginListener(WallpaperRootController wallpaperRootController) {
        this.owner = wallpaperRootController;
    }

    @Override
    public void onProceed() {
        if (owner.transition != null) {
            owner.transition.hide();
        }
        owner.openContributePage();
    }

    @Override
    public void onDismissed() {
        owner.transitioning = false;
        owner.rootView.requestFocus();
        owner.contentView.setAlpha(1.f);
        owner.categoryDetailView.setAlpha(1.f);
        if (owner.loginView != null && owner.loginView.isVisible()) {
            owner.loginView.show();
        }
    }
}

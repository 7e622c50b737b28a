/*
 * Implements the content controller's contribute listener for the wallpaper contribution screen.
 * On submit it checks connectivity: with no network it shows a centred toast and stops. On a
 * network other than Wi-Fi it asks through a dialog whose continue button calls startUpload, and
 * on Wi-Fi it uploads straight away. startUpload creates the progress controller the first time
 * and fills it with the image uri, description, tags and checked flag. It then animates the check
 * view out, and the progress view is shown once that finishes. Dismiss requests go through an
 * image size check whose refresh callback is wrapped to slide the tag list out first.
 */
package com.drarivo.suite.lockscreen.activity;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.garvinex.suite.utils.network.NetworkUtils;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.view.wallpaper.contribute.WallpaperContributeContentController;
import com.drarivo.suite.lockscreen.view.wallpaper.contribute.WallpaperContributeProgressViewController;

class WallpaperContributeUploadCallback implements WallpaperContributeContentController.ContributeListener {
    final WallpaperContributeActivity activity;

    WallpaperContributeUploadCallback(WallpaperContributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit() {
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            ToastUtils.showToastWithGravity(activity.getString(R.string.contribute_connection_fail), Toast.LENGTH_SHORT, Gravity.CENTER);
            return;
        }
        // This check only runs once a network is available, so having no network at all never
        // leads to the Wi-Fi dialog.
        if (!NetworkUtils.isWifiConnected(activity.getApplicationContext())) {
            showNoWifiDialog();
            return;
        }
        startUpload();
    }

    @Override
    public void onSuccess() {
        activity.contentController.requestDismiss();
    }

    @Override
    public void onError() {
        // Error exit: result code 105 is set before finishing, so it reaches whichever activity
        // started this one for a result.
        activity.setResult(105);
        activity.finish();
    }

    @Override
    public boolean canSubmit() {
        // Submitting is allowed only while the check controller reports selected tags.
        return activity.checkController.hasSelectedTags();
    }

    @Override
    public boolean onDismissRequest(final WallpaperContributeContentController.RefreshCallback callback) {
        // The caller's refresh callback is wrapped rather than passed through, so the tag list
        // starts sliding out before that callback runs.
        return activity.backController.checkImageSize(activity, activity.checkRootBox, activity.contributeUri,
                new WallpaperContributeTipCallback(this, callback));
    }

    @Override
    public void onCancel() {
        activity.cancelContribute();
    }

    protected void showNoWifiDialog() {
        // The dialog can't be cancelled, so the user must pick continue or cancel.
        new AlertDialog.Builder(activity, R.style.alert_dialog_style)
                .setTitle(R.string.tips)
                .setMessage(R.string.no_wifi_connected)
                .setCancelable(false)
                .setPositiveButton(R.string.continue_contributing, new NoWifiContinueListener(this))
                .setNegativeButton(R.string.cancel_contribute, new NoWifiCancelListener(this))
                .create()
                .show();
    }

    final void startUpload() {
        // The progress controller is created once and reused across uploads, and its callback is
        // bound only at creation.
        if (activity.previewController == null) {
            activity.previewController = new WallpaperContributeProgressViewController(activity, activity.contentRootBox);
            activity.previewController.setCallback(new WallpaperUploadListener(this));
        }

        final String desc = activity.contentController.getDescription();
        final String tags = activity.checkController.getTagsAsString();
        // Upload info is set on every call, so an upload after cancelling the progress view uses
        // the current description and tags.
        activity.previewController.setUploadInfo(activity.contributeUri, desc, tags,
                activity.checkController.isSuccessChecked());

        if (activity.checkController != null) {
            final View anchor = activity.checkController.getView();
            activity.contentController.animateOut(anchor, anchor.getHeight(), new WallpaperContributeCancelCallback(this));
        }
    }
}

/*
 * Builds the text for a generic share and hands the image file and text to ShareHelper. Nothing
 * happens for a null wallpaper.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.share.auth.ShareHelper;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class ShareLinkRunnable implements Runnable {
    final MoreShareCallback parent;
    final Wallpaper wallpaper;
    final String imagePath;

    ShareLinkRunnable(MoreShareCallback parent, Wallpaper wallpaper, String imagePath) {
        this.parent = parent;
        this.wallpaper = wallpaper;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        if (wallpaper != null) {
            String text = "";
            // The text is assembled in order: the share tag, then the description, then the
            // picture-link label directly followed by the link.
            text += parent.parent.owner.getContext().getResources().getString(R.string.share_tag);

            text += wallpaper.getDescription();

            String shareUrl = "";
            try {
                // The link comes from the analytics online config key share_url_for_other. An
                // empty value or any exception falls back to the built-in product page.
                shareUrl = "" + MobclickAgent.getConfigParams(parent.parent.owner.getContext(), "share_url_for_other");
                if (TextUtils.isEmpty(shareUrl)) {
                    shareUrl += "http://app.example/products/locker.html";
                }
            } catch (Throwable ignored) {
                shareUrl += "http://app.example/products/locker.html";
            }

            // Tracking parameters are always appended to whichever link was chosen, with the
            // medium set to other.
            shareUrl += String.format("?utm_source=app_locker&utm_campaign=referral&utm_medium=%s", "other");

            text += parent.parent.owner.getContext().getResources().getString(R.string.share_pic_url) + shareUrl;

            // The final true flag and the image path go to ShareHelper.shareFile together with the
            // assembled text.
            ShareHelper.getInstance(parent.parent.owner.getContext()).shareFile(parent.parent.owner.getContext(), imagePath, text, true);
        }
    }
}

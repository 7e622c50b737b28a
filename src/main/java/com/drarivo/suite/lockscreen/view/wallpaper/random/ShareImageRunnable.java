/*
 * Composes the share image on the UI handler, where LoadShareBitmapRunnable posted it. It builds
 * time and description overlay items sized to the bitmap width and adds a watermark.
 * ShareImageUtils then writes the result to a temp file, whose path comes back through
 * ShareImageResultCallback.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.graphics.Bitmap;

import com.garvinex.suite.utils.image.mix.MixElement;
import com.drarivo.share.auth.ShareHelper;
import com.drarivo.suite.lockscreen.storage.TempFileUtils;
import com.drarivo.suite.lockscreen.utils.share.ShareImageUtils;

import java.util.List;

class ShareImageRunnable implements Runnable {
    final LoadShareBitmapRunnable parent;
    final Bitmap bitmap;

    ShareImageRunnable(LoadShareBitmapRunnable parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        String filePath = TempFileUtils.createTempFilePath(parent.owner.getContext());

        try {
            List<MixElement> items = ShareImageUtils.createTimeDisplayItems(parent.owner.getContext(), bitmap.getWidth(), parent.description);

            // Weibo gets the watermark at the bottom left and every other platform at the bottom
            // right. Both positions are computed from the bitmap height.
            if (parent.platform == ShareHelper.Platform.Weibo) {
                items.add(ShareImageUtils.createBottomLeftWatermarkAt(parent.owner.getContext(), bitmap.getHeight()));
            } else {
                items.add(ShareImageUtils.createBottomRightWatermarkAt(parent.owner.getContext(), bitmap.getHeight()));
            }

            ShareImageUtils.shareBitmap(parent.owner.getContext(), bitmap, items, filePath, new ShareImageResultCallback(this));

        } catch (Throwable throwable) {
            // A failure for a share the user has already moved away from is dropped silently.
            // Otherwise the in-flight URL is cleared so a new share can start, and
            // ShareFailNotifier runs on the UI handler.
            if (parent.owner.isShareImageOutdated())
                return;

            parent.owner.shareImageUrl = null;
            parent.owner.uiHandler.post(new ShareFailNotifier(this));
        }
    }
}

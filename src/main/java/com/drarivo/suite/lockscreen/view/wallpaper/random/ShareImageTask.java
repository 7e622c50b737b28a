/*
 * Second step of the share flow. It combines the downloaded bitmap with time-display items and a
 * watermark, writes the result to a new temporary file path, and lets ShareImageCallback pass the
 * saved path on. Any failure is reported through ShareImageFailTask unless the share has become
 * outdated.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.graphics.Bitmap;

import com.garvinex.suite.utils.image.mix.MixElement;
import com.drarivo.share.auth.ShareHelper;
import com.drarivo.suite.lockscreen.storage.TempFileUtils;
import com.drarivo.suite.lockscreen.utils.share.ShareImageUtils;

import java.util.List;

class ShareImageTask implements Runnable {

    final ImageLoadCallback parent;
    final Bitmap bitmap;

    ShareImageTask(ImageLoadCallback parent, Bitmap bitmap){
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            String savePath = TempFileUtils.createTempFilePath(parent.task.owner.getContext()  );
            // The time items are laid out from the bitmap's width and the task's name.
            List<MixElement> items = ShareImageUtils.createTimeDisplayItems(parent.task.owner.getContext(), bitmap.getWidth(), parent.task.name);
            // Weibo gets the watermark at the bottom left; every other platform gets it at the
            // bottom right. Both are placed using the bitmap height.
            if (parent.task.platform == ShareHelper.Platform.Weibo) {
                items.add(ShareImageUtils.createBottomLeftWatermarkAt(parent.task.owner.getContext(), bitmap.getHeight()));
            } else {
                items.add(ShareImageUtils.createBottomRightWatermarkAt(parent.task.owner.getContext(), bitmap.getHeight()));
            }

            ShareImageUtils.shareBitmap(parent.task.owner.getContext(), bitmap, items, savePath, new ShareImageCallback(this));
        } catch (Throwable e) {
            // shareImageUrl is cleared before the failure is reported; an outdated share reports
            // nothing.
            if (!parent.task.owner.isShareImageOutdated()) {
                parent.task.owner.shareImageUrl = null;
                parent.task.owner.uiHandler.post(new ShareImageFailTask(this));
            }
        }
    }
}

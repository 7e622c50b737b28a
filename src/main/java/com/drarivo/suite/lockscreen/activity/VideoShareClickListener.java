/*
 * Builds a file Uri for guide.mp4 under the app storage's video directory and offers it as a
 * video/mp4 ACTION_SEND through a chooser.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garvinex.suite.utils.storage.StorageUtils;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.constants.StoragePaths;

import java.io.File;

/**
 * Share button listener, offers the copied guide video to the system share chooser.
 */
class VideoShareClickListener implements View.OnClickListener {

    NiceLockVideoActivity activity;

    VideoShareClickListener(NiceLockVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The file is not checked for existence; the path is only assembled from the storage dir
        // and StoragePaths.videoDir.
        File file = new File(StorageUtils.getStorageDir(activity) + File.separator + StoragePaths.videoDir
                + File.separator + "guide.mp4");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // An exception from starting the chooser is printed and dropped, so the tap has no effect.
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.drarivo_sdk_share_please_choose)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

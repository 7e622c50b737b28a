/*
 * Copies the bundled Qzone icon asset into the app directory, at the path that shareToQzone later
 * hands to the share call. It runs from initData on the fragment's single background thread, away
 * from the main thread.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.garvinex.suite.utils.file.FileHelper;
import com.drarivo.suite.lockscreen.storage.TempFileUtils;

class IconCopyTask implements Runnable{
    final LayoutSelectFragment fragment;

    IconCopyTask(LayoutSelectFragment fragment)  {
        this.fragment = fragment;
    }

    public void run() {
        FileHelper.copyFileFromAssets(
                fragment.getActivity(),
                "icon_for_qzone_webpage.jpg",
                TempFileUtils.getAppDirectory(fragment.getActivity())+LayoutSelectFragment.qzoneIconFile,
                false
        );
    }
}

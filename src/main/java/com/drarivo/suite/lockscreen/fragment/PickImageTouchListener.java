/*
 * Touch handler for the image-pick row. The press stores the row as contentHeader. The release
 * opens the system picker for an image from external media storage, and the choice returns to the
 * fragment under request code 10.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

 class PickImageTouchListener implements View.OnTouchListener {

    final SettingsWallpaperEveryDayFragment fragment;

    PickImageTouchListener(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.contentHeader = view;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            fragment.startActivityForResult(intent,10);
        }
        return false;
    }
}

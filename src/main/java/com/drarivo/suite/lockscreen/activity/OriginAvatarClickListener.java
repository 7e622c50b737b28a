/*
 * Lets the settings screen's avatar open the system image picker, with the picked image handed
 * back to the owning activity.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Avatar tap: picks a gallery image; onActivityResult (request 1) then crops it.
 */
class OriginAvatarClickListener implements View.OnClickListener {

    private final SettingSecurityStyleOriginActivity activity;

    OriginAvatarClickListener(SettingSecurityStyleOriginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The pick is limited to external image content. Request code 1 must match the code the
        // activity checks in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 1);
    }
}

/*
 * Handles the tag editor's confirm button, which the keyboard action also reaches. Rapid clicks
 * are dropped. A tag longer than 10 characters shows a limit toast and keeps the editor open, so
 * an 11-character name is rejected. Anything else, including empty text, goes to the submit
 * listener with skip set for empty text, and then the editor hides.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.text.TextUtils;
import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class AddTagClickListener  implements View.OnClickListener {
    final WallpaperContributeTagEditViewController owner;

    AddTagClickListener(WallpaperContributeTagEditViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!ClickThrottle.isRapidClick()) {
            String tagName = owner.tagInput.getText().toString();
            if (tagName.length() > 0) {
                if (tagName.length() > 10) {
                    ToastUtils.showToast(R.string.contribute_tag_limit);
                    return;
                }
            }

            if(owner.listener != null) {
                boolean empty = TextUtils.isEmpty(tagName);
                owner.listener.onSubmit(tagName, empty);
            }
            owner.hide();
        }
    }
}

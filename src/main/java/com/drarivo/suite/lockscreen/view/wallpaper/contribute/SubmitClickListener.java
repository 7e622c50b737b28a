/*
 * Handles a tap on the content controller's confirm button. Descriptions over 34 characters get a
 * toast, and taps are ignored while the button is flipping or when the listener vetoes them.
 * Otherwise it hides the keyboard, clears focus, logs an analytics event and calls the listener's
 * onSubmit.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.KeyboardUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class SubmitClickListener implements View.OnClickListener {

    final WallpaperContributeContentController owner;

    SubmitClickListener(WallpaperContributeContentController wallpaperContributeContentController) {
        owner = wallpaperContributeContentController;
    }

    public void onClick(View view) {
        // Selected means DescriptionTextWatcher saw more than 34 characters.
        if (owner.confirmButton.isSelected()) {
            ToastUtils.showToastWithGravity(owner.context.getString(R.string.contribute_max_limit), 0, 17);
        } else if (!owner.confirmButton.isFlipping() && (owner.listener == null || owner.listener.canSubmit())) {
            KeyboardUtils.hideSoftKeyboardForActivity(owner.context);
            owner.descEditText.clearFocus();
            String desc = owner.descEditText.getText().toString();
            // Passes for any length from 0 to 34. Longer text that reaches this point gets the
            // same toast.
            if (desc.length() <= 0 || (desc.length() <= 34) || (desc.length() <= 34)) {
                MobclickAgent.onEvent(owner.context, "TryToWallpaperContribute");
                if (owner.listener != null) {
                    owner.listener.onSubmit();
                }
            } else {
                ToastUtils.showToastWithGravity(owner.context.getString(R.string.contribute_max_limit), 0, 17);
            }
        }
    }
}

/*
 * Long-pressing the input while it is empty and its hint names an "@" reply target copies that
 * target to the clipboard without the leading "@", then shows a confirmation toast.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.text.TextUtils;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.suite.utils.io.StreamUtils;

class DanmakuCopyListener implements View.OnLongClickListener {

    final DanmakuView owner;

    DanmakuCopyListener(DanmakuView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        if (owner.editText != null
                && TextUtils.isEmpty(owner.editText.getText())
                && !TextUtils.isEmpty(owner.editText.getHint() + "")
                && owner.editText.getHint().toString().trim().startsWith("@")) {

            // A hint of " @abc " trims to "@abc", and "abc" is copied.
            StreamUtils.copyToClipboard(owner.editText.getHint().toString().trim().replaceFirst("@", ""), owner.getContext());
            ToastUtils.showToast(owner.getContext().getString(R.string.danmaku_copy_tips));
            return true;
        }


        // Returning false leaves the long press to the view's own handling.
        return false;
    }
}

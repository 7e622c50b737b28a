/*
 * Backspace on an empty input whose hint shows an "@" reply target leaves reply mode. It resets
 * the text and hint, clears owner.replyTarget and consumes the key.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.R;

class DanmakuBackspaceListener implements View.OnKeyListener {

    final DanmakuView owner;

    DanmakuBackspaceListener(DanmakuView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                // Only key-down acts, so one press leaves reply mode once; key-up falls through
                // and returns false.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    break;
                }

                if (owner.editText != null
                        && TextUtils.isEmpty(owner.editText.getText())
                        && !TextUtils.isEmpty(owner.editText.getHint() + "")
                        && owner.editText.getHint().toString().trim().startsWith("@")) {

                    owner.editText.setText("");
                    owner.editText.setHint(R.string.danmaku_edit_hint);
                    owner.replyTarget = null;
                    return true;
                }

                break;
        }

        // Any other key or state returns false, so the input field handles it normally.
        return false;
    }
}

/*
 * Keeps the description single-line and checks its length against a 34-character limit. Once the
 * limit is passed, it marks the confirm button and shows an overage count, and SubmitClickListener
 * reads that button state to refuse submission.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarivo.suite.lockscreen.R;

class DescriptionTextWatcher implements TextWatcher {

    final WallpaperContributeContentController owner;

    DescriptionTextWatcher(WallpaperContributeContentController wallpaperContributeContentController) {
        owner = wallpaperContributeContentController;
    }

    // Strips every line break from the description.
    public void afterTextChanged(Editable editable) {
        // Walks backward from the end. The replace call can fire this watcher again and shorten
        // the text, so i is clamped first. For "a\nb", i goes 3, then 2 (newline removed, leaving
        // "ab"), then 1, then 0 and returns.
        int i = editable.length();
        do {
            if (i > editable.length())
                i = editable.length();
            if (i <= 0)
                return;
            String s = editable.subSequence(i - 1, i).toString();
            if (s.equals("\n")) {
                editable.replace(i - 1, i, "");
            }
            i--;
        } while (true);
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        String s = owner.descEditText.getText().toString();
        // Over 34 characters the button is selected and shows the red drawable. For 40 characters
        // the count text reads "-6"; at 34 or fewer it is cleared.
        if (s.length() <= 34) {
            owner.confirmButton.setSelected(false);
            owner.confirmButton.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.button_finish));
        } else if (s.length() > 34) {
            owner.confirmButton.setSelected(true);
            owner.confirmButton.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.btn_red));
        }
        if (s.length() > 34) {
            owner.contributeNumText.setText((new StringBuilder()).append("").append(34 - s.length()).toString());
        } else {
            owner.contributeNumText.setText("");
        }
    }
}

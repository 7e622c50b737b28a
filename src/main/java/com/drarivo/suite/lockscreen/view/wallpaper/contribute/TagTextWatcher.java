package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The add button shows its close face while the input is empty and its finish face otherwise.
 */
class TagTextWatcher implements TextWatcher {
    final WallpaperContributeTagEditViewController owner;

    TagTextWatcher(WallpaperContributeTagEditViewController owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.addTagButton.setFlipped(TextUtils.isEmpty(s));
    }
}

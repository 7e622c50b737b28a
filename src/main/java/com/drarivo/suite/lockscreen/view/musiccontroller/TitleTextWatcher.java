package com.drarivo.suite.lockscreen.view.musiccontroller;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The track box is shown while there is a track text and hidden when it is cleared.
 */
class TitleTextWatcher implements TextWatcher {

    final MusicControllerView view;

    TitleTextWatcher(MusicControllerView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        view.setShowingMusicInfo(!TextUtils.isEmpty(s));
    }
}

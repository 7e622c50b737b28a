/*
 * Click listener with an empty body; setting it still makes the view clickable, so the view
 * consumes taps.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final DescriptionModifyViewController outer;

    NoopClickListener(DescriptionModifyViewController outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
    }
}

/*
 * A click listener that does nothing, set on the root view so the root view consumes taps on its
 * empty areas.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final FlashlightViewController owner;

    EmptyClickListener(FlashlightViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}

/*
 * Makes clicks on the view it is attached to flip the owner's contributeCheckBox, so a label or
 * row can toggle the box.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final DescriptionModifyViewController owner;

    ToggleClickListener(DescriptionModifyViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.contributeCheckBox.toggle();
    }
}

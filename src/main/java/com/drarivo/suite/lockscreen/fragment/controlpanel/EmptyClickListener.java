/*
 * Click listener for PromoteDialog whose onClick body is empty, so a click runs no action.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    PromoteDialog owner;

    EmptyClickListener(PromoteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

    }
}

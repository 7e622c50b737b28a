/*
 * Flips the selected state of its text view on every click, whichever view was clicked, so a
 * second tap undoes the first.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;
import android.widget.TextView;

class ToggleSelectionClickListener implements View.OnClickListener {

    final DescriptionModifyViewController controller;

    final TextView textView;

    ToggleSelectionClickListener(DescriptionModifyViewController controller, TextView textView) {
        this.controller = controller;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {

        // The selected flag is read back from the view itself, so its state lives only in the text
        // view.
        if (textView.isSelected()) {
            textView.setSelected(false);
        } else {
            textView.setSelected(true);
        }

    }
}

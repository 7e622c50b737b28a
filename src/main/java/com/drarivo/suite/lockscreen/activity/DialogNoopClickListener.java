/*
 * Dialog button listener whose onClick takes no action; it only keeps the click listener that
 * built it in a field.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.DialogInterface;

class DialogNoopClickListener implements DialogInterface.OnClickListener {
    final AboutZuimeiWeixinClickListener listener;

    DialogNoopClickListener(AboutZuimeiWeixinClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

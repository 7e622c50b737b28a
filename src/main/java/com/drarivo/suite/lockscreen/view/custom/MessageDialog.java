/*
 * An overlay dialog built from the window_dialog layout, with a single message text view.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;

public class MessageDialog extends OverlayDialog {

    private TextView messageView;

    public MessageDialog(Context context) {
        super(context, View.inflate(context, R.layout.window_dialog, null));

        messageView = (TextView) getFrame().findViewById(R.id.txt_msg);
    }


    public void setMessage(String msg) {
        // An empty or null message hides the text view so that it takes no space; any other
        // message shows it.
        messageView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        messageView.setText(msg);
    }
}

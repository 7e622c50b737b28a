/*
 * Shows the same confirm_dialog layout as ConfirmDialog, but hosted by OverlayDialog instead of a
 * platform Dialog. The constructor inflates the layout without a parent, passes it to the
 * superclass and finds the four text views through getFrame(). Resource setters resolve strings
 * via getContext() and delegate to the text setters. Listeners are attached directly to the cancel
 * and confirm views.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;

public class ConfirmDialogView extends OverlayDialog {

    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;

    public ConfirmDialogView(Context context) {
        super(context, View.inflate(context, R.layout.confirm_dialog, null));
        titleView   = (TextView) getFrame().findViewById(R.id.txt_title);
        messageView = (TextView) getFrame().findViewById(R.id.txt_msg);
        cancelView  = (TextView) getFrame().findViewById(R.id.btn_cancel);
        confirmView = (TextView) getFrame().findViewById(R.id.btn_confirm);
    }

    public void setTitleRes(int res) {
        setTitleText(getContext().getString(res));
    }

    public void setTitleText(String text) {
        // Null or empty text hides the title with GONE, and any later non-empty text makes it
        // visible again.
        titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        titleView.setText(text);
    }

    public void setMessageRes(int res) {
        setMessageText(getContext().getString(res));
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    public void setConfirmRes(int res) {
        setConfirmText(getContext().getString(res));
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setCancelRes(int res) {
        setCancelText(getContext().getString(res));
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    /**
     * Each call replaces the earlier listener on that view, and passing null removes it.
     */
    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

}

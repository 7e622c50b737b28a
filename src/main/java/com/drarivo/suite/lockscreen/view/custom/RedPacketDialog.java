/*
 * A full-screen overlay built from the red_packet_dialog layout, whose confirm button reports to
 * an optional ConfirmCallback.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.view.View;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.view.redpacket.FullScreenOverlay;

public class RedPacketDialog extends FullScreenOverlay {

    private TextView confirmView;
    /**
     * Package-private so that ConfirmClickListener can read it on each click; until setCallback is
     * called it is null and clicks do nothing.
     */
    ConfirmCallback callback;

    public RedPacketDialog(LockScreenHost host) {
        super(host, View.inflate(host.getContext(), R.layout.red_packet_dialog, null));
        confirmView = (TextView) getView().findViewById(R.id.btn_confirm);
        confirmView.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Can be set or replaced at any time, since the listener reads the field when the click
     * happens.
     */
    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}

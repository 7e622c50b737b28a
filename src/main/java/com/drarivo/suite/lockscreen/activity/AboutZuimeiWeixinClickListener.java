/*
 * Handles a tap on the account entry by copying the weixin_account string to the clipboard first.
 * wxApi.isWXAppInstalled() then picks the feedback: a short toast when it returns false, or a
 * confirm dialog when it returns true. The dialog's buttons are DialogNoopClickListener and
 * WeChatOpenClickListener, both built with this listener.
 */
package com.drarivo.suite.lockscreen.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.drarivo.suite.lockscreen.R;

class AboutZuimeiWeixinClickListener implements  View.OnClickListener{
    final AboutZuimeiActivity activity;

    AboutZuimeiWeixinClickListener(AboutZuimeiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Copying comes before the branch, so the account is on the clipboard whichever feedback
        // is shown.
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, activity.getString(R.string.weixin_account)));
        if (!activity.wxApi.isWXAppInstalled()) {
            Toast.makeText(activity.getActivity(),
                    activity.getString(R.string.clip_weixin_success),
                    Toast.LENGTH_SHORT)
                    .show();

        } else {
            // The dialog uses alert_dialog_style and takes the activity from getActivity() as its
            // context.
            new AlertDialog.Builder(activity.getActivity(), R.style.alert_dialog_style)
                    .setTitle(activity.getString(R.string.warn_title))
                    .setMessage(activity.getString(R.string.clip_weixin_success_go_to_weixin))
                    .setNegativeButton(R.string.cancel, new DialogNoopClickListener(this))
                    .setPositiveButton(R.string.confirm, new WeChatOpenClickListener(this))
                    .create()
                    .show();
        }
    }
}

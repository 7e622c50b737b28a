/*
 * Handles a tap on the email entry by opening a mail app with a mailto address taken from the
 * nice_lock_screen_email string. If that fails, the address is copied to the clipboard and a short
 * toast confirms it.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.drarivo.suite.lockscreen.R;

class AboutZuimeiEmailClickListener implements View.OnClickListener {
    final AboutZuimeiActivity activity;

    AboutZuimeiEmailClickListener(AboutZuimeiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent data=new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse("mailto:"+activity.getString(R.string.nice_lock_screen_email)));
            // startActivity throws when no app can handle the intent, which sends control to the
            // clipboard fallback below.
            activity.startActivity(data);
        }catch (Exception e){ //若无法启动发邮件应用，则把邮箱地址复制到剪贴板
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(null, activity.getString(R.string.nice_lock_screen_email)));
            Toast.makeText(activity.getActivity(),
                    activity.getString(R.string.clip_weixin_success),
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }
}

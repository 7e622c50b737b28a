/*
 * Handles clicks on the Weibo button. When ShareHelper reports Weibo unsupported, it opens
 * ContributeDescriptionActivity for a Weibo login; otherwise it asks the dialog's listener to
 * share.
 */
package com.drarivo.suite.lockscreen.dialog;

import android.content.Intent;
import android.view.View;

import com.drarivo.share.AuthActivity;
import com.drarivo.share.auth.ShareHelper;
import com.drarivo.suite.lockscreen.activity.ContributeDescriptionActivity;

class SinaShareClickListener implements View.OnClickListener {
    final ShareDialog dialog;

    SinaShareClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        if (!ShareHelper.getInstance(dialog.getContext()).isWeiboSupported()){
            Intent loginIntent = new Intent(dialog.getContext(), ContributeDescriptionActivity.class);
            loginIntent.putExtra("extra_platform", AuthActivity.Platform.Weibo);
            loginIntent.putExtra("extra_login_type", ContributeDescriptionActivity.ReturnTarget.Activity);
            // The dialog's context need not be an Activity, and starting an activity from a
            // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            dialog.getContext().startActivity(loginIntent);

        }else{
            if (dialog.listener != null){
                dialog.listener.onSinaShare();
            }
        }

    }
}

/*
 * Starts ContributeDescriptionActivity for a Weibo login, passing the Weibo platform constant and
 * ReturnTarget.Activity as the login type.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Intent;
import android.view.View;

import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.activity.ContributeDescriptionActivity;

class WeiboLoginClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    WeiboLoginClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(dialog.getContext(), ContributeDescriptionActivity.class);
        intent.putExtra("extra_platform", AuthActivity.Platform.Weibo);
        intent.putExtra("extra_login_type", ContributeDescriptionActivity.ReturnTarget.Activity);
        // NEW_TASK allows starting from a non-activity context; NO_ANIMATION makes the switch
        // happen without a transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        dialog.getContext().startActivity(intent);
    }
}

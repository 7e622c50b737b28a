/*
 * Opens the description typeface settings page from the lock screen. When a password is required,
 * the controller's auth popup is shown with a TypefaceDismissListener that opens the page once the
 * user proceeds. Otherwise the page opens at once.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.activity.SettingDescriptionTypefaceActivity;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;

class TypefaceClickListener implements View.OnClickListener {
    final DescriptionModifyViewController owner;

    TypefaceClickListener(final DescriptionModifyViewController controller) {
        owner = controller;
    }

    @Override
    public void onClick(final View v) {
        if (LockPolicyUtils.isPasswordRequired()) {

            owner.showAuthPopup(new TypefaceDismissListener(TypefaceClickListener.this));
        } else {
            MobclickAgent.onEvent(owner.getContext(), "EnterDescriptionTypefacePageFromLocker");
            final Intent intent = new Intent(owner.getContext(), SettingDescriptionTypefaceActivity.class);
            // NEW_TASK is needed to start an activity from a context that may not be an activity.
            // The extra flags the launch as coming from the locker.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("extra_enter_from_locker", true);
            IntentFlagUtils.addFlags(owner.getContext(), intent);

            // Unlock comes before the launch, the same order TypefaceDismissListener.onProceed
            // uses.
            owner.getHost().unlock();

            owner.getContext().startActivity(intent);
        }
    }
}

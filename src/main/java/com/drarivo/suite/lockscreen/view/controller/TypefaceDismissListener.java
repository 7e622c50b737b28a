/*
 * Finishes the typeface shortcut after the auth popup. onProceed logs the event, builds the same
 * intent as TypefaceClickListener's no-password path, unlocks the host and starts the page.
 * onDismissed restores the locker view as DismissCallback does.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.activity.SettingDescriptionTypefaceActivity;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;
import com.drarivo.suite.lockscreen.utils.KeyboardUtils;

class TypefaceDismissListener implements DismissableController.DismissListener {
    final TypefaceClickListener listener;

    TypefaceDismissListener(final TypefaceClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void onProceed() {
        MobclickAgent.onEvent(listener.owner.getContext(), "EnterDescriptionTypefacePageFromLocker");
        final Intent intent = new Intent(listener.owner.getContext(), SettingDescriptionTypefaceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("extra_enter_from_locker", true);
        IntentFlagUtils.addFlags(listener.owner.getContext(), intent);

        listener.owner.getHost().unlock();

        listener.owner.getContext().startActivity(intent);
    }

    @Override
    public void onDismissed() {
        // A dismissal while redPacketShowing is set only clears the flag, so the next dismissal
        // performs the restore.
        if (listener.owner.redPacketShowing) {
            listener.owner.redPacketShowing = false;
            return;
        }

        // Restoring means fading the root back in over 260 ms and showing the share popup. Focus
        // and the keyboard return to the description field only if it is editable.
        ViewAnimations.fadeIn(listener.owner.rootView, 260L, null);

        listener.owner.sharePopup.show();

        // The root takes focus first, so a field that is not editable leaves focus on the root.
        listener.owner.rootView.requestFocus();
        if (listener.owner.descriptionEdit.isFocusableInTouchMode()) {
            listener.owner.descriptionEdit.requestFocus();
            KeyboardUtils.toggleSoftKeyboard(listener.owner.getContext());
        }
    }
}

/*
 * Shows a number-pad lock with the user's avatar above it, and lets the dismiss listener proceed
 * once the typed digits match the stored password. Views are inflated on the first show and kept;
 * show and hide add and remove the root in the host container, and isShowing is true while the
 * root has a parent. Listener classes in this package drive the flow: PhotoNumberPatternListener
 * checks input and calls shakeIndicator and showTip on a miss, PhotoNumberAnimatorListener locks
 * the pad during the shake, and PhotoNumberButtonListener deletes digits or hides the lock.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import com.garvinex.suite.utils.image.CircleImageView;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;
import com.drarivo.ui.lockpattern.LockNumberIndicator;
import com.drarivo.ui.lockpattern.LockNumberView;
import com.drarivo.ui.lockpattern.LockThemes;

public class PhotoNumberLockController extends DismissableController {

    private CircleImageView avatarView;
    private View rootView;
    LockNumberView numberView;
    LockNumberIndicator indicator;
    private TextView tipsView;
    /**
     * Decoded in createView and shared with PhotoNumberPatternListener, which recycles it and sets
     * it to null after a correct entry.
     */
    Bitmap avatarBitmap;

    /**
     * Protected, so only subclasses or classes in this package can create this controller.
     */
    protected PhotoNumberLockController(LockScreenHost host, DismissListener listener) {
        super(host, listener);
    }

    /**
     * Empties the pad and the indicator dots and restores the prompt; it needs createView to have
     * run, because all three views are assigned there.
     */
    public void resetState() {
        numberView.clearPattern();
        indicator.reset();
        tipsView.setText(getContext().getString(R.string.please_type_in_password));
    }

    @Override
    public void show() {
        ensureViewCreated();
        // The isShowing guard keeps repeated show calls from adding the same root twice to the
        // container.
        if (!isShowing()) {
            getContainer().addView(rootView, getLayoutParams());
            rootView.requestFocus();
            if (listener != null) listener.onShown(rootView);
        }
    }

    @Override
    public void hide() {
        // Hide before any show, or while already hidden, does nothing; resetting first means the
        // next show starts with no digits or dots.
        if (null != rootView && isShowing()) {
            resetState();
            getContainer().removeView(rootView);
            notifyDismissed();
            if (listener != null) listener.onHidden(rootView);
        }
    }

    @Override
    public boolean isShowing() {
        // Attachment is inferred from the parent, so a removal made elsewhere also reads as
        // hidden.
        return null != rootView && rootView.getParent() != null;
    }

    private void ensureViewCreated() {
        // Creation and listener binding run once; rootView is never set back to null, so settings
        // and the avatar are read only on the first show.
        if (null == rootView) {
            createView();
            bindListeners();
        }
    }

    private void createView() {
        rootView = View.inflate(getContext(), R.layout.lock_number_with_photo_view, null);
        tipsView = (TextView) rootView.findViewById(R.id.txt_tips);
        avatarView = (CircleImageView) rootView.findViewById(R.id.img_avatar);
        numberView = (LockNumberView) rootView.findViewById(R.id.lock_security_view);
        indicator = (LockNumberIndicator) rootView.findViewById(R.id.lock_number_indicator);

        // Typeface, haptics and theme colors all come from settings at build time.
        numberView.setTypeface(FontManager.getThinTypeface(getContext()));
        numberView.setTactileFeedbackEnabled(LockerSettings.isTactileFeedbackEnabled());
        numberView.setThemeColors(LockThemes.resolveTheme(LockerSettings.getLockCellColorNumberWithPhoto()));

        // The avatar is stored as Base64 text of encoded image bytes; an empty or missing value
        // leaves the layout's own avatar image untouched.
        String avatar = LockerSettings.getLockAvatarNumberBase64();
        if (!TextUtils.isEmpty(avatar)) {
            byte[] data = Base64.decode(avatar.getBytes(), Base64.DEFAULT);
            // Any earlier bitmap is recycled before the field is replaced, so its pixel memory is
            // released.
            if (null != avatarBitmap) {
                avatarBitmap.recycle();
            }
            avatarBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            avatarView.setImageBitmap(avatarBitmap);
        }
    }

    private void bindListeners() {
        // to capture the "back" keypress
        rootView.setFocusable(true);
        // Focusable in touch mode so the root can take focus, and with it the back key, even after
        // touch input.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new PhotoNumberKeyListener(this));

        // Animate it in
        rootView.addOnAttachStateChangeListener(new PhotoNumberAttachListener(this));

        // to absorb the touch event, so that the underlying view won't respond to it.
        rootView.setOnTouchListener(new PhotoNumberTouchListener(this));

        // number view action
        numberView.setOnActionButtonClickListener(new PhotoNumberButtonListener(this));

        // The pattern listener checks each entry and drives the shake and the tips.
        numberView.setOnPatternListener(new PhotoNumberPatternListener(this));
    }

    // let the indicator "shake" horizontally.
    final void shakeIndicator() {
        // 5 dp converted to pixels and truncated to an int, e.g. 10 px at a density of 2.0.
        int x = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getContext().getResources().getDisplayMetrics());
        ObjectAnimator animator = ObjectAnimator.ofFloat(indicator, "translationX", 0, x);
        // The cycle interpolator maps progress through a sine of 7 full cycles, so translationX
        // swings between -x and x seven times over the animator's default duration and ends back
        // at 0.
        animator.setInterpolator(new CycleInterpolator(7));
        // The listener disables the pad during the shake and clears the dots when it ends.
        animator.addListener(new PhotoNumberAnimatorListener(this));
        animator.start();
    }

    /**
     * Replaces the tip text and fades it in over 300 ms; used for the wrong-password message.
     */
    void showTip(String msg) {
        tipsView.setText(msg);
        ViewAnimations.fadeIn(tipsView, 300, null);
    }

    @Override
    public boolean onDispatch(ObserverRegistry registry, Bundle intent) {
        // True only for a non-null bundle whose extra_observe_type is POWER_KEY_LONG_CLICK; the
        // registry is not consulted, and a missing extra yields null, which compares false.
        return null != intent
                && (LockScreenController.ObserveType) intent.getSerializable("extra_observe_type")
                == LockScreenController.ObserveType.POWER_KEY_LONG_CLICK;
    }
}

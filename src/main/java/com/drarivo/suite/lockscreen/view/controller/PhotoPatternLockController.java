/*
 * Shows a pattern lock with the user's avatar inside the host's container. Views are inflated and
 * bound on the first show and reused afterwards; show adds the root to the container and hide
 * removes it, and isShowing is derived from whether the root has a parent. Input handling is
 * delegated to listener classes in this package: PatternVerifyCallback receives the pattern, and
 * the key, cancel and touch listeners call hide, give haptics or absorb input. Shared state
 * travels through the package-private fields cancelButton, patternView, tactileEnabled,
 * avatarBitmap and hideRunnable.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvinex.suite.utils.image.CircleImageView;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;
import com.drarivo.ui.lockpattern.LockPatternView;
import com.drarivo.ui.lockpattern.LockThemes;

public class PhotoPatternLockController extends DismissableController {

    private View rootView; // outer view layout.
    private CircleImageView avatarView; // user avatar
    private TextView tipsView; // tips
    ImageView cancelButton; // cancel button
    LockPatternView patternView; // secure view
    /**
     * Read once, when the view is first created, and shared with PhotoPatternCancelTouchListener
     * so button haptics match the pattern view's setting.
     */
    boolean tactileEnabled; // params for performing haptic feedback

    /**
     * Holds the decoded avatar so it can be recycled before being replaced.
     */
    Bitmap avatarBitmap;
    /**
     * A ClearPatternTask, so running it resets both the drawn pattern and the tip text.
     */
    Runnable hideRunnable = new ClearPatternTask(this);

    public PhotoPatternLockController(LockScreenHost host, DismissListener listener) {
        super(host, listener);
    }

    @Override
    public void show() {
        // create the entire view when first called.
        ensureViewCreated();

        // The isShowing guard keeps repeated show calls from adding the same root twice, which a
        // ViewGroup rejects for a view that already has a parent.
        if (!isShowing()) {
            getContainer().addView(rootView, getLayoutParams());
            // Focus lets the root receive key events, which PhotoPatternKeyListener needs to catch
            // the back key.
            rootView.requestFocus();
            if (listener != null) {
                listener.onShown(rootView);
            }
        }
    }

    @Override
    public void hide() {
        // Hide before any show, or while already hidden, does nothing; resetting before removal
        // means the next show starts with an empty pattern and the default tip.
        if (null != rootView && isShowing()) {
            resetPattern();
            getContainer().removeView(rootView);
            notifyDismissed(); //notify listener
            if (listener != null) {
                listener.onHidden(rootView);
            }
        }
    }

    @Override
    public boolean isShowing() {
        // Attachment is inferred from the parent, so a removal made elsewhere also reads as
        // hidden.
        return null != rootView && rootView.getParent() != null;
    }

    // reset the entire lock controller to default state.
    public void resetPattern() {
        // Needs createView to have run, because patternView and tipsView are only assigned there.
        patternView.clearPattern();
        tipsView.setText(R.string.draw_pattern_password);
    }

    private void ensureViewCreated() {
        // Creation and listener binding run once; rootView is never set back to null, so the
        // settings and avatar read here are kept for every later show.
        if (null == rootView) {
            createView();
            bindListeners();
        }
    }

    private void createView() {
        rootView = View.inflate(getContext(), R.layout.lock_pattern_with_photo_view, null);
        tipsView = (TextView) rootView.findViewById(R.id.txt_tips);
        avatarView = (CircleImageView) rootView.findViewById(R.id.img_avatar);
        cancelButton = (ImageView) rootView.findViewById(R.id.btn_cancel);
        patternView = (LockPatternView) rootView.findViewById(R.id.lock_security_view);

        tipsView.setText(R.string.draw_pattern_password);
        tactileEnabled = LockerSettings.isTactileFeedbackEnabled();
        patternView.setTactileFeedbackEnabled(tactileEnabled);
        // Stealth mode is turned on when the pattern-visible setting is off.
        patternView.setInStealthMode(!LockerSettings.isLockPatternVisible());
        patternView.setThemeColors(LockThemes.resolveTheme(LockerSettings.getLockCellColorPatternWithPhoto()));

        // The avatar is stored as Base64 text of encoded image bytes; an empty or missing value
        // leaves the layout's own avatar image untouched.
        String avatar = LockerSettings.getLockAvatarPatternBase64();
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
        rootView.setFocusable(true);
        // Focusable in touch mode so the root can take focus, and with it the back key, even after
        // touch input.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new PhotoPatternKeyListener(this));
        rootView.addOnAttachStateChangeListener(new PhotoPatternAttachListener(this));
        // to absorb the touch event, so that the underlying view won't responds to it.
        rootView.setOnTouchListener(new PhotoPatternTouchListener(this));
        // The cancel button's touch listener only adds haptics and returns false, so the click
        // listener set next still receives the tap.
        cancelButton.setOnTouchListener(new PhotoPatternCancelTouchListener(this));
        cancelButton.setOnClickListener(new PhotoPatternCancelClickListener(this));
        patternView.setOnPatternListener(new PatternVerifyCallback(this));
    }

    /**
     * Replaces the tip text and fades it in over 300 ms.
     */
    void showTip(String msg) {
        tipsView.setText(msg);
        ViewAnimations.fadeIn(tipsView, 300, null);
    }

    @Override
    public boolean onDispatch(ObserverRegistry registry, Bundle intent) {
        // True only for a non-null bundle whose extra_observe_type is POWER_KEY_LONG_CLICK; the
        // registry is not consulted, a missing extra yields null and compares false, and == works
        // because enum constants are single instances.
        return null != intent
                && (LockScreenController.ObserveType) intent.getSerializable("extra_observe_type")
                == LockScreenController.ObserveType.POWER_KEY_LONG_CLICK;
    }
}

/*
 * Shows the lock-screen note. The view is inflated once, added to the host's container, filled
 * from the saved note, and saved back wrapped in marker strings when closed. Helper listener
 * classes read and write the package-private fields: animating blocks a second hide while a fade
 * runs, touched feeds isOverlay(), and redPacketShown tells the prompt's dismiss callback that the
 * red packet overlay has replaced the note. Host dispatches send a long power-key press to a
 * password prompt and red packet extras to a RedPacketViewController; both fade the note out, and
 * their callbacks fade it back in.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.app.Notification;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.LockScreenController.ObserveType;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.KeyboardUtils;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;

/**
 * 锁屏便签实现，包括UI绘制、输入响应以及红包悬浮相关的管理等。
 */
public class NoteViewController extends BaseViewController {

    View rootView;
    EditText noteEditText;
    LockScreenController prompt;
    private View noteBox;
    private RedPacketViewController redPacketController;
    boolean redPacketShown;
    boolean animating;
    boolean touched = false;
    /**
     * The saved note is wrapped in this prefix and noteSuffix. initNoteText() removes every
     * occurrence of each marker when it loads the text.
     */
    private String notePrefix = "NoteStart@#!$&^%:";
    private String noteSuffix = ":@#!$&^%NoteEnd";

    public NoteViewController(LockScreenHost host) {
        super(host);
    }

    @Override
    public void show() {
        ensureViewCreated();
        if (!isShowing()) {
            getContainer().addView(rootView, getLayoutParams());
            getHost().addView(this);

            if (listener != null) listener.onShown(rootView);
        }

        // Runs on every show, even when the note is already attached, so the text is reloaded from
        // settings and the cursor moved to its end each time.
        initNoteText();
    }

    @Override
    public void hide() {
        if (rootView == null) return;

        MobclickAgent.onEvent(getContext(), "ExitNoteManually");

        KeyboardUtils.hideSoftKeyboard(this.getContext(), noteEditText.getWindowToken());

        // While a fade is running, saving and fading are skipped, but the keyboard is still hidden
        // and touched is still reset below.
        if (isShowing() && !animating) {
            // The text is saved before the fade starts; NoteHideListener detaches the view only
            // when the fade ends.
            LockerSettings.setLockerNote(notePrefix + noteEditText.getText().toString() + noteSuffix);

            ViewAnimations.fadeOut(rootView, 260, new NoteHideListener(this));

            if (prompt != null && prompt.isShowing()) {
                prompt.hide();
            }

            if (listener != null) listener.onHidden(rootView);
        }
        touched = false;
    }

    @Override
    public boolean isShowing() {
        return rootView != null && rootView.getParent() != null;
    }

    /**
     * Views and listeners are built once per controller, and later shows reuse them.
     */
    private void ensureViewCreated() {
        if (rootView == null) {
            createView();
            bindListeners();
        }
    }

    private void createView() {
        redPacketShown = false;

        rootView = View.inflate(getContext(), R.layout.locker_note_view_controller, null);

        noteBox = rootView.findViewById(R.id.locker_note_box);
        noteEditText = (EditText) rootView.findViewById(R.id.edt_note);
    }

    private void bindListeners() {
        noteBox.setOnClickListener(new NoteClickListener(this));

        rootView.addOnAttachStateChangeListener(new NoteAttachListener(this));

        noteEditText.setOnTouchListener(new NoteTouchListener(this));
    }

    private void initNoteText() {
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        // The same key listener goes on the root and on the edit text, so Back closes the note
        // whichever of them holds focus.
        rootView.setOnKeyListener(keyListener);
        noteEditText.requestFocus();
        noteEditText.setOnKeyListener(keyListener);

        String note = LockerSettings.getLockerNote();
        if (note.contains(notePrefix)) {
            note = note.replace(notePrefix, "");
        }

        if (note.contains(noteSuffix)) {
            note = note.replace(noteSuffix, "");
        }

        noteEditText.setText(note);
        noteEditText.setSelection(note.length());
    }

    /**
     * Sets the listener told when this view shows and hides; show() shows it.
     */
    void showPrompt(ViewListener listener) {
        setGestureListener(listener);
    }

    /**
     * Fades the note out and shows the password prompt. The prompt is created on first use; after
     * that only its dismiss listener is swapped. Nothing happens if the prompt is already showing.
     */
    private void showPrompt(DismissableController.DismissListener listener) {
        if (prompt != null && prompt.isShowing()) {
            return;
        }

        ViewAnimations.fadeOut(rootView, 260, null);

        if (prompt == null) {
            prompt = new LockScreenController(getHost(), listener);
        } else {
            prompt.setOptions(listener);
        }

        prompt.show();
    }

    private View.OnKeyListener keyListener = new NoteKeyListener(this);

    @Override
    public boolean isOverlay() {
        return touched;
    }

    @Override
    public boolean onDispatch(ObserverRegistry observers, Bundle extras) {
        if (extras != null) {
            ObserveType type
                    = (ObserveType) extras.getSerializable("extra_observe_type");
            if (type != null) {
                switch (type) {
                    case POWER_KEY_LONG_CLICK:
                        if (LockPolicyUtils.isPasswordRequired()) {
                            showPrompt(new NoteCallback(this));
                        }
                        return true;
                    case RED_PACKET:
                        handleRedPacket(extras);
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * If the password prompt is up, it is hidden and the note is made invisible at once, and
     * redPacketShown stops NoteCallback from fading the note back in. Otherwise the note simply
     * fades out. In both cases NoteViewListener restores the note when the red packet overlay
     * hides.
     */
    private void handleRedPacket(Bundle extras) {

        Notification np = extras.getParcelable("RedPacketExtra");

        if (redPacketController == null) {
            redPacketController = new RedPacketViewController(getHost());
        }

        if (prompt != null && prompt.isShowing()) {
            redPacketShown = true;
            prompt.hide();
            rootView.setAlpha(0.0f);
        } else {
            ViewAnimations.fadeOut(rootView, 260, null);
        }

        // 隐藏键盘
        if (KeyboardUtils.isSoftKeyboardShowing(noteEditText, getContext())) {
            KeyboardUtils.hideSoftKeyboardForActivity(getContext());
        }

        // 监听红包悬浮消失
        redPacketController.setGestureListener(new NoteViewListener(this));

        // 展示红包悬浮
        redPacketController.show(np);
    }
}

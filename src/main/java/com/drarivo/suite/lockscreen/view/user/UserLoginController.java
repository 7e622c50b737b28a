/*
 * Shows a social login overlay on the lock screen host and drives it through sign-in. The layout
 * is inflated on the first show, and its QQ and Weibo buttons are wired to listeners that call
 * back into showVerify or launchPlatformLogin. Results come in through onDispatch. An auth result
 * starts signup behind a loading dialog, and the signup callbacks hide the overlay and notify
 * ControllerCallback. A power-key long press unlocks, or asks for verification first. A red-packet
 * message swaps in a popup. The package-private fields are shared state that those listener
 * classes read and write.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarivo.share.AuthActivity;
import com.drarivo.share.model.ShareContent;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.LockScreenController.ObserveType;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.ContributeDescriptionActivity;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.service.UserSignupService;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;
import com.drarivo.suite.lockscreen.view.controller.DismissableController;
import com.drarivo.suite.lockscreen.view.controller.LockScreenController;
import com.drarivo.suite.lockscreen.view.controller.RedPacketViewController;
import com.drarivo.suite.lockscreen.view.custom.MessageDialog;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;
import com.drarivo.suite.lockscreen.view.custom.WebViewDialog;

public class UserLoginController extends BaseViewController {

    /**
     * Root of the inflated layout, null until the first show. isShowing treats it as showing only
     * while it has a parent.
     */
    View loginView;
    /**
     * Verification screen used before login or unlock when a password is required. showVerify
     * creates it on first use and reuses it afterwards with new options.
     */
    LockScreenController verifyDialog;
    /**
     * showRedPacket sets this when it hides verification itself. The next onDismissed of a
     * verification callback then skips fading the login view back in, and that callback clears the
     * flag.
     */
    boolean suppressHide;
    /**
     * True while the hide fade-out runs; HideAnimatorListener sets and clears it. hide returns
     * early while it is set.
     */
    boolean animating;
    private Context context;
    /**
     * Progress dialog shown during signup. It is created once in initViews and closed by
     * LoginResultCallback on failure or by LoginSuccessRunnable on success.
     */
    MessageDialog loadingDialog;
    /**
     * Created on the first red-packet message and reused for later ones.
     */
    private RedPacketViewController redPacketPopup;

    public UserLoginController(LockScreenHost host) {
        super(host);
        context = getContext();
    }

    @Override
    public void show() {
        ensureInflated();
        // The view and the controller are added only when not already attached, so repeated show
        // calls do not add them twice. The listener hears only about a real transition.
        if (!isShowing()) {
            getContainer().addView(loginView, getLayoutParams());
            getHost().addView(this);
            loginView.requestFocus();
            if (listener != null) {
                listener.onShown(loginView);
            }
        }
    }

    /**
     * loginView doubles as the inflated marker, so setup runs once per controller. bindListeners
     * relies on initViews having assigned loginView first.
     */
    private void ensureInflated() {
        if (loginView == null) {
            setupDefaults();
            initViews();
            bindListeners();
        }
    }

    private void setupDefaults() {
    }

    public void setWarnText(String warn) {
        if (warnText != null) {
            warnText.setText(warn);
        }
    }

    /*****************************************/
    /** Setup Views and Listeners                             **/
    /*****************************************/

    private TextView warnText;

    private void initViews() {
        suppressHide = false;
        // Inflated without a parent; show attaches it with the container's layout params.
        loginView = LayoutInflater.from(getContext()).inflate(R.layout.user_login_view, null);
        loadingDialog = new MessageDialog(getContext());

        warnText = (TextView) loginView.findViewById(R.id.share_warn_text);
        final TextView agreementText = (TextView) loginView.findViewById(R.id.user_agreement_text);
        final TextView agreementCheck = (TextView) loginView.findViewById(R.id.user_agreement_img);
        ViewGroup agreementBox = (ViewGroup) loginView.findViewById(R.id.user_agreement_box);
        // The agreement starts selected, so QQ and Weibo work without ticking the box first.
        agreementCheck.setSelected(true);
        agreementText.setText(Html.fromHtml(getContext().getResources().getString(R.string.user_agreement2)));

        ImageButton sinaButton = (ImageButton) loginView.findViewById(R.id.btn_sina);
        ImageButton qqButton = (ImageButton) loginView.findViewById(R.id.btn_qq);
        sinaButton.setOnClickListener(new ControllerWeiboClickListener(this, agreementCheck));
        qqButton.setOnClickListener(new ControllerQQClickListener(this, agreementCheck));

        agreementCheck.setOnClickListener(new ControllerAgreementToggleListener(this, agreementCheck));
        agreementBox.setOnClickListener(new ControllerEmptyClickListener(this));
        agreementText.setOnClickListener(new AgreementClickListener2(this));
    }

    private void bindListeners() {
        // The root has to be focusable in touch mode for BackKeyListener to receive keys. The
        // callbacks request focus again after each fade back in.
        loginView.setFocusable(true);
        loginView.setFocusableInTouchMode(true);
        loginView.requestFocus();
        loginView.setOnKeyListener(new BackKeyListener(this));
        loginView.addOnAttachStateChangeListener(new AttachAnimationListener(this));
        // A tap on the root that no child consumes dismisses the overlay.
        loginView.setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void hide() {
        // Returns quietly before the first inflation or once the view is detached.
        if (loginView == null || !isShowing()) {
            return;
        }

        // The agreement dialog is closed even when a fade-out is already running.
        if (agreementDialog != null) {
            agreementDialog.dismiss();
        }

        if (!isShowing() || animating) {
            return;
        }

        // The view is detached only after the 260 ms fade, in HideAnimatorListener. Until then
        // isShowing stays true, and animating blocks a second fade.
        ViewAnimations.fadeOut(loginView, 260l, new HideAnimatorListener(this));

        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.hide();
        }

        // Listeners are told at once, before the fade completes.
        if (listener != null) {
            listener.onHidden(loginView);
        }
    }

    /*****************************************/
    /** Visibility                      **/
    /*****************************************/

    @Override
    public boolean isShowing() {
        // Showing means attached, not visible. A view that showVerify faded to alpha 0 still
        // counts as showing.
        return loginView != null && loginView.getParent() != null;
    }

    @Override
    public boolean onDispatch(ObserverRegistry sender, Bundle message) {
        // Messages with no bundle or no observe type are reported as unhandled.
        if (message == null) {
            return false;
        }
        final ObserveType type = (ObserveType) message.getSerializable("extra_observe_type");
        if (type == null) {
            return false;
        }

        switch (type) {
            case AUTH_RESULT:
                int resultCode = message.getInt("extra_result_code");
                // Only -1, the value of Activity.RESULT_OK, starts signup; any other result code
                // is ignored.
                if (resultCode == -1) {
                    AuthActivity.Platform platform = (AuthActivity.Platform) message.getSerializable("extra_platform");
                    ShareContent content = (ShareContent) message.getSerializable("extra_result_model");

                    // Without a platform there is nothing to log in with. Otherwise the result's
                    // title, description and url are passed as the id, token and share-link
                    // arguments of signup.
                    if (platform == null) {
                        break;
                    }
                    //Login user
                    loginWithPlatform(platform, content.title, content.description, content.url);
                }
                // Auth results fall through to return false, even when signup was started.
                break;
            case POWER_KEY_LONG_CLICK: {
                // With a password required, unlocking waits for PowerKeyCallback.onProceed. The
                // key press is reported as handled either way.
                if (LockPolicyUtils.isPasswordRequired()) {
                    showVerify(new PowerKeyCallback(this));
                } else {
                    getHost().unlock();
                }
                return true;
            }
            case RED_PACKET:
                showRedPacket(message);
                return true;
        }
        return false;
    }

    /**
     * Signup starts before the dialog is shown. The returned token is captured in the dismiss
     * listener, so the request can be marked done when the dialog closes.
     */
    private void loginWithPlatform(AuthActivity.Platform platform, String resultId, String resultToken, String shareLink) {

        String token = UserSignupService.signupUser(getContext(), platform, resultId, resultToken, shareLink, new LoginResultCallback(this));

        loadingDialog.setMessage(getContext().getString(R.string.loggining));
        // The consuming touch listener is attached only when the dialog has a frame.
        if (loadingDialog.getFrame() != null) {
            //消耗掉LoadingDialog下的其他点击和触摸事件
            loadingDialog.getFrame().setOnTouchListener(new ConsumeTouchListener(this));
        }
        loadingDialog.setOnDismissListener(new LoginTokenCallback(this, token));
        loadingDialog.show();
    }

    /**
     * Implemented by whoever embeds the overlay. onLoginSucceeded runs after a successful signup
     * and hide. onDismissed runs when the user taps the root to close the overlay.
     */
    public interface ControllerCallback {

        void onLoginSucceeded();

        void onDismissed();

    }

    ControllerCallback controllerCallback;

    /**
     * Does nothing while verification is already showing, so a second tap keeps the open one. The
     * login view fades to transparent but stays attached, and the callback's onDismissed fades it
     * back.
     */
    void showVerify(DismissableController.DismissListener callback) {
        if (verifyDialog == null || !verifyDialog.isShowing()) {

            ViewAnimations.fadeOut(loginView, 260l, null);

            // Created once. Later calls replace the callback through setOptions, so the most
            // recent button's callback is the one that receives the result.
            if (verifyDialog == null) {
                verifyDialog = new LockScreenController(getHost(), callback);
            } else {
                verifyDialog.setOptions(callback);
            }
            verifyDialog.show();
        }
    }

    /**
     * NEW_TASK lets startActivity run from a non-Activity context. The host is paused right after
     * the launch.
     */
    void launchPlatformLogin(AuthActivity.Platform platform) {
        Intent intent = new Intent(getContext(), ContributeDescriptionActivity.class);
        intent.putExtra("extra_platform", platform);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getContext().startActivity(intent);
        getHost().pause();
    }

    /**
     * Registers the ControllerCallback read by DismissClickListener and LoginSuccessRunnable;
     * passing null stops those notifications.
     */
    public void setGestureListener(ControllerCallback callback) {
        controllerCallback = callback;
    }

    /**
     * hide and showRedPacket dismiss it whenever it is non-null.
     */
    WebViewDialog agreementDialog;

    private void showRedPacket(Bundle message) {

        // Read before anything is hidden and passed unchanged to the popup's show.
        Notification item = message.getParcelable("RedPacketExtra");

        if (redPacketPopup == null) {
            redPacketPopup = new RedPacketViewController(getHost());
        }
        if (agreementDialog != null) {
            agreementDialog.dismiss();
        }

        // If verification is open, it is hidden without the usual fade-back: suppressHide makes
        // its onDismissed skip restoring, and alpha 0 keeps the login view hidden under the popup.
        // Otherwise the login view just fades out. ControllerVisibilityListener brings it back
        // when the popup hides.
        if (verifyDialog != null && verifyDialog.isShowing()) {
            suppressHide = true;
            verifyDialog.hide();
            loginView.setAlpha(0);
        } else {
            ViewAnimations.fadeOut(loginView, 260l, null);
        }
        redPacketPopup.showPrompt(new ControllerVisibilityListener(this));
        redPacketPopup.show(item);
    }
}

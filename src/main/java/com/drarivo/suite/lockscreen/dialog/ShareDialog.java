/*
 * Dialog that shows a message with either one action button or a row of Weibo and Qzone share
 * buttons. Small click-listener classes pass the user's choices to a ShareDialogListener. The
 * dialog listens on the Otto bus from onCreate until cancel; on a successful auth BundleEvent it
 * starts a user signup and then reports a Sina share. Show it through showContent or
 * showContentWithAction so the buttons get wired.
 */
package com.drarivo.suite.lockscreen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.drarivo.share.AuthActivity;
import com.drarivo.share.model.ShareContent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.BundleEvent;
import com.drarivo.suite.lockscreen.service.UserSignupService;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

public class ShareDialog extends Dialog {

    private TextView actionText;
    private TextView messageText;

    private LinearLayout shareLayout;
    /**
     * Package-visible so the click-listener classes can read it at click time; null turns every
     * button into a no-op.
     */
    ShareDialogListener listener;
    private ImageButton sinaButton;
    private ImageButton qzoneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_custom_alert);
        // Registration lasts until cancel, and onLoginAuthEvent receives bus events only while it
        // is registered.
        BusProvider.getBus().register(this);

        actionText = (TextView) findViewById(R.id.btn_txt);
        messageText = (TextView) findViewById(R.id.dialog_txt);
        shareLayout = (LinearLayout) findViewById(R.id.share_layout_box);
        sinaButton = (ImageButton) findViewById(R.id.share_layout_sina_btn);
        qzoneButton = (ImageButton) findViewById(R.id.share_layout_qzone_btn);

    }

    @Override
    public void cancel() {
        super.cancel();
        // Unregisters after super.cancel; of the shown methods, only this one removes the bus
        // registration made in onCreate.
        BusProvider.getBus().unregister(this);
    }

    public ShareDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public ShareDialog(Context context, int theme) {
        super(context, theme);
    }

    public void showContent(String message, boolean black) {
        showContentWithAction(message, black, "");
    }

    public void showContentWithAction(String message, final boolean ok, String okAction) {
        // show() must come first, because it triggers onCreate on first display, which looks up
        // the view fields used below.
        super.show();
        if (messageText != null && !TextUtils.isEmpty(message)){
            messageText.setText(message);
        }

        if (actionText != null) {
            // An empty okAction, which showContent always passes, keeps the layout's own button
            // text.
            if (!TextUtils.isEmpty(okAction)){
                actionText.setText(okAction);
            }

            actionText.setOnClickListener(new ConfirmClickListener(this));
        }

        if (sinaButton != null) {
            sinaButton.setOnClickListener(new SinaShareClickListener(this));
        }

        if (qzoneButton != null) {
            qzoneButton.setOnClickListener(new QzoneShareClickListener(this));
        }

        // ok=true shows only the action text; ok=false shows only the share buttons.
        if (ok) {
            shareLayout.setVisibility(View.GONE);
            actionText.setVisibility(View.VISIBLE);
        }
        else {
            shareLayout.setVisibility(View.VISIBLE);
            actionText.setVisibility(View.GONE);
        }
    }


    public void setListener(ShareDialogListener listener) {
        this.listener = listener;
    }

    public interface ShareDialogListener {
        void onConfirm();
        void onSinaShare();
        void onQzoneShare();
    }

    @Subscribe
    public void onLoginAuthEvent(BundleEvent event) {
        Bundle data = event.bundle;
        final int errorCode = data.getInt("extra_result_code");
        // -1 is the activity result for success
        if (errorCode == -1) {
            AuthActivity.Platform platform = (AuthActivity.Platform)data.getSerializable("extra_platform");
            ShareContent shareModel = (ShareContent)data.getSerializable("extra_result_model");

            if (platform != null) {
                // The share model's title, description and url are passed as the accessToken,
                // userId and source arguments of the signup call.
                loginWithPlatform(platform, shareModel.title, shareModel.description, shareModel.url);
            }

            if (listener != null) {
                // Called on every successful auth result, whether or not a platform was present.
                listener.onSinaShare();
            }

        } else {
            ToastUtils.showToast("授权失败");
        }
    }

    private void loginWithPlatform(AuthActivity.Platform platform, String accessToken, String userId, String source) {
        UserSignupService.signupUser(getContext(), platform, accessToken, userId, source, new LoginResultListener(this));
    }
}

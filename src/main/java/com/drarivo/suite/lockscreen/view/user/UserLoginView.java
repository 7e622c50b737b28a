/*
 * A FrameLayout version of the social login screen, driven by an OnUserLoginClickListener instead
 * of by the lock screen host. Every constructor inflates the layout into the view and wires the
 * login, QQ, Weibo and agreement controls to listener classes in this package. Those listeners
 * read loginClickListener, may let it intercept a login, and call startLogin. startLogin launches
 * the login activity and then reports onLoginStarted.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.ContributeDescriptionActivity;
import com.drarivo.suite.lockscreen.view.custom.WebViewDialog;

public class UserLoginView extends FrameLayout {

    /**
     * Passed to interceptLogin; calling onLogin resumes the platform login that was intercepted.
     */
    public interface LoginCallback {
        void onLogin();
    }

    /**
     * onLoginClicked is for the plain login button. interceptLogin returning true takes over a QQ
     * or Weibo tap. onLoginStarted follows the launch of the login activity.
     */
    public interface OnUserLoginClickListener {
        void onLoginClicked();
        boolean interceptLogin(LoginCallback callback);
        void onLoginStarted();
    }

    /**
     * Null until set. While it is null, taps on the login, QQ and Weibo buttons do nothing.
     */
    OnUserLoginClickListener loginClickListener;

    /**
     * AgreementClickListener replaces it on each tap of the agreement text, so closeAgreement
     * dismisses only the latest dialog.
     */
    WebViewDialog agreementDialog;

    public UserLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public UserLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserLoginView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflated with this view as the parent, so the layout's views become children of this
        // FrameLayout.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.user_login_view, this);

        final TextView agreementText = (TextView) v.findViewById(R.id.user_agreement_text);
        final TextView agreementCheck = (TextView) v.findViewById(R.id.user_agreement_img);
        ViewGroup agreementBox = (ViewGroup) v.findViewById(R.id.user_agreement_box);
        // The agreement starts selected, so social login works without first ticking the box.
        agreementCheck.setSelected(true);
        agreementText.setText(Html.fromHtml(getResources().getString(R.string.user_agreement2)));

        // This button uses LoginClickListener, which skips the agreement check that the QQ and
        // Weibo buttons apply.
        v.findViewById(R.id.user_login_view).setOnClickListener(new LoginClickListener(this));

        ImageButton sinaButton = (ImageButton) v.findViewById(R.id.btn_sina);
        ImageButton qqButton = (ImageButton) v.findViewById(R.id.btn_qq);
        sinaButton.setOnClickListener(new WeiboClickListener(this, agreementCheck));
        qqButton.setOnClickListener(new QQClickListener(this, agreementCheck));

        agreementCheck.setOnClickListener(new AgreementToggleListener(this, agreementCheck));
        agreementBox.setOnClickListener(new EmptyClickListener(this));
        agreementText.setOnClickListener(new AgreementClickListener(this));
    }

    /**
     * Launches the login activity for the platform as a new task without animation, then notifies
     * the listener. The QQ and Weibo paths log analytics before calling it.
     */
    final void startLogin(AuthActivity.Platform platform) {
        Intent intent = new Intent(getContext(), ContributeDescriptionActivity.class);
        intent.putExtra("extra_platform", platform);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getContext().startActivity(intent);
        if (loginClickListener != null) {
            loginClickListener.onLoginStarted();
        }
    }

    public void setOnUserLoginClickListener(OnUserLoginClickListener listener) {
        loginClickListener = listener;
    }

    /**
     * Alpha is reset along with visibility, so a view left at alpha 0 becomes visible again.
     */
    public void show() {
        setAlpha(1.0F);
        setVisibility(View.VISIBLE);
    }

    /**
     * Only visibility is checked; a view at alpha 0 still reports true.
     */
    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public void closeAgreement() {
        if (agreementDialog != null) {
            agreementDialog.dismiss();
        }
    }
}

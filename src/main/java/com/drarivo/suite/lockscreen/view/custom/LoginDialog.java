/*
 * Shows a login prompt whose message depends on the tip type, and turns a successful authorization
 * result into a signup request. Each login image starts ContributeDescriptionActivity with its own
 * platform. onLoginAuthEvent takes the results posted to the bus as BundleEvent, because every
 * constructor registers the dialog and dismiss unregisters it. On an OK result the dialog swaps
 * its option box for a progress bar and calls UserSignupService.signupUser, and
 * LoginResultListener reports the outcome through loginCallback.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.drarivo.share.AuthActivity;
import com.drarivo.share.model.ShareContent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.BundleEvent;
import com.drarivo.suite.lockscreen.service.UserSignupService;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

public class LoginDialog extends Dialog {

   private TextView titleView;
   private TextView messageView;
   private ImageView qqImage;
   private ImageView weiboImage;
   private View boxView;
   private View progressBar;
   private View skipButton;
   private DismissListener dismissListener;
   /**
    * Package-private so that LoginResultListener can report the signup outcome; it may be null,
    * and that listener checks before each call.
    */
   LoginCallback loginCallback;

   public interface LoginCallback{
       void onLoginSucceeded();
       void onLoginSucceededInBackground();
   }

   /**
    * Views are built in init from the constructor, so they exist before show is ever called.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

   }

   /**
    * Unregisters from the bus that init registered with. A later dismiss finds it unregistered
    * and leaves it so.
    */
   @Override
   public void dismiss() {
       super.dismiss();
       try {
           BusProvider.getBus().unregister(this);
       } catch (IllegalArgumentException alreadyUnregistered) {
       }
   }

   /**
    * Leaves the skip button at whatever visibility its layout gives it.
    */
   public LoginDialog(Context context, TipType tipType, LoginCallback callback) {
        super(context, R.style.dialog);

        init(context, tipType, false, callback);
    }

    public LoginDialog(Context context, TipType tipType, boolean showSkipButton, LoginCallback callback) {
        super(context, R.style.dialog);

        init(context, tipType, showSkipButton, callback);
    }

    public enum TipType {
        ImageUp, WallpaperContribute, SubscribeWallpaper , DanmankuLogin
    }

    private void init(Context context, TipType type, boolean showSkipButton, LoginCallback callback) {
        // Every constructor registers, so the dialog stays subscribed until dismiss is called.
        BusProvider.getBus().register(this);
        loginCallback = callback;
        setContentView(R.layout.settings_wallpaper_login_dialog_view);
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // The width is 360dp, capped at the screen width. At density 3.0 that is 1080 px: a
        // 1080-pixel-wide screen keeps 1080, while a 720-pixel screen gets MATCH_PARENT.
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360f, metrics);
        if (width > metrics.widthPixels) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            lp.width = (int) width;
        }

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // FLAG_DIM_BEHIND is what makes dimAmount take effect; here the content behind the dialog
        // is dimmed by half.
        lp.dimAmount = 0.5f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        titleView = (TextView) findViewById(R.id.txt_title);
        messageView = (TextView) findViewById(R.id.txt_msg);

        qqImage = (ImageView) findViewById(R.id.login_with_qq_img);
        weiboImage = (ImageView) findViewById(R.id.login_with_sina_img);
        boxView = findViewById(R.id.box_dialog);
        progressBar = findViewById(R.id.progress_bar);
        skipButton = findViewById(R.id.btn_skip);
        // The skip button is only ever made visible here, never hidden.
        if (showSkipButton) {
            skipButton.setVisibility(View.VISIBLE);
        }

        // Only the message is set per tip type; the title is left to setTitle or setTitleText.
        switch (type) {
            case ImageUp:
                setMessageRes(R.string.login_dialog_tips_with_img_up);
                break;
            case WallpaperContribute:
                setMessageRes(R.string.login_dialog_tips_with_contribute);
                break;
            case SubscribeWallpaper:
                setMessageRes(R.string.login_dialog_tips_with_subscribe);
                break;
            case DanmankuLogin:
                setMessageRes(R.string.login_dialog_tips_with_danmaku);
            default:
                break;
        }

        qqImage.setOnClickListener(new QqLoginClickListener(this));

        weiboImage.setOnClickListener(new WeiboLoginClickListener(this));

    }

    @Override
    public void setTitle(int resId) {
        setTitleText(getContext().getString(resId));
    }

    public void setTitleText(String text) {
        // An empty or null text hides the title so that it takes no space; any other text shows
        // it.
        titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        titleView.setText(text);
    }

    public void setMessageRes(int resId) {
        setMessageText(getContext().getString(resId));
    }

    public void setMessageText(String text) {
        messageView.setText(text);
    }

    /**
     * Replaces any listener set earlier on the skip button.
     */
    public void setSkipListener(View.OnClickListener listener) {
        skipButton.setOnClickListener(listener);
    }

    @Subscribe
    public void onLoginAuthEvent(BundleEvent event) {
        Bundle bundle = event.bundle;
        int responseCode = bundle.getInt("extra_result_code");
        if (responseCode == Activity.RESULT_OK) {
            final AuthActivity.Platform platform = (AuthActivity.Platform) bundle.getSerializable("extra_platform");

            final ShareContent model = (ShareContent) bundle.getSerializable("extra_result_model");

            if (platform != null) {
                loginWith(platform, model.title, model.description, model.url);
            }
        } else {
            ToastUtils.showToast("授权失败");
        }

    }

    private void loginWith(AuthActivity.Platform platform, String id, String profile, String metaData) {
        // The signup starts before the views swap. Touching outside then no longer cancels the
        // dialog while the request runs.
        UserSignupService.signupUser(getContext(), platform, id, profile, metaData, new LoginResultListener(this));
        boxView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        setCanceledOnTouchOutside(false);
    }

    public void setDismissListener(DismissListener l) {
        this.dismissListener = l;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (dismissListener != null) {
            dismissListener.onCancel();
        }
    }

    public interface DismissListener {
        void onCancel();
    }
}

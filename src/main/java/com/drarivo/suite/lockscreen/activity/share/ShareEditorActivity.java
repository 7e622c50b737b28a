/*
 * Lets the user edit the text of an image share before publishing it to Weibo or QQ Zone.
 * initViews first calls readExtras, which pulls the description, image path, login flag and
 * platform from the launching intent and decodes the image. It then fills the title, the preview
 * and the input box, and sets a character budget that updateRemainingCount compares with the typed
 * text. Publishing goes through publishImage, publishLinkToQzone and shareFromResult, which the
 * listener classes and onActivityResult call. initListeners dereferences inputText and
 * publishButton, so it needs initViews to have run first.
 */
package com.drarivo.suite.lockscreen.activity.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.share.AuthActivity;
import com.drarivo.share.auth.ShareHelper;
import com.drarivo.share.model.ShareContent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.BaseActivity;
import com.drarivo.suite.lockscreen.service.UserSignupService;
import com.drarivo.suite.lockscreen.utils.DeviceUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.utils.share.TextWidthUtils;

public class ShareEditorActivity extends BaseActivity {

    private ImageButton publishButton;
    private TextView titleText;

    private Context appContext;
    private ImageView imageView;
    private TextView numText;
    String shareDesc ;
    Bitmap bitmap;
    String imagePath;
    private boolean needLogin;
    EditText inputText;
    AuthActivity.Platform platform;
    /**
     * Budget the counter starts from: maxTextLength, less on Weibo the measured width of the
     * appended URLs. updateRemainingCount subtracts the typed text from a local copy, so this
     * field keeps its value while the user types.
     */
    int remainingCount;
    /**
     * 140 on tablets and large screens, 200 elsewhere, as set in readExtras.
     */
    private int maxTextLength;

    /**
     * needLogin defaults to true when the extra is absent. bitmap ends up null if the file can't
     * be decoded, and initViews handles that by hiding the preview.
     */
    private void readExtras() {
        appContext = getApplicationContext();
        shareDesc = getIntent().getStringExtra("EXTRA_SHARE_IMG_DESC");
        imagePath = getIntent().getStringExtra("EXTRA_SHARE_IMG_PATH");
        needLogin = getIntent().getBooleanExtra("needLogin", true);
        platform = (AuthActivity.Platform) getIntent().getSerializableExtra("extra_platform");

        bitmap = BitmapFactory.decodeFile(imagePath);

        if (DeviceUtils.isTablet(appContext) || DeviceUtils.isLargeScreen(appContext)) {
            maxTextLength = 140;
            remainingCount = 140;
        } else {
            maxTextLength = 200;
            remainingCount = 200;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageView.setImageBitmap(null);
    }

    @Override
    protected void initViews() {
        // Runs before setContentView and the view lookups because the title, the preview and the
        // prefilled text all depend on the extras.
        readExtras();
        setContentView(R.layout.activity_share_edit);
        this.imageView = (ImageView) findViewById(R.id.share_img);
        this.numText = (TextView) findViewById(R.id.share_num_text);

        //init title
        this.titleText = (TextView) findViewById(R.id.title_text);
        // Any platform other than Weibo or QQ keeps the layout's default title.
        if (this.platform == AuthActivity.Platform.Weibo){
            this.titleText.setText(getString(R.string.share_by_sina));
        }else if (this.platform == AuthActivity.Platform.QQ) {
            this.titleText.setText(getString(R.string.share_by_qzone));
        }
        this.publishButton = (ImageButton) findViewById(R.id.publish_btn);

        // A recycled bitmap can't be drawn, so it is treated the same as a missing one.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.imageView.setImageBitmap(bitmap);
            this.imageView.setVisibility(View.VISIBLE);
        }else{
            this.imageView.setVisibility(View.GONE);
        }

        String content = "";

        // On Weibo the prefilled text is the share tag followed by the description. The picture
        // and link URLs are not put into the text, but their width is taken off the budget. For
        // example, with maxTextLength 200 and a reported width of 60, remainingCount becomes 140.
        if (this.platform == AuthActivity.Platform.Weibo) {
            String share_tag = getResources().getString(R.string.share_tag);
            content = new StringBuilder().append(share_tag).append(shareDesc).toString();

            String share_url = getResources().getString(R.string.share_pic_url);

            String shareUrl = "";
            try {
                // shareUrl starts empty, so the += acts as an assignment. An empty config value or
                // any thrown error falls back to the built-in address.
                shareUrl += MobclickAgent.getConfigParams(getActivity(), "share_url_for_other");
                if (TextUtils.isEmpty(shareUrl)) {
                    shareUrl += "http://vendor.example/products/app.html";
                }
            } catch (Throwable e) {
                shareUrl += "http://vendor.example/products/app.html";
            }

            // The medium is fixed to weibo here and to qzone in publishLinkToQzone.
            String utm = String.format("?utm_source=sample_app&utm_campaign=referral&utm_medium=%s", "weibo");
            shareUrl += utm;

            int strCount = TextWidthUtils.getTextWidth(share_url + shareUrl);

            remainingCount = maxTextLength - strCount;
        }else if (platform == AuthActivity.Platform.QQ) {
            // QQ gets the bare description and keeps the full budget.
            content = shareDesc;
        }
        this.inputText = (EditText) findViewById(R.id.input_text);
        inputText.setText(content);
        // Puts the cursor after the prefilled text.
        inputText.setSelection(inputText.getText().toString().length());
        //update number
        updateRemainingCount();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this));

        inputText.addTextChangedListener(new InputTextWatcher(this));

        //publish button
        publishButton.setOnClickListener(new PublishClickListener(this));
    }

    /**
     * Example: a budget of 140 and text measuring 150 shows -10 in the limit colour. A result of
     * exactly 0 still shows white.
     */
    final void updateRemainingCount() {
        String content = inputText.getText().toString();
        int count = TextWidthUtils.getTextWidth(content);
        int remainingCount = this.remainingCount - count;
        if (remainingCount >= 0) {
            numText.setTextColor(getResources().getColor(
                    R.color.white));
        } else {
            numText.setTextColor(getResources().getColor(
                    R.color.share_sina_num_limit));
        }
        numText.setText(remainingCount + "");
    }

    /**
     * Expects the returned extras to hold the platform and a ShareContent under the keys read
     * here. Its title, description and url are passed to UserSignupService.signupUser.
     */
    private void shareFromResult(Bundle extras) {
        AuthActivity.Platform platform = (AuthActivity.Platform)extras.getSerializable("extra_platform");
        ShareContent result = (ShareContent) extras.getSerializable("extra_result_model");
        UserSignupService.signupUser(getActivity(), platform, result.title, result.description, result.url, new ShareResultCallback(this));
    }

    /**
     * Sends the given text and the decoded bitmap to Weibo, then calls finish straight away. The
     * outcome is reported only to ShareManagerCallback.
     */
    void publishImage(String temp, String imagePath) {
       ShareHelper.getInstance(this.getApplicationContext()).shareImageToWeibo(temp, bitmap, new ShareManagerCallback(this));
        finish();
    }

    /**
     * Builds the same fallback link as initViews, tagged with the qzone medium. The url argument
     * is passed as the thumbnail, while the share_pic_url resource is passed as the image address.
     */
    void publishLinkToQzone(String title, String desc, String url){
        String shareUrl = "";
        try {
            shareUrl += MobclickAgent.getConfigParams(getActivity(), "share_url_for_other");
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl += "http://vendor.example/products/app.html";
            }
        } catch (Throwable e) {
            shareUrl += "http://vendor.example/products/app.html";
        }

        String utm = String.format("?utm_source=sample_app&utm_campaign=referral&utm_medium=%s", "qzone");
        shareUrl += utm;

        String imgurl = getString(R.string.share_pic_url);
        String thumb = url;
        ShareHelper.getInstance(this.getApplicationContext()).shareToQzone(this, title, desc, shareUrl, imgurl, thumb, new ShareManagerCallback(this));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent pData) {
        super.onActivityResult(requestCode, resultCode, pData);
        // Only request code 10 is handled, and results from other requests are ignored.
        switch (requestCode) {
            case 10:{
                switch (resultCode){
                    case Activity.RESULT_OK:
                        // Publishes the shareDesc read from the intent. finish does not stop this
                        // method, so shareFromResult still runs afterwards when needLogin is set.
                        publishImage(shareDesc, imagePath);
                        if(needLogin){
                            shareFromResult(pData.getExtras());
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        inputText.requestFocus();
                        break;
                    // A result code of -10000 refocuses the input and shows the login-failure
                    // toast.
                    case -10000:
                        inputText.requestFocus();
                        ToastUtils.showToast(R.string.login_fail);
                        break;
                }
            }break;
        }
    }
}

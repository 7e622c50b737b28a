/*
 * Shows an overlay that uploads a user's wallpaper image and then publishes it, while a flipping
 * image and a progress wheel report progress. show() inflates the view once, then
 * requestUploadToken fetches an upload token from the REST API. On success, startUpload posts an
 * UploadRunnable, whose UploadCallback reports back here. The wheel is driven by ProgressHandler's
 * simulated ticks up to 80 and by real uploaded bytes after that, and publishing runs either from
 * the callback or from the handler at 99. The helper classes in this package read and write the
 * package-private fields directly, so those fields are shared state.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uploader.config.UploadConfig;
import com.uploader.storage.UploadTask;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Token;
import org.json.JSONObject;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ImagePathUtils;
import com.drarivo.suite.lockscreen.utils.KeyboardUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.utils.TokenUtils;
import com.drarivo.ui.flipimageview.FlipImageView;
import com.drarivo.ui.progresswheel.ProgressWheel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WallpaperContributeProgressViewController {

    /**
     * Set through setUploadInfo before show(). imagePath is the local file that is uploaded and
     * measured for progress, title and description go to the publish request, and shareAllowed is
     * handed to onContribute.
     */
    String imagePath;
    String title;
    String description;
    boolean shareAllowed;

    private Context context;
    private ViewGroup container;
    private View contentView;
    /**
     * Posts the upload start, the flip reset and the delayed callback, and is bound to the looper
     * of the thread that constructs the controller.
     */
    private Handler uiHandler = new Handler();

    FlipImageView flipImageView;
    ProgressWheel progressWheel;
    TextView progressSizeText;
    private TextView warnText;
    private RelativeLayout successBox;

    ContributeCallback callback;

    /**
     * Set true when the finish animation starts and false on each show(). RootClickListener only
     * forwards taps while it is true.
     */
    private boolean finishing = false;

    private RestfulRequest apiService;

    public boolean isFinishing() {
        return finishing;
    }

    public void setUploadInfo(String imagePath, String title, String description, boolean shareAllowed) {
        this.imagePath = imagePath;
        this.title = title;
        this.description = description;
        this.shareAllowed = shareAllowed;
    }

    public void setCallback(ContributeCallback callback) {
        this.callback = callback;
    }

    public WallpaperContributeProgressViewController(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /**
     * The layout is inflated and attached to the container only on the first call. Later calls
     * reuse it and just reset the flip image, progress text and success box before starting a new
     * token request.
     */
    public void show() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.wallpaper_contribute_progress_view_controller, null);
            container.addView(contentView);
            initApi();
            findViews();
            setListeners();
        }

        setFinishing(false);
        contentView.setVisibility(View.VISIBLE);
        flipImageView.prepareFlip();
        flipImageView.startFlipping();
        // Progress 1 with zero sizes selects the preparing-text branch of updateProgress.
        updateProgress(1, 0, 0);
        successBox.setVisibility(View.GONE);
        requestUploadToken();
    }

    private void initApi() {
        apiService = RestAdapterFactory.createRestAdapter(context).create(RestfulRequest.class);
    }

    private void findViews() {
        flipImageView = (FlipImageView) contentView.findViewById(R.id.progress_flipImg);
        progressWheel = (ProgressWheel) contentView.findViewById(R.id.contribute_progress_wheel);
        progressSizeText = (TextView)contentView.findViewById(R.id.progress_size_text);
        warnText = (TextView) contentView.findViewById(R.id.contribute_warn_text);
        successBox = (RelativeLayout) contentView.findViewById(R.id.contribute_succ_box);
    }

    protected void setListeners() {
        flipImageView.setOnClickListener(new FlipImageClickListener(this));
        contentView.setOnClickListener(new RootClickListener(this));
    }

    /**
     * Also reached through onUploadFailed, so a failed token request, upload or publish all end
     * here and report onCancel to the callback.
     */
    public void hide() {
        cancelUpload();
        if(callback != null) {
            callback.onCancel();
        }
        contentView.setVisibility(View.GONE);
        uiHandler.postDelayed(new ResetFlipRunnable(this), 10);
    }

    public boolean isShowing() {
        return contentView != null && contentView.getVisibility() == View.VISIBLE;
    }

    public boolean isIdle(){
        // True when the overlay was never shown, or while no finish animation has started and the
        // flipping image is visible.
        return contentView == null || flipImageView == null || (!isFinishing() && flipImageView.getVisibility() == View.VISIBLE);
    }

    protected void requestUploadToken() {
        // 先请求上传 token，成功后开始上传图片
        KeyboardUtils.hideSoftKeyboardForActivity(context);
        // The first tick is delayed 10 ms, so when this runs on the handler's thread the resets
        // below happen before that tick.
        progressHandler.sendEmptyMessageDelayed(1000,10);
        progress = 0;
        pendingUrl = null;
        fileLength = 0;
        // Each request builds a fresh user token, and a failure runs the same cleanup as a failed
        // upload. On success the upload token is read from field t, which optString returns as
        // empty when it is absent.
        Token token = TokenUtils.createTokenForUser(AppSettings2.getLoginUser());
        apiService.queryUpTk(token.getUid(), token.getTimestamp(), token.getSecr(), true, new
                Callback<JSONObject>() {
                    @Override
                    public void failure(RetrofitError error) {
                        uploading = false;
                        resetUploadTask();
                        ToastUtils.showToast(R.string.fail_upload_image);
                        onUploadFailed();
                    }

                    @Override
                    public void success(JSONObject json, Response response) {
                        startUpload(json.optString("t"));
                    }
                });
    }

    /**
     * progress counts simulated ticks from 0 to 99. pendingUrl holds an uploaded key waiting for
     * the ticks to reach 99, and fileLength caches the total bytes reported by the uploader, where
     * 0 means unknown.
     */
    float progress = 0;
    private final int progressStep = 10;
    /**
     * Evaluates to 10 * 8 = 80.
     */
    private final int progressLimit = progressStep*8;
    String pendingUrl = null;
    long fileLength;
    Handler progressHandler = new ProgressHandler(this);

    /**
     * Volatile, so a write made on one thread is visible to cancelUpload running on another.
     */
    protected volatile boolean uploading = false;
    protected UploadTask uploadTask;

    // 获取 token 成功后开始上传图片
    protected void startUpload(final String uploadToken) {
        // The storage key is derived from the local image path, and that same key is what gets
        // published as the wallpaper url.
        final String key = ImagePathUtils.buildContributeImagePath(imagePath);
        final UploadConfig config = new UploadConfig();
        config.setToken(uploadToken);
        // 开始上传图片
        uiHandler.post(new UploadRunnable(this, config, key));
    }

    protected void resetUploadTask() {
        uploadTask = null;
    }

    /**
     * 调用服务器接口发布壁纸
     */
    protected void publishWallpaper(String url) {
        Token token = TokenUtils.createTokenForUser(AppSettings2.getLoginUser());
        apiService.publishWallpaper(url, title, description, token.getUid(), token.getTimestamp(),
                token.getSecr(), true, new Callback<JSONObject>() {

                    @Override
                    public void success(JSONObject json, Response response) {
                        notifyCallbackDelayed();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        onUploadFailed();
                    }
                });
    }

    final void onUploadFailed() {
        hide();
    }

    private void cancelUpload() {
        // Cancels only while an upload task exists and is marked running. The flag and the task
        // are then cleared, so a second hide does nothing here.
        if (uploadTask != null && uploading) {
            uploadTask.cancel();
            uploading = false;
            resetUploadTask();
        }
    }

    final void notifyCallbackDelayed() {
        uiHandler.postDelayed(new NotifyCallbackRunnable(this), 300);
    }

    final void updateProgress(float progress, long now ,long total) {
        if (progressWheel != null) {
            // Progress 100 with negative sizes is the finish signal, which plays the success
            // animation instead of updating the size text.
            if(progress == 100 && now < 0 && total < 0){
                playFinishAnimation();
            }
            else if(progress < 5 && now == 0 && total == 0){
                progressSizeText.setText(context.getString(R.string.contribute_load_precent)
                        +context.getString(R.string.contribute_load_prepare));
            }
            else {
                String size = String.format(context.getString(R.string.contribute_load_precent_value),
                        formatSize(now), formatSize(total));
                progressSizeText.setText(size);
            }

            // The wheel takes degrees, so progress 50 gives 50 / 100 * 360 = 180, and 99 gives 356
            // after truncation.
            progressWheel.setProgress((int) (progress / 100 * 360));
        }
    }
    private void setFinishing(boolean finishing){
        this.finishing = finishing;
    }

    private String formatSize(long size){
        // Negative sizes, as in the finish signal, format to an empty string.
        return  size >= 0? Formatter.formatFileSize(context,size) : "";
    }
    private void playFinishAnimation() {
        // Setting finishing here lets RootClickListener forward taps and makes isIdle return
        // false.
        setFinishing(true);
        AnimatorSet animatorSet = new AnimatorSet();

        // The wheel and the size text fade out while shrinking to 60 percent, and the success box
        // grows from 60 percent while fading in.
        ObjectAnimator transForWheel = ObjectAnimator.ofFloat(progressWheel, "translationX", -1f, 0);
        ObjectAnimator alphaForWheel = ObjectAnimator.ofFloat(progressWheel, "alpha", 1f, 0f);
        ObjectAnimator scaleXForWheel = ObjectAnimator.ofFloat(progressWheel, "scaleX", 1f, 0.6f);
        ObjectAnimator scaleYForWheel = ObjectAnimator.ofFloat(progressWheel, "scaleY", 1f, 0.6f);


        ObjectAnimator transForProTxt = ObjectAnimator.ofFloat(progressSizeText, "translationX", -1f, 0);
        ObjectAnimator aphaForProTxt = ObjectAnimator.ofFloat(progressSizeText, "alpha", 1f, 0f);
        ObjectAnimator scaleXForProTxt = ObjectAnimator.ofFloat(progressSizeText, "scaleX", 1f, 0.6f);
        ObjectAnimator scaleYForProTxt = ObjectAnimator.ofFloat(progressSizeText, "scaleY", 1f, 0.6f);

        /** translationY 上移动布局中的 warnText*/
        successBox.setVisibility(View.VISIBLE);
        // Zero alpha lets the now-visible box start transparent and fade in.
        successBox.setAlpha(0f);

        ObjectAnimator transForSuccBox = ObjectAnimator.ofFloat(successBox, "translationX", 0, 0);
        ObjectAnimator alphaForSuccBox = ObjectAnimator.ofFloat(successBox, "alpha", 0f, 1f);
        ObjectAnimator scaleXForSuccBox = ObjectAnimator.ofFloat(successBox, "scaleX", 0.6f, 1f);
        ObjectAnimator scaleYForSuccBox = ObjectAnimator.ofFloat(successBox, "scaleY", 0.6f, 1f);

        // 10 dp converted to pixels for this display, the distance warnText slides up.
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        ObjectAnimator translate = ObjectAnimator.ofFloat(warnText, "translationY", 0, -dp);
        warnText.setText(context.getString(R.string.contribute_load_finish));

        ObjectAnimator alpha = ObjectAnimator.ofFloat(flipImageView, "alpha", 1f, 0f);

        animatorSet.addListener(new FinishAnimatorListener(this));
        animatorSet.playTogether(transForWheel,alphaForWheel,scaleXForWheel,scaleYForWheel,transForProTxt,aphaForProTxt,scaleXForProTxt,
                scaleYForProTxt,transForSuccBox,alphaForSuccBox,scaleXForSuccBox,scaleYForSuccBox,translate,alpha);
        // All fourteen animators run together over 400 ms, and FinishAnimatorListener receives the
        // set's lifecycle events.
        animatorSet.setDuration(400);
        animatorSet.start();
    }

    /**
     * Receives the outcome. onContribute gets the share flag after a successful publish or a tap
     * on the finished overlay, and onCancel is called whenever the overlay is hidden.
     */
    public interface ContributeCallback {
        void onContribute(boolean isSharable);
        void onCancel();
    }
}

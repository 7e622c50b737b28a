/*
 * Drives the wallpaper contribution screen. show inflates the layout once, starts a
 * WallpaperLoadTask on a single-thread executor, and wires the confirm button, description field
 * and back button to listeners that report through ContributeListener. The load task decodes and
 * blurs the image off the main thread and posts results through handler, so the controller must be
 * built on the thread that owns the views. animateIn and animateOut slide a caller-supplied view,
 * fade the back button and description, and swap between the sharp and blurred images. An
 * accelerometer listener, toggled by setSensorEnabled, drags both image views together.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.custom.AccelerometerImageView;
import com.drarivo.suite.lockscreen.view.custom.MessageDialog;
import com.drarivo.ui.flipimageview.FlipImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WallpaperContributeContentController {

    /**
     * Invoked by the helper listeners and WallpaperLoadTask. onError can arrive on the loader's
     * worker thread as well as on the handler's thread.
     */
    public interface ContributeListener {

        public abstract boolean canSubmit();

        /**
         * Receives a ContributeRefreshCallback; the listener decides whether and when to call
         * onRefresh. requestDismiss ignores the boolean result.
         */
        public abstract boolean onDismissRequest(RefreshCallback refreshcallback);

        public abstract void onCancel();

        public abstract void onSubmit();

        public abstract void onError();

        public abstract void onSuccess();

    }

    public interface RefreshCallback {

        public abstract void onRefresh();
    }

    public interface CompletionCallback {

        public abstract void onComplete();
    }

    Context context;
    private ViewGroup container;
    private View contentView;
    private final int maxLength = 34;

    ImageView backButton;
    /**
     * Its selected state marks a description over 34 characters; show clears it again.
     */
    FlipImageView confirmButton;
    TextView contributeNumText;
    EditText descEditText;
    AccelerometerImageView imageView;
    AccelerometerImageView blurImageView;
    private ExecutorService executor;
    ContributeListener listener;
    /**
     * Written on the loader thread and read by tasks posted to handler. recycleBitmaps recycles
     * and nulls both.
     */
    protected Bitmap blurBitmap;

    protected Bitmap sharpBitmap;
    private SensorManager sensorManager;
    View otherBox;
    MessageDialog loadingView;

    String imagePath;

    /**
     * Created in the constructor, so it posts to the looper of the thread that built the
     * controller.
     */
    Handler handler;

    /**
     * Prevents registering the accelerometer listener twice, or unregistering it when it is not
     * registered.
     */
    private boolean sensorRegistered = false;

    private SensorEventListener sensorListener = new AccelerometerListener(this);

    public WallpaperContributeContentController(Context context, ViewGroup container, String imagePath) {
        handler = new Handler();
        this.context = context;
        this.container = container;
        this.imagePath = imagePath;
    }

    /**
     * Inflation, service setup, view lookup and listener binding run only on the first call. Later
     * calls just make the view visible and reset its state.
     */
    public void show() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.wallpaper_contribute_content_view_controller, null);
            container.addView(contentView);
            initServices();
            initViews();
            bindListeners();
        }
        contentView.setVisibility(View.VISIBLE);

        // Each show starts unselected and unflipped, with the sharp image fully shown and the blur
        // hidden.
        confirmButton.setSelected(false);
        confirmButton.reset();

        imageView.setAlpha(1);
        blurImageView.setAlpha(0);
    }

    public void requestDismiss() {
        if (listener != null) {
            listener.onDismissRequest(new ContributeRefreshCallback(this));
        }
    }

    private void initServices() {
        // The executor must exist before initViews submits the load task, so initServices runs
        // first.
        executor = Executors.newSingleThreadExecutor();
        sensorManager = (SensorManager) context.getSystemService("sensor");
    }

    private void initViews() {
        otherBox = contentView.findViewById(R.id.wallpaper_contribute_content_other_box);
        loadingView = new MessageDialog(context);
        imageView = (AccelerometerImageView) contentView.findViewById(R.id.img_wallpper);
        blurImageView = (AccelerometerImageView) contentView.findViewById(R.id.img_wallpper_blur);
        descEditText = (EditText) contentView.findViewById(R.id.edit_text_desc);
        confirmButton = (FlipImageView) contentView.findViewById(R.id.btn_confirm_edit);
        backButton = (ImageView) contentView.findViewById(R.id.back_edit_btn);
        contributeNumText = (TextView) contentView.findViewById(R.id.contribute_num_text);
        contributeNumText.setText("");
        executor.execute(new WallpaperLoadTask(this));
        // Only one load task is ever submitted; the worker thread ends once it completes.
        executor.shutdown();
    }

    public void fadeInBlur() {
        // Starts from the blur's current alpha, so a fade already under way continues without a
        // jump, reaching opaque in 360 ms.
        ViewAnimations.animateAlpha(blurImageView, blurImageView.getAlpha(), 1, 360, null);
    }

    public void fadeOutBlur() {
        // Passes 1 as the start alpha whatever the current value, unlike fadeInBlur, and reaches
        // transparent in 360 ms.
        ViewAnimations.animateAlpha(blurImageView, 1, 0, 360, null);
    }

    protected void bindListeners() {
        confirmButton.setOnClickListener(new SubmitClickListener(this));
        descEditText.addTextChangedListener(new DescriptionTextWatcher(this));
        backButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Each bitmap is recycled only if present and not yet recycled. It is then nulled, so
     * ShowSharpImageTask reports an error instead of drawing it.
     */
    public void recycleBitmaps() {
        if (sharpBitmap != null && !sharpBitmap.isRecycled()) {
            sharpBitmap.recycle();
            sharpBitmap = null;
        }
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            blurBitmap.recycle();
            blurBitmap = null;
        }

    }

    public void setListener(ContributeListener contributeListener) {
         listener = contributeListener;
    }

    public String getDescription() {
        return descEditText.getText().toString();
    }

    public View getOtherBox() {
        return otherBox;
    }

    /**
     * Null-checked because ContributeRefreshCallback may call it before show has found the views.
     */
    final void hideOtherBox() {
        if (otherBox != null) {
            otherBox.setVisibility(View.GONE);
        }
    }

    /**
     * Fades the back button and description to 0 and moves view to translationY rawY over 300 ms,
     * while the blur fades in at once. Hiding and the callback wait for HideAnimationListener at
     * the end.
     */
    public void animateOut(final View view, float rawY, final CompletionCallback completionCallback) {
        AnimatorSet animatorset = new AnimatorSet();
        ObjectAnimator backButtonAlpha = ObjectAnimator.ofFloat(backButton, "alpha", new float[]{1, 0});
        ObjectAnimator descEditTextAlpha = ObjectAnimator.ofFloat(descEditText, "alpha", new float[]{1, 0});
        ObjectAnimator viewTranslationY = ObjectAnimator.ofFloat(view, "translationY", new float[]{0, rawY});
        descEditTextAlpha.setInterpolator(new AccelerateInterpolator());
        animatorset.playTogether(new Animator[]{backButtonAlpha, descEditTextAlpha, viewTranslationY});
        animatorset.addListener(new HideAnimationListener(this, view, completionCallback));
        animatorset.setDuration(300);
        animatorset.start();
        fadeInBlur();
    }

    /**
     * Mirrors animateOut, but views become visible and the callback runs right after the animators
     * start, not when they end. flag true flips the confirm button; false sets it unflipped.
     */
    public void animateIn(View view, boolean flag, float rawY, final CompletionCallback completionCallback) {
        AnimatorSet animatorset = new AnimatorSet();
        ObjectAnimator backButtonAlpha = ObjectAnimator.ofFloat(backButton, "alpha", new float[]{0, 1});
        ObjectAnimator descEditTextAlpha = ObjectAnimator.ofFloat(descEditText, "alpha", new float[]{0, 1});
        ObjectAnimator viewTranslationY = ObjectAnimator.ofFloat(view, "translationY", new float[]{rawY, 0});
        viewTranslationY.setInterpolator(new OvershootInterpolator(0.8f));

        animatorset.playTogether(new Animator[]{backButtonAlpha, descEditTextAlpha, viewTranslationY});
        animatorset.addListener(new ShowAnimationListener(this, view));
        animatorset.setDuration(300);
        animatorset.start();
        otherBox.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        if (flag) {
            confirmButton.flip();
        } else {
            confirmButton.setFlipped(false);
        }
        fadeOutBlur();
        if (completionCallback != null) {
            completionCallback.onComplete();
        }

    }

    public void setSensorEnabled(boolean enable) {
        if (enable) {
            enableSensor();
        } else {
            disableSensor();
        }
    }

    private void enableSensor() {
        registerSensor();
    }

    private void disableSensor() {
        unregisterSensor();
    }

    /**
     * Scrolling is enabled before registration. If registration throws, the flag stays false so a
     * later call retries, but scrolling stays enabled.
     */
    private void registerSensor() {
        if (sensorManager != null && !sensorRegistered) {
            try {
                setScrollingEnabled(true);
                sensorManager.registerListener(sensorListener, sensorManager
                    .getDefaultSensor(1), 2);
                sensorRegistered = true;
                return;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return;
        }
    }

    /**
     * Scrolling is turned off only after the listener is removed and the flag cleared.
     */
    private void unregisterSensor() {
        if (sensorManager != null && sensorRegistered) {
            try {
                sensorManager.unregisterListener(sensorListener);
                sensorRegistered = false;
                setScrollingEnabled(false);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves both image views by the same x so the sharp and blurred layers stay aligned.
     */
    void applyTilt(float x) {
        if (imageView != null) {
            imageView.dragBy(x);
        }
        if (blurImageView != null) {
            blurImageView.dragBy(x);
        }
    }

    private void setScrollingEnabled(boolean flag) {
        if (imageView != null) {
            imageView.setScrollingEnable(flag);
        }
        if (blurImageView != null) {
            blurImageView.setScrollingEnable(flag);
        }
    }

    /**
     * Null-checked so it can be called before show has created the dialog.
     */
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }
}

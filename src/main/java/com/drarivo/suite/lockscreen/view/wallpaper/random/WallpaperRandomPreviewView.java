/*
 * Full-screen preview that zooms a wallpaper card's bitmap into a lock-screen mock-up and loads
 * the full image and its blur in the background. showPreview puts the image in this view and adds
 * a dim background, the chosen theme view and a set-wallpaper footer to the card's preview
 * container, then starts the zoom. hidePreview fades those parts out and shrinks the image back to
 * the card. Loading, recycling and description queries run on one worker thread, and results come
 * back through the handler to the main thread. There, onImageReady posts a WallpaperChangeEvent
 * and queues a description query. While registered, the accelerometer listener belongs to the
 * parallax scrolling of the image.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.LovedEvent;
import com.drarivo.suite.lockscreen.bus.event.WallpaperChangeEvent;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.FastBlur;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;
import com.drarivo.suite.lockscreen.view.custom.AccelerometerImageView;
import com.drarivo.suite.lockscreen.view.theme.BaseThemeView;
import com.drarivo.suite.lockscreen.view.theme.DateThemeView;
import com.drarivo.suite.lockscreen.view.theme.DateThemeView2;
import com.drarivo.suite.lockscreen.view.theme.DateWeekThemeView;
import com.drarivo.suite.lockscreen.view.theme.DefaultThemeView;
import com.drarivo.suite.lockscreen.view.theme.LinesThemeView;
import com.drarivo.suite.lockscreen.view.theme.MusicNoteThemeView;
import com.garvinex.suite.utils.network.NetworkChecker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WallpaperRandomPreviewView extends RelativeLayout {
    private ImageView background;
    /**
     * A single worker thread, so every task this view submits (load, recycle, description query,
     * card bitmap) runs one at a time in submission order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private Wallpaper wallpaper;
    private BaseThemeView preview;
    private SensorManager sensorManager;
    /**
     * Lets registerSensor and unregisterSensor return early when the listener is already in the
     * requested state.
     */
    private boolean sensorRegistered;
    /**
     * Registered with the default accelerometer at SENSOR_DELAY_UI by registerSensor.
     */
    private SensorEventListener sensorListener = new SensorListener(this);

    WallpaperDownloader helper;
    /**
     * Cache key for the original and blurred image. loadImage sets it, using the empty string when
     * the wallpaper has no URL, and dismiss and initState clear it.
     */
    String imageUrl;
    boolean loaded;

    /**
     * Both drawables are written by decodeImage on the worker thread and read by onImageReady on
     * the main thread; initState clears them.
     */
    Drawable originalDrawable;
    Drawable blurredDrawable;
    Handler handler;
    /**
     * When set, the next decodeImage without output posts PreviewRefreshTask instead of
     * TransitionTask and clears the flag.
     */
    boolean pendingReload;
    boolean pending;

    AccelerometerImageView previewImage;
    LinearLayout progressBox;
    Button button;
    /**
     * Both flags are checked first by showPreview, hidePreview, animateIn and animateBackToCard,
     * and a set flag makes them return at once.
     */
    boolean released;
    boolean animating;

    public WallpaperRandomPreviewView(Context context) {
        super(context);
        initState();
    }

    public WallpaperRandomPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    public WallpaperRandomPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initState();
    }

    /**
     * Resets the per-preview load state. It runs from every constructor and again in showPreview
     * once its guards pass. The downloader and handler are created once and then kept. new Handler() binds
     * to the calling thread's Looper, so the view must be built on a thread that has one.
     */
    private void initState() {
        if (helper == null) {
            helper = new WallpaperDownloader();
        }

        imageUrl = null;
        loaded = false;
        originalDrawable = null;
        blurredDrawable = null;
        wallpaper = null;
        pendingReload = false;
        pending = false;
        if (handler == null) {
            handler = new Handler();
            // Added in the same branch that creates the handler, so the detach listener is
            // registered only once per view, not on each showPreview.
            addOnAttachStateChangeListener(new DetachListener(this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Builds the preview from the card's size and bitmap. initState runs after the
     * animating/released guard, so an ignored call leaves the load state as it was.
     */
    public void showPreview(WallpaperRandomCardView view, Wallpaper wallpaper) {

        if (animating) return;
        if (released) return;

        initState();

        setVisibility(VISIBLE);
        this.wallpaper = wallpaper;

        if (sensorManager == null) {
            sensorManager = (SensorManager) this.getContext().getSystemService(Context.SENSOR_SERVICE);
        }
        // Starts each preview with the flag cleared, so setSenserEnable(false) at the end of this
        // method returns at its registration check.
        sensorRegistered = false;

        // init the previewImage
        View previewView = LayoutInflater.from(getContext()).inflate(R.layout.wallpaper_random_preview_view, null);
        previewImage = (AccelerometerImageView) previewView.findViewById(R.id.wallpaper_random_preview_img);

        // The image starts at the card view's exact size so the zoom in animateIn begins from the
        // card's footprint.
        int cardViewWidth = view.getCardView().getWidth();
        int cardViewHeight = view.getCardView().getHeight();
        LayoutParams imageLayoutParams = new LayoutParams(
                cardViewWidth,
                cardViewHeight);
        // -1 is RelativeLayout.TRUE, which switches the centring rule on.
        imageLayoutParams.addRule(CENTER_IN_PARENT, -1);
        // Drops the image left by an earlier preview before the new one is added.
        removeAllViews();
        this.addView(previewView, imageLayoutParams);
        // The card's own bitmap is shown at once, before the full image has loaded.
        previewImage.setImageBitmap(view.getCardBmp());

        // bg
        LayoutParams backgroundLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        background = new ImageView(getContext());
        background.setBackgroundColor(getResources().getColor(R.color.black_10_alpha));
        // The background, theme view and footer go into the card's virtual-preview container, not
        // into this view; only the image is a child here.
        view.getCardVirtualPreview().addView(background, backgroundLayoutParams);
        ViewAnimations.fadeIn(background, 500, null);

        // init theme preview
        int type = AppSettings2.getSelectedLockScreenTheme();
        preview = createPreview(type);
        if (wallpaper != null) {
            preview.setDescription(wallpaper.getDescription());
        }
        // Each lookup is null-checked, so a theme layout without a given id is simply skipped.
        View box = preview.findViewById(R.id.box_charging);
        if (box != null) {
            box.setVisibility(View.GONE);
        }
        View txt = preview.findViewById(R.id.txt_description);
        if (txt != null) {
            txt.setOnTouchListener(new ScrollTouchListener(this));
        }
        View dateContainer = preview.findViewById(R.id.date_container);
        if (dateContainer != null) {
            dateContainer.setOnTouchListener(new ForceScrollTouchListener(this));
        }
        View musicControllerView = preview.findViewById(R.id.view_music_controller);
        if (musicControllerView != null) {
            musicControllerView.setVisibility(GONE);
        }
        View dragTips = preview.findViewById(R.id.txt_drag_tips);
        if (dragTips != null) {
            dragTips.setVisibility(GONE);
        }
        view.getCardVirtualPreview().addView(preview);
        ViewAnimations.fadeIn(preview, 500, null);

        // Of the six theme types, only the music-note theme and the second date theme play their
        // animation here.
        if (preview instanceof MusicNoteThemeView || preview instanceof DateThemeView2) {
            preview.playAnimation(100, null);
        }

        // init button
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.wallpaper_random_preview_footer_view, null);
        LayoutParams buttonLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        progressBox = (LinearLayout) footer.findViewById(R.id.progress_bar_box);
        progressBox.setVisibility(View.GONE);
        button = (Button) footer.findViewById(R.id.btn_bottom);
        button.setOnClickListener(new SetWallpaperClickListener(this));
        view.getCardVirtualPreview().addView(footer, buttonLayoutParams);
        ViewAnimations.fadeIn(button, 500, null);
        requestLayout();

        // The footer fades in, but the button is left unclickable when this method returns.
        button.setClickable(false);

        // The sensor stays off while animateIn runs.
        setSenserEnable(false);
        animateIn(view);
    }

    /**
     * Maps the saved theme index to a view: 0 default, 1 music note, 2 lines, 3 date-week, 4 date,
     * 5 second date. Any other value falls back to the default theme.
     */
    private BaseThemeView createPreview(int type) {
        BaseThemeView thmeView = null;
        switch (type) {
            case 0:
                thmeView = new DefaultThemeView(getContext());
                break;
            case 1:
                thmeView = new MusicNoteThemeView(getContext());
                break;
            case 2:
                thmeView = new LinesThemeView(getContext());
                break;
            case 3:
                thmeView = new DateWeekThemeView(getContext());
                break;
            case 4:
                thmeView = new DateThemeView(getContext());
                break;
            case 5:
                thmeView = new DateThemeView2(getContext());
                break;
            default:
                thmeView = new DefaultThemeView(getContext());
                break;
        }
        return thmeView;
    }


    /**
     * Reverses showPreview. It resets the image's scroll, fades the button and theme out over 260
     * ms and the background over 500 ms, turns the sensor off and shrinks the image back. It needs
     * an earlier showPreview, since previewImage, button, preview and background are used without
     * null checks.
     */
    public void hidePreview(WallpaperRandomCardView view, LovedEvent.LovedAction action) {

        if (animating) return;
        if (released) return;

        previewImage.resetScroll();
        ViewAnimations.fadeOut(button, 260, null);
        ViewAnimations.fadeOut(preview, 260, null);
        ViewAnimations.fadeOut(background, 500, null);

        setSenserEnable(false);
        animateBackToCard(view, action);
    }

    /**
     * true registers the accelerometer listener and turns image scrolling on; false unregisters
     * it. Both do nothing without a sensor manager or when the state already matches.
     */
    public void setSenserEnable(boolean enable) {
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


    private void registerSensor() {
        if (sensorManager == null) {
            return;
        }
        if (sensorRegistered) {
            return;
        }

        try {

            // Scrolling is switched on before registering. If registerListener throws, the stack
            // trace is printed and sensorRegistered stays false, so a later call tries again.
            setScrollingEnable(true);

            sensorManager.registerListener(
                    sensorListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
            sensorRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterSensor() {
        if (sensorManager == null) {
            return;
        }
        if (!sensorRegistered) {
            return;
        }

        try {
            sensorManager.unregisterListener(sensorListener);
            sensorRegistered = false;

            // Scrolling is switched off only when the accelerometer setting is on. Otherwise the
            // method returns with scrolling left as it was.
            if (!AppSettings2.isAccelerometerStatus()) {
                return;
            }

            setScrollingEnable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the image by offset through dragBy; the call is ignored until showPreview has created
     * the image.
     */
    void setParallaxOffset(float offset) {
        if (previewImage != null) {
            previewImage.dragBy(offset);
        }
    }


    private void setScrollingEnable(boolean scrollEnable) {
        if (previewImage != null) {
            previewImage.setScrollingEnable(scrollEnable);
        }
    }

    /**
     * Chooses where the original image comes from. A cached original queues LoadWallpaperRunnable.
     * Otherwise a working network queues LoadImageRunnable. With neither, a no-network toast
     * appears, and only when output is true. The method does nothing without a wallpaper.
     */
    void loadImage(final boolean output) {
        if (wallpaper == null) {
            return;
        }

        imageUrl = wallpaper.getOriginImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            // Replaces a null URL with the empty string before the cache lookup.
            imageUrl = "";
        }

        if (ImageCache.hasOriginImage(getContext(), imageUrl)) {
            executor.execute(new LoadWallpaperRunnable(this, output));
        } else if (NetworkChecker.isNetworkAvailable(this.getContext())) {
            executor.execute(new LoadImageRunnable(this, output));
        } else {
            if (output) {
                ToastUtils.showToast(R.string.no_network);
            }
        }
    }


    /**
     * Runs on the main thread, posted by decodeImage. If the view is GONE, a recycle task is
     * queued on the executor and nothing is posted. The change event is posted only when
     * originalDrawable is a BitmapDrawable with a live bitmap. A null drawable or a wrong type is
     * caught and ends the method quietly.
     */
    final void onImageReady() {
        if (getVisibility() == View.GONE) {
            prepareImage();
            return;
        }
        try {
            Bitmap bmp = ((BitmapDrawable) originalDrawable).getBitmap();
            if (bmp == null || bmp.isRecycled()) {
                return;
            }
        } catch (Throwable e) {
            return;
        }

        BusProvider.getBus().post(new WallpaperChangeEvent(wallpaper, originalDrawable, blurredDrawable));

        // The description query for this wallpaper is queued on the worker thread after the event
        // has been posted.
        fetchDescription(wallpaper);
    }

    /**
     * Queues RecycleBitmapsRunnable behind any task already on the single worker thread.
     */
    final void prepareImage() {
        executor.execute(new RecycleBitmapsRunnable(this));
    }

    private void fetchDescription(Wallpaper wallpaper) {
        executor.execute(new QueryDescriptionsRunnable(this, wallpaper));
    }

    /**
     * Worker-thread step. It loads the original from the cache, and takes the blur from the cache
     * or makes it by blurring the original and saving the result. If the original can't be loaded,
     * it returns without posting. If no blur can be had, it throws. Otherwise it posts
     * PreviewRefreshTask when output or pendingReload is set (clearing pendingReload), or
     * TransitionTask.
     */
    final void decodeImage(boolean output) throws Exception {

        // dismiss sets GONE, so a hidden preview skips decoding.
        if (getVisibility() == View.GONE) return;

        // Priority 3 is below Thread.NORM_PRIORITY (5), so decoding runs at lower priority than
        // normal threads.
        Thread.currentThread().setPriority(3);
        originalDrawable = ImageCache.loadOriginDrawable(getContext(), imageUrl);

        if (originalDrawable != null) {

            if (ImageCache.hasBlurImage(getContext(), imageUrl)) {
                blurredDrawable = ImageCache.loadBlurDrawable(getContext(), imageUrl);
            } else {
                Bitmap blurredBitmap = FastBlur.blur(getContext(),
                        ((BitmapDrawable) originalDrawable).getBitmap());
                if (blurredBitmap != null) {
                    ImageCache.saveBlurBitmap(getContext(), imageUrl, blurredBitmap);
                    blurredDrawable = new BitmapDrawable(getContext().getResources(), blurredBitmap);
                } else {
                    blurredDrawable = null;
                }
            }

            if (blurredDrawable == null) {
                throw new Exception();
            } else {
                if (output) {
                    // The bus is main-thread only, so the change event is posted from there.
                    handler.post(new PreviewRefreshTask(this));
                } else {

                    if (pendingReload) {
                        pendingReload = false;
                        handler.post(new PreviewRefreshTask(this));
                    } else {
                        handler.post(new TransitionTask(this));
                    }
                }
            }
        }
    }

    // Loads the original image and its blur; without output, they cross-fade in when ready.
    void startBlur(boolean output) {
        loadImage(output);
    }

    /**
     * Queues LoadCardBitmapTask with the same output flag on the worker thread.
     */
    final void loadAsync(boolean output) {
        executor.execute(new LoadCardBitmapTask(this, output));
    }

    /**
     * Removes the image, hides the view and clears the URL, wallpaper and pending-reload flag,
     * then posts LovedEvent(false, action). Once the view is GONE, decodeImage skips work and
     * onImageReady queues recycling instead of posting.
     */
    void dismiss(LovedEvent.LovedAction action) {
        removeAllViews();
        setVisibility(View.GONE);

        imageUrl = null;
        loaded = false;

        wallpaper = null;
        pendingReload = false;

        BusProvider.getBus().post(new LovedEvent(false, action));
    }

    /**
     * Animates scaleX and scaleY from their current values to the card's visible height divided by
     * its full height, over 300 ms. For example, a card 1000 px tall with 800 px on screen gives
     * 0.8. The animator is posted through the handler with zero delay, so it starts on a later
     * main-loop pass, and animating is set at once. CardAnimationListener receives the animation's
     * events.
     */
    private void animateIn(WallpaperRandomCardView view) {

        if (animating) return;
        if (released) return;

        ImageView animView = previewImage;
        int startWidth = view.getCardView().getWidth();
        int startHeight = view.getCardView().getHeight();
        animView.setImageBitmap(view.getCardBmp());
        Rect rect = new Rect();
        // getGlobalVisibleRect gives only the on-screen part of the card, so a clipped card yields
        // a smaller height and a smaller scale.
        view.getGlobalVisibleRect(rect, new Point());
        int fromHeight = rect.height();

        float scaleY = fromHeight * 1.0f / startHeight;



        AnimatorSet set = new AnimatorSet();
        ObjectAnimator objectAnim = ObjectAnimator.ofPropertyValuesHolder(animView,
                PropertyValuesHolder.ofFloat("scaleX", scaleY),
                PropertyValuesHolder.ofFloat("scaleY", scaleY));

        set.play(objectAnim);
        set.setDuration(300);
        set.addListener(new CardAnimationListener(this, view));


        long delay = 0;
        handler.postDelayed(new StartAnimatorTask(this, set), delay);
        animating = true;
        animView.setVisibility(VISIBLE);
    }

    /**
     * Puts the image back at card size, centred, with the card bitmap, sets both scales to the
     * visible-to-full height ratio, then animates them to 1 over 300 ms. HideViewAnimatorListener
     * receives the image and the action.
     */
    private void animateBackToCard(WallpaperRandomCardView view, LovedEvent.LovedAction action) {
        if (animating) return;
        if (released) return;

        AccelerometerImageView toView = previewImage;

        int startWidth = view.getCardView().getWidth();
        int startHeight = view.getCardView().getHeight();

        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect, new Point());
        float scaleY = rect.height() * 1.0f  / startHeight;

        LayoutParams imageLayoutParams = new LayoutParams(
                startWidth,
                startHeight);
        imageLayoutParams.addRule(CENTER_IN_PARENT, -1);
        previewImage.setLayoutParams(imageLayoutParams);
        previewImage.setImageBitmap(view.getCardBmp());
        previewImage.setScaleX(scaleY);
        previewImage.setScaleY(scaleY);


        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(toView, View.SCALE_X, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(toView, View.SCALE_Y, 1f);

        set.play(animator1).with(animator2);
        set.setDuration(300);
        set.addListener(new HideViewAnimatorListener(this, toView, action));
        set.start();
    }

    /**
     * Asks two containers, found by resource name in the root view, to stop (true) or resume
     * (false) intercepting touch events. A container that isn't found is skipped.
     */
    final void setInterceptDisabled(boolean disabled) {
        int containviewId = getResources().getIdentifier("wallpaper_random_content_view_controller", "id", getContext().getPackageName());
        ViewGroup container = (ViewGroup) getRootView().findViewById(containviewId);
        if (container != null) {
            container.requestDisallowInterceptTouchEvent(disabled);
        }

        containviewId = getResources().getIdentifier("wallpaper_random_loved_viewpager", "id", getContext().getPackageName());
        container = (ViewGroup) getRootView().findViewById(containviewId);
        if (container != null) {
            container.requestDisallowInterceptTouchEvent(disabled);
        }
    }

}

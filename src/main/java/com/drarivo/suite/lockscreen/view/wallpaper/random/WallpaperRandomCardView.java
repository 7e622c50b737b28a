/*
 * A wallpaper card that inflates its layout, loads a sized thumbnail of the bound wallpaper
 * through Universal Image Loader, and shows an avatar and user name over it. A touch listener on
 * the inner card box classifies each gesture as vertical, right or left. A tap that stays within
 * the touch slop opens the virtual preview when the click arrives. Dragging and the swipe
 * callbacks are protected hooks that do nothing here, because isSwipeEnabled returns false.
 * Gesture state lives in fields that ACTION_DOWN sets and resetState clears after ACTION_UP or
 * ACTION_CANCEL.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.v4.view.ViewConfigurationCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.ClickThrottle;
import com.garvinex.suite.utils.image.CircleImageView;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;

public class WallpaperRandomCardView extends FrameLayout {
    protected View progressBar;
    /**
     * Obtained lazily on the first touch event; resetState recycles and nulls it, so each gesture
     * gets a fresh one.
     */
    protected VelocityTracker velocityTracker;
    protected int maxFlingVelocity;
    protected int minFlingVelocity;
    /**
     * Vertical speed in pixels per second that ACTION_UP must exceed for onSwipeEnd to be told it
     * was a fling.
     */
    protected int flingThreshold;
    protected TextView failTextView;

    /**
     * Set once a gesture leaves the touch slop and kept until the next ACTION_DOWN, so returning
     * to the start point cannot make it a tap again.
     */
    protected boolean isSwipeLocked;
    /**
     * 卡片信息显示状态，两种状态：true显示， false隐藏
     */
    protected boolean isInfoVisible;
    /**
     * 卡片信息显示、隐藏效果
     */
    protected AnimatorSet infoAnimator;
    boolean isLoading;

    /**
     * May be null; resetCard calls it when the preview opens.
     */
    private ImageClickListener imageClickListener;

    /**
     * Raw position of the previous event; each move measures its step from here, then overwrites
     * it. Zero means unset.
     */
    protected float downX;
    protected float downY;
    protected float rawX;
    protected float rawY;
    /**
     * Raw position at ACTION_DOWN, used for the horizontal distance passed to onSwipeMove.
     */
    protected float startX;
    protected float startY;
    protected boolean isVerticalScroll;
    protected boolean isRightSwipe;
    protected boolean isLeftSwipe;
    protected float touchSlop;
    /**
     * A drag must be farther than this, 10dp, from downPoint before it moves the card.
     */
    protected float dragThreshold;
    /**
     * Past this distance, 30dp from downPoint, each further move toggles the card info.
     */
    protected float swipeThreshold;
    protected float pagingTouchSlop;
    /**
     * Latest raw point; it is measured against downPoint, the gesture's start, in the slop and
     * threshold checks.
     */
    protected PointF currentPoint;

    protected RelativeLayout cardBox;
    protected ImageView cardImage;
    protected CircleImageView userAvatar;
    protected TextView userNameText;
    protected RelativeLayout userPhotoBox;

    protected Wallpaper wallpaper;
    protected DisplayImageOptions cardImageOptions;
    protected DisplayImageOptions avatarOptions;
    protected ImageLoader imageLoader;


    protected WallpaperRandomPreviewView virtualPreview;
    /**
     * True only while the gesture has stayed within the touch slop; the click listener opens the
     * preview only then.
     */
    protected boolean isPreviewEnabled;
    /**
     * Last bitmap that loaded successfully, or null; when it is null, a click retries the load
     * instead of acting on the card.
     */
    protected Bitmap cardBitmap;
    protected PointF downPoint;

    public WallpaperRandomCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAll();
    }

    public WallpaperRandomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAll();
    }

    public WallpaperRandomCardView(Context context) {
        super(context);
        initAll();
    }

    /**
     * Every constructor ends here. Defaults come first, then the layout is inflated and its views
     * are found, then initListeners, an empty hook here, runs.
     */
    protected void initAll(Object... args) {
        initDefaults();
        initViews();
        initListeners();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // onTouchState runs with false for every event before normal dispatch; it does nothing in
        // this class.
        onTouchState(false);

        return super.dispatchTouchEvent(ev);
    }

    protected void onTouchState(boolean mHasPerformedLongPress) {

    }

    protected void initDefaults() {
        pagingTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // applyDimension converts dp to pixels for this display; at density 2.0, 10dp becomes 20
        // px and 30dp becomes 60 px.
        dragThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        swipeThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());

        // The card image fades in over 500 ms and shows the default drawable while loading or for
        // an empty URI; both option sets cache in memory and on disk.
        cardImageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.default_1)
                .showImageOnLoading(R.drawable.default_1).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new FadeInBitmapDisplayer(500)).build();
        avatarOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.default_user_icon)
                .showImageOnLoading(R.drawable.default_user_icon).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new SimpleBitmapDisplayer()).build();
        imageLoader = ImageLoader.getInstance();
        // Starting as visible means showInfo does not animate until a hide has happened.
        isInfoVisible = true;

        isLoading = false;

        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        // a vertical fling must be at least ten times the minimum fling velocity, and never below 600
        flingThreshold = minFlingVelocity * 10;
        flingThreshold = Math.max(600, flingThreshold);

        resetState();
    }

    /**
     * Loads the image and refreshes the avatar only once the views exist and the wallpaper is
     * non-null; a null wallpaper is stored but changes nothing on screen.
     */
    public void bindWallpaper(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
        if (cardImage != null && this.wallpaper != null) {
            // Clearing the old bitmap makes a click during the load retry rather than reuse the
            // previous image.
            cardBitmap = null;
            loadCardImage();

            // With no icon URL the avatar box is hidden; the name's visibility changes only when
            // an icon URL is present.
            if (TextUtils.isEmpty(this.wallpaper.getIconUrl())) {
                userPhotoBox.setVisibility(View.GONE);
            } else {
                userPhotoBox.setVisibility(View.VISIBLE);
                imageLoader.displayImage(this.wallpaper.getIconUrl(), userAvatar, avatarOptions);

                if (TextUtils.isEmpty(this.wallpaper.getPhotoUser())) {
                    userNameText.setVisibility(View.GONE);
                } else {
                    userNameText.setVisibility(View.VISIBLE);
                    userNameText.setText(wallpaper.getPhotoUser());
                }
            }
        }
    }

    /**
     * Builds a thumbnail request by appending the card's pixel size and quality 80 to the image
     * URL; a 600x900 px card gives a suffix ending thumbnail/600x900/quality/80. Locale.US keeps
     * the digits ASCII.
     */
    private void loadCardImage() {
        int width = getResources().getDimensionPixelSize(R.dimen.wallpaper_random_card_width);
        int height = getResources().getDimensionPixelSize(R.dimen.wallpaper_random_card_height);
        int quality = 80;

        String url = wallpaper.getImageUrl() + String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d"
                , width, height, quality);
        failTextView.setVisibility(GONE);

        // loadImage binds to no view, so each callback sets the image, spinner and fail text
        // itself.
        imageLoader.loadImage(url, cardImageOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
                failTextView.setVisibility(GONE);
                isLoading = false;
            }

            // Failure, cancellation and a null or recycled result all hide the spinner, show the
            // fail text and set the default drawable, leaving cardBitmap unchanged.
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
                failTextView.setVisibility(View.VISIBLE);
                cardImage.setImageResource(R.drawable.default_1);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null && !loadedImage.isRecycled()) {
                    cardBitmap = loadedImage;
                    cardImage.setImageBitmap(loadedImage);
                    failTextView.setVisibility(View.GONE);
                } else {
                    failTextView.setVisibility(View.VISIBLE);
                    cardImage.setImageResource(R.drawable.default_1);
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressBar.setVisibility(View.GONE);
                failTextView.setVisibility(View.VISIBLE);
                cardImage.setImageResource(R.drawable.default_1);
            }
        });
    }

    /**
     * Clears positions and direction flags and releases the velocity tracker. isSwipeLocked and
     * isPreviewEnabled are kept so the click listener can still read them.
     */
    private void resetState() {
        downX = 0;
        downY = 0;
        rawX = 0;
        rawY = 0;
        isVerticalScroll = false;
        isRightSwipe = false;
        isLeftSwipe = false;

        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    protected void initViews() {
        View cardView = LayoutInflater.from(getContext())
                .inflate(R.layout.wallpaper_random_content_view2, this);

        RelativeLayout contentView = (RelativeLayout) cardView.findViewById(
                R.id.wallpaper_random_card_content_view
        );

        cardBox = (RelativeLayout) cardView.findViewById(R.id.wallpaper_random_card_view_box);
        cardImage = (ImageView) cardView.findViewById(R.id.wallpaper_random_card_img);
        failTextView = (TextView) cardView.findViewById(R.id.img_loading_fail);
        failTextView.setVisibility(View.GONE);
        progressBar = cardView.findViewById(R.id.wallpaper_random_card_progress_bar);
        cardImage.post(new Runnable() {
            @Override
            public void run() {

            }
        });
        userAvatar = (CircleImageView) cardView.findViewById(R.id.user_photo_img);
        userNameText = (TextView) cardView.findViewById(R.id.user_name_text);
        userPhotoBox = (RelativeLayout) cardView.findViewById(R.id.user_photo_box);

        virtualPreview = (WallpaperRandomPreviewView) cardView.findViewById(R.id.wallpaper_random_virtual_box);

        isVerticalScroll = false;
        isRightSwipe = false;
        isLeftSwipe = false;

        // A throttled repeat is dropped. With no usable bitmap the click retries the load, and
        // with fail text showing it restores the bitmap. Otherwise an in-slop tap opens the
        // preview.
        cardBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) return;

                if (cardBitmap == null || cardBitmap.isRecycled()) {
                    loadCardImage();
                    return;
                }

                if (failTextView != null && failTextView.getVisibility() == View.VISIBLE) {
                    if (cardBitmap != null && !cardBitmap.isRecycled()) {
                        failTextView.setVisibility(GONE);
                        cardImage.setImageBitmap(cardBitmap);
                    }

                } else {
                    // After showing the preview, resetCard makes the card box, avatar and name
                    // transparent and notifies the image click listener.
                    if (isPreviewEnabled) {
                        MobclickAgent.onEvent(getContext(), "WallpaperRandomPreviewPic");
                        virtualPreview.setVisibility(VISIBLE);
                        resetCard();
                    }
                }
            }
        });

        // Returning false for every event lets the box's own click handling run; that click comes
        // after ACTION_UP, when isPreviewEnabled has its final value.
        cardBox.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        rawX = event.getRawX();
                        rawY = event.getRawY();

                        // downX and downY are zero after resetState, so only then is the previous
                        // position seeded; a touch at raw x or y exactly 0 also counts as unset.
                        if (downX == 0 || downY == 0) {
                            downX = rawX;
                            downY = rawY;
                        }

                        startX = rawX;
                        startY = rawY;

                        downPoint = new PointF(event.getRawX(), event.getRawY());

                        isVerticalScroll = false;
                        isRightSwipe = false;
                        isLeftSwipe = false;

                        isPreviewEnabled = false;
                        isSwipeLocked = false;

                        onSwipeStart();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        rawX = event.getRawX();
                        rawY = event.getRawY();

                        float deltaX = rawX - downX;
                        float deltaY = rawY - downY;

                        currentPoint = new PointF(event.getRawX(), event.getRawY());

                        // a tap stays a tap only while the finger never left the touch slop
                        if (!isSwipeLocked) {
                            isPreviewEnabled = isWithinTouchSlop(downPoint, currentPoint);
                            isSwipeLocked = !isWithinTouchSlop(downPoint, currentPoint);
                        } else {
                            isPreviewEnabled = false;
                        }

                        float absDeltaX = Math.abs(deltaX);
                        float absDeltaY = Math.abs(deltaY);
                        // A step of 45 degrees or steeper latches vertical until resetState; dx
                        // 10, dy 10 gives atan2 exactly pi/4, so it counts.
                        if (!isVerticalScroll && absDeltaY > 0) {
                            double atan = Math.abs(Math.atan2(absDeltaY, absDeltaX));
                            if (atan >= Math.PI / 4) {
                                isVerticalScroll = true;
                            }
                        }

                        // Right and left latch independently, so one gesture can set both. A step
                        // of dx 10, dy 5 gives atan2 of about 0.46, under pi/4, and sets right if
                        // x grew or left if it shrank.
                        if (!isVerticalScroll) {
                            if (!isRightSwipe && rawX > downX && Math.abs(Math.atan2(absDeltaY, absDeltaX)) < Math.PI / 4) {
                                isRightSwipe = true;
                            }
                            if (!isLeftSwipe && rawX < downX && Math.abs(Math.atan2(absDeltaY, absDeltaX)) < Math.PI / 4) {
                                isLeftSwipe = true;
                            }
                        }

                        // Updated only after the deltas above have used the old values.
                        downX = rawX;
                        downY = rawY;

                        // isSwipeEnabled returns false here, so this block runs only if a subclass
                        // overrides it.
                        if (isSwipeEnabled()) {
                            if (isMoveBeyondDragThreshold(downPoint, currentPoint) && !isSwipeBlocked()) {
                                if (isHorizontalMoveAllowed()) {
                                    // Translation becomes the view's current x or y plus this
                                    // step's delta; horizontal movement also needs
                                    // isHorizontalMoveAllowed.
                                    setTranslationX(getX() + deltaX);
                                }
                                setTranslationY(getY() + deltaY);

                                // While the card is translated, toggleCardInfo hides the info; at
                                // zero translation it shows it.
                                if (isSwipeDistanceExceeded(downPoint, currentPoint)) {
                                    toggleCardInfo();
                                }
                            }

                            // isLeftSwiped is true whenever this step's horizontal part is at
                            // least its vertical part, in either direction; distance is the
                            // horizontal gap from the gesture's start.
                            boolean isLeftSwiped = Math.abs(deltaX) >= Math.abs(deltaY);
                            float distance = Math.abs(startX - rawX);
                            onSwipeMove(event, isLeftSwiped, distance);
                        }

                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        onSwipeEnd(event, false);
                        resetState();
                        onSwipeFinished();

                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // Speed is in pixels per second, capped at the system maximum, and only
                        // its vertical size decides a fling: with a threshold of 600, a 700 px/s
                        // flick up or down counts and 500 does not.
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        int velocityY = Math.abs((int) velocityTracker.getYVelocity());

                        if (velocityY > flingThreshold) {
                            onSwipeEnd(event, true);
                        } else {
                            onSwipeEnd(event, false);
                        }

                        // The velocity is read before resetState recycles the tracker, and the
                        // hooks run before the flags are cleared.
                        resetState();
                        onSwipeFinished();

                        // The up point is checked too, so a gesture that ends outside the slop
                        // does not open the preview on the click that follows.
                        if (!isSwipeLocked) {
                            currentPoint = new PointF(event.getRawX(), event.getRawY());
                            isPreviewEnabled = isWithinTouchSlop(downPoint, currentPoint);
                            isSwipeLocked = !isWithinTouchSlop(downPoint, currentPoint);
                        } else {
                            isPreviewEnabled = false;
                        }
                        break;
                    }
                }
                return false;
            }
        });
    }

    protected boolean isSwipeEnabled() {
        return false;
    }

    /**
     * All three distance checks use the straight-line distance from downPoint; a move of 6 px
     * right and 8 px down measures 10 px.
     */
    private boolean isMoveBeyondDragThreshold(PointF downPoint, PointF currentPoint) {
        return Math.sqrt(Math.pow(currentPoint.x - downPoint.x, 2) + Math.pow(currentPoint.y - downPoint.y, 2)) > dragThreshold;
    }

    protected boolean isSwipeDistanceExceeded(PointF downPoint, PointF currentPoint) {
        return Math.sqrt(Math.pow(currentPoint.x - downPoint.x, 2) + Math.pow(currentPoint.y - downPoint.y, 2)) > swipeThreshold;
    }

    private boolean isWithinTouchSlop(PointF downPoint, PointF currentPoint) {
        return Math.sqrt(Math.pow(currentPoint.x - downPoint.x, 2) + Math.pow(currentPoint.y - downPoint.y, 2)) < touchSlop;
    }

    /**
     * Touch-listener hooks that do nothing here; onSwipeEnd gets isFling true only for a vertical
     * fling on ACTION_UP.
     */
    protected void onSwipeEnd(MotionEvent event, boolean isFling) {
    }

    protected void onSwipeMove(MotionEvent event, boolean isLeftSwiped, float distance) {
    }

    protected void onSwipeFinished() {
    }

    protected void onSwipeStart() {
    }

    protected void initListeners() {
    }

    public boolean isVerticalScroll() {
        return isVerticalScroll;
    }

    public boolean isRightSwipe() {
        return isRightSwipe;
    }

    public boolean isLeftSwipe() {
        return isLeftSwipe;
    }

    public void markLoadingStarted() {
        isLoading = true;
    }

    public Wallpaper getWallpaper() {
        return this.wallpaper;
    }

    public boolean isHorizontalMoveAllowed() {
        return true;
    }

    /**
     * Shows info when the card sits at zero translation and hides it otherwise, passing whether
     * the card is translated right.
     */
    protected void toggleCardInfo() {
        if (getTranslationX() == 0 && getTranslationY() == 0) {
            showInfo();
        } else {
            hideInfo(getTranslationX() > 0);
        }
    }

    /**
     * Any running info animation is cancelled even when nothing new starts. The new one runs only
     * if info was hidden: the name fades up from its current alpha and the avatar box scales and
     * fades in from zero over 250 ms.
     */
    protected void showInfo() {
        if (infoAnimator != null) infoAnimator.cancel();

        infoAnimator = new AnimatorSet();
        final ObjectAnimator textAlpha = ObjectAnimator.ofFloat(userNameText, "alpha", 1);
        textAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                userNameText.setAlpha((float) animation.getAnimatedValue());
            }
        });
        ObjectAnimator container = ObjectAnimator.ofPropertyValuesHolder(userPhotoBox,
                PropertyValuesHolder.ofFloat("scaleX", 0, 1),
                PropertyValuesHolder.ofFloat("scaleY", 0, 1)
        );

        ObjectAnimator alpha = ObjectAnimator.ofFloat(userPhotoBox, "alpha", 0, 1);
        infoAnimator.playTogether(textAlpha, container, alpha);

        if (!isInfoVisible) {
            infoAnimator.setDuration(250);
            userNameText.setVisibility(VISIBLE);
            infoAnimator.start();
        }

        isInfoVisible = true;
    }

    /**
     * Acts only on the visible-to-hidden change, so repeated calls during a drag do nothing. The
     * name fades out and is set GONE once its alpha reaches 0.1 or less. The avatar box shrinks
     * and fades over 200 ms.
     */
    protected void hideInfo(boolean isSwipingRight) {
        if (!isInfoVisible) return;
        isInfoVisible = false;

        if (infoAnimator != null) infoAnimator.cancel();

        infoAnimator = new AnimatorSet();
        final ObjectAnimator textAlpha = ObjectAnimator.ofFloat(userNameText, "alpha", 1, 0);
        textAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                userNameText.setAlpha(alpha);
                if (alpha <= 0.1f) {
                    userNameText.setVisibility(View.GONE);
                }
            }
        });

        // Hiding info also puts the loaded bitmap back over any fail text or placeholder.
        if (cardBitmap != null && !cardBitmap.isRecycled()) {
            failTextView.setVisibility(GONE);
            cardImage.setImageBitmap(cardBitmap);
        }

        ObjectAnimator container = ObjectAnimator.ofPropertyValuesHolder(userPhotoBox,
                PropertyValuesHolder.ofFloat("scaleX", 1, 0),
                PropertyValuesHolder.ofFloat("scaleY", 1, 0)
        );

        ObjectAnimator alpha = ObjectAnimator.ofFloat(userPhotoBox, "alpha", 1, 0);
        infoAnimator.playTogether(textAlpha, container, alpha);
        infoAnimator.setDuration(200);
        infoAnimator.start();
    }

    /**
     * Returning true stops a drag from moving the card, while onSwipeMove is still called.
     */
    protected boolean isSwipeBlocked() {
        return false;
    }

    /**
     * Hides the name and makes the card box, avatar and name transparent, then calls onCardReset
     * followed by onCardBound; showInfoImmediately restores those alphas.
     */
    private void resetCard() {
        cardBox.setAlpha(0.0f);
        userPhotoBox.setAlpha(0.0f);
        userNameText.setAlpha(0.0f);
        userNameText.setVisibility(GONE);

        if (imageClickListener != null)
            imageClickListener.onCardReset();

        if (imageClickListener != null)
            imageClickListener.onCardBound(wallpaper);
    }

    public void showInfoImmediately() {
        userNameText.setVisibility(VISIBLE);
        cardBox.setAlpha(1);
        userPhotoBox.setAlpha(1);
        userNameText.setAlpha(1);
    }

    public void setOnImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public WallpaperRandomPreviewView getCardVirtualPreview() {
        return virtualPreview;
    }

    public ImageView getCardView() {
        return cardImage;
    }

    public interface ImageClickListener {
        void onCardReset();

        void onCardBound(Wallpaper wallpaper);
    }

    public Bitmap getCardBmp(){
        return cardBitmap ;
    }
}

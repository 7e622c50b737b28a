/*
 * Half-screen grid cell that shows a category's cover thumbnail and name and reports taps on it.
 * onPreInit takes the id and entity from the construction params. initViews derives the cell and
 * thumbnail sizes and the image options, which initListeners then uses to build and start the
 * thumbnail request after inflating the layout. WallpaperImageLoadingListener drives the progress
 * bar, and CategoryClickListener delivers throttled, delayed clicks.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;
import com.drarivo.suite.lockscreen.utils.AppContext;
import com.garvinex.library.view.RippleView;

import converter.chinese.text.TextConverter;

/**
 * 壁纸分类的view，每个分类item view上有个标题
 */
public class WallpaperCategoryItemView extends HandlerFrameLayout {

    private String categoryId;
    private int thumbWidth;
    private int thumbHeight;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    private ImageView imageView;
    private TextView titleView;
    /**
     * Package-visible so DelayedCategoryClickRunnable can hand it to the listener. It is null when
     * the params were missing or held the wrong type.
     */
    CategoryEntity2 category;

    private int itemWidth;
    private int imgHeight;

    /**
     * DelayedCategoryClickRunnable reads this when it runs, not when the click happens, so a
     * listener set or cleared in between takes effect.
     */
    CategoryItemListener listener;


    public WallpaperCategoryItemView(Context context, Object... params) {
        super(context, params);
    }

    @Override
    protected void onPreInit(Object... params) {
        // params[0] must be a String and params[1] a CategoryEntity2. A short array or a wrong
        // type throws, and the exception is swallowed, leaving only the fields assigned before it.
        // For example, a bad second element leaves categoryId set and category null.
        try {
            if (params != null) {
                categoryId = (String) params[0];
                category = (CategoryEntity2) params[1];
            }
        } catch (Throwable cce) {
        }
    }

    @Override
    protected void initViews() {

        // When both AppContext checks pass, the entity's name is replaced in place with
        // TextConverter's output, so the title set later shows the converted text. If the
        // conversion fails, the original name is kept.
        if (AppContext.isEnabled() && AppContext.isTaiwanLocale()) {
            try {
                TextConverter converter = TextConverter.getInstance();
                category.setCategoryName(converter.convert(category.getCategoryName()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Example: a 1080-pixel-wide screen gives itemWidth 540, imgHeight 480, thumbWidth 432 and
        // thumbHeight 384. The int casts drop any fraction.
        itemWidth = DisplayUtils.getScreenWidth(getContext()) / 2; //屏幕宽度/2,确定item宽度
        imgHeight = (int) (itemWidth * 8.0f / 9.0f);//使img的高度是宽度的8/9,确定img的高度
        thumbWidth = (int) (itemWidth * 0.8f); //图片宽度为展示宽的80%
        thumbHeight = (int) (imgHeight * 0.8f); //图片高度为加载框的80%


        // These options put a solid colour in place while loading or for an empty URI, clear a
        // reused ImageView before each load, scale EXACTLY as ARGB_8888, and cache in both memory
        // and on disc.
        displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .showImageForEmptyUri(R.color.loading_wallpaper_bg_color)
                .showImageOnLoading(R.color.loading_wallpaper_bg_color)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected void initListeners() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.wallpaper_category_item_view, this);
        RippleView categoryView = (RippleView) rootView.findViewById(R.id.category_rippleview);
        imageView = (ImageView) rootView.findViewById(R.id.wallpaper_category_item_img);
        titleView = (TextView) rootView.findViewById(R.id.wallpaper_category_item_text);
        // Assigned before displayImage is called below, so the loading listener's callbacks always
        // find progressBar set. It starts hidden until onLoadingStarted shows it.
        progressBar = (ProgressBar) rootView.findViewById(R.id.wallpaper_category_item_progress_bar);
        progressBar.setVisibility(GONE);

        // With no entity, the title and image stay as inflated, but the click listener below is
        // still attached.
        if (category != null) {
            titleView.setText(category.getCategoryName());
            // Appends a query that requests a thumbnail at the computed size with quality 80, for
            // example ending in thumbnail/432x384/quality/80 on a 1080-pixel screen. Locale.US
            // keeps the digits ASCII.
            String imgUrl = category.getCover() + String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d", thumbWidth, thumbHeight, 80);

            imageLoader.displayImage(imgUrl, imageView, displayOptions, new WallpaperImageLoadingListener(this));
        }

        //分类点击
        categoryView.setOnClickListener(new CategoryClickListener(this));
    }

    @Override
    protected void initData() {

    }

    /**
     * Height of the image area. It is 0 until initViews has run.
     */
    public int getImgH() {
        return imgHeight;
    }

    public void setOnCategoryItemListener(CategoryItemListener listener) {
        this.listener = listener;
    }

    public interface CategoryItemListener {
        void onCategoryClick(CategoryEntity2 category);
    }

    ProgressBar progressBar;
}

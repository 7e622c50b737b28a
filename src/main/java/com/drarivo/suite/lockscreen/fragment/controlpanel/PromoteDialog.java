/*
 * Shows an overlay promoting an app, with a cover image and an icon loaded through Universal Image
 * Loader and a download button. Taps on the outer frame and the back key go to close listeners.
 * The download button's listener handles the button. startDownload queues the package download and
 * registers a completion handler. A missing network or any failure while queuing only produces a
 * connection-failure toast.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.network.NetworkChecker;
import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.logic.download.DownloadCompleteRegistrar;
import com.drarivo.suite.lockscreen.restful.ServerConfig;
import com.drarivo.suite.lockscreen.utils.ImageLoaderHelper;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.view.custom.OverlayDialog;

public class PromoteDialog extends OverlayDialog {

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread, whichever thread
     * posts it.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private FrameLayout contentFrame;
    private LinearLayout contentBox;
    private ImageView coverImage;
    private ImageView iconImage;
    private Button downloadButton;

    private ImageLoader imageLoader;
    private DisplayImageOptions iconOptions;
    private DisplayImageOptions coverOptions;

    public PromoteDialog(Context context) {
        super(context, View.inflate(context, R.layout.control_panel_promote_niceapps_download_dialog, null));
        setCancelable(false);
        contentFrame = (FrameLayout) getFrame().findViewById(R.id.content);
        contentFrame.setOnClickListener(new ControlPanelCloseClickListener(this));

        contentBox = (LinearLayout) getFrame().findViewById(R.id.content_box);
        // A view with a click listener is clickable and consumes taps. Taps inside the box
        // therefore stop there instead of reaching the outer frame's close listener.
        contentBox.setOnClickListener(new EmptyClickListener(this));

        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderHelper.initImageLoader(getContext());
        }

        coverImage = (ImageView) getFrame().findViewById(R.id.img_cover);
        iconImage = (ImageView) getFrame().findViewById(R.id.img_icon);

        // The cover spans the screen width minus the card margin on each side, at a 16:9 ratio.
        // For example, a 1080 px screen with a 24 px margin gives a width of 1032 and a height of
        // 1032 / 16 * 9 = 580.5, truncated to 580.
        int maxWidth = getContext().getResources().getDisplayMetrics().widthPixels
                - getContext().getResources().getDimensionPixelSize(R.dimen.lib_recommendation_card_view_margin) * 2;
        // The view's existing layout params object is changed in place.
        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        params.width = maxWidth;
        params.height = (int) (maxWidth / 16f * 9f);

        initImageLoader();

        // imageLoader stays null if initImageLoader threw before assigning it. In that case no
        // image is requested and both views keep their layout content.
        if (imageLoader != null) {
            imageLoader.displayImage("http://cdn.example/img/app_promotion/2015/1/22/2015012218075493381_688x390.jpg", coverImage, coverOptions);
            imageLoader.displayImage("http://cdn.example/img/app_promotion/2015/1/22/2015012218075430692_512x512.png", iconImage, iconOptions);
        }

        downloadButton = (Button) getFrame().findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(new ControlPanelCloseAndHideClickListener(this));

        // Back key presses that reach the frame go to BackKeyCloseListener.
        getFrame().setOnKeyListener(new BackKeyCloseListener(this));
    }


    /**
     * 启动ImageLoader
     */
    private void initImageLoader() {
        // Any exception while setting up the loader or the options is printed and swallowed.
        // Fields assigned before the failure keep their values.
        try {
            if (!ImageLoader.getInstance().isInited()) {
                ImageLoaderHelper.initImageLoader(getContext());
            }

            imageLoader = ImageLoader.getInstance();
            // Cover images are cached in memory and on disk. The ad picture is shown while
            // loading, on failure and for an empty URI.
            coverOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.lib_recommendation_pic_ad)
                    .showImageOnFail(R.drawable.lib_recommendation_pic_ad)
                    .showImageOnLoading(R.drawable.lib_recommendation_pic_ad)
                    .build();

            // The icon options copy the cover's caching settings and replace only the three
            // placeholders, using the icon picture.
            iconOptions = new DisplayImageOptions.Builder()
                    .cloneFrom(coverOptions)
                    .showImageForEmptyUri(R.drawable.lib_recommendation_pic_icon)
                    .showImageOnFail(R.drawable.lib_recommendation_pic_icon)
                    .showImageOnLoading(R.drawable.lib_recommendation_pic_icon)
                    .build();
            if (!imageLoader.isInited()) {
                initImageLoader();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only with a network connection. It records an analytics event, then builds a request
     * that saves the promoted package into the public Downloads directory and shows it in the
     * downloads UI. It queues the request and registers a completion handler. A Throwable in any
     * of these steps shows the same connection-failure toast as having no network.
     */
    final void startDownload() {
        if (NetworkChecker.isNetworkAvailable(getContext())) {
            try {
                MobclickAgent.onEvent(getContext(), "ControlPanelPromoteZuiAppDownload");
                ZMDownloadManager downloadManager = new ZMDownloadManager(getContext(), getContext().getContentResolver(), getContext().getPackageName());

                Uri downloadUri = Uri.parse(ServerConfig.rewrite("https://downloads.example/apk/niceapp?source=locker"));
                ZMDownloadManager.Request request2 = new ZMDownloadManager.Request(downloadUri);
                request2.setVisibleInDownloadsUi(true);
                request2.setTitle(getContext().getResources().getString(R.string.control_panel_promote_zuiapp_dialog_notification_title));
                request2.setAllowedNetworkTypes(3);
                request2.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/");
                request2.setIsPostData(false);
                downloadManager.handleEnqueue(getContext(), request2, new DownloadFileExistCallback(this), null);

                // Registered after the request is queued, with the application context rather than
                // the dialog's context.
                DownloadCompleteRegistrar registrar = new DownloadCompleteRegistrar();
                registrar.register(downloadManager, getContext().getApplicationContext());
            } catch (Throwable e) {
                ToastUtils.showToast(R.string.contribute_connection_fail);
            }
        } else {
            ToastUtils.showToast(R.string.contribute_connection_fail);
        }
    }

}

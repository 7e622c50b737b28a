/*
 * Guards a contribution against small images. checkImageSize reads the image's dimensions and,
 * when either side is under 2400 pixels, fires the refresh callback and shows a prompt with the
 * size and the limit. The prompt is inflated into the given container on first use and reused
 * after that; its back, cancel and ok controls are wired once to listener objects that receive
 * this controller.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvinex.suite.utils.image.ImageSizeUtils;
import com.drarivo.suite.lockscreen.R;

public class WallpaperContributeCheckViewController {

    protected View rootView;
    private TextView cancelButton;
    private TextView okButton;
    private TextView sizeText;
    private TextView limitText;
    private ImageView backButton;

    CheckListener listener;

    /**
     * False until a small image has first been found, because the view is created lazily.
     */
    public boolean isShowing() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    public interface CheckListener{
        void onBack();
        void onCancel();
        void onContinue();
    }
    //检测图片大小,返回值表示是否有小图片
    public boolean checkImageSize(Context context,ViewGroup container,String imgPath,WallpaperContributeContentController.RefreshCallback callback) {

        //检查图片的大小,小的话弹出提示
        int[] imageSize = ImageSizeUtils.getImageSize(context, imgPath);
        // The array from getImageSize is read as width at index 0 and height at index 1. Example:
        // 3000 by 2000 fails on height, so the prompt shows and true is returned; 2400 by 2400
        // passes and returns false.
        int imgWidth = imageSize[0];
        int imgHeight = imageSize[1];
        if (imgWidth < 2400 || imgHeight < 2400) {
            // The refresh callback runs before the prompt appears and only on the small-image
            // path.
            if (callback != null) {
                callback.onRefresh();
            }
            showCheckView(context, container, imgWidth, imgHeight);
            return true;
        }
        return false;
    }

    private void showCheckView(Context context,ViewGroup container,int imgWidth,int imgHeight){
        // The view is inflated and bound only once. Later calls re-show it and refresh the size
        // text with the current image's dimensions.
        if (rootView==null){
            rootView = LayoutInflater.from(context).inflate(R.layout.wallpaper_contribute_check_view_controller,null);
            container.addView(rootView);
            bindViews(context, imgWidth, imgHeight);
        }
        // Set on every showing; a reused view would otherwise keep the first image's size.
        sizeText.setText(String.format(context.getString(R.string.wallpaper_contribute_img_width_height), imgWidth, imgHeight));
        rootView.setVisibility(View.VISIBLE);
    }

    private void bindViews(Context context,int imgWidth,int imgHeight){
        cancelButton = (TextView) rootView.findViewById(R.id.btn_check_cancel);
        okButton = (TextView) rootView.findViewById(R.id.btn_continue_ok);
        sizeText = (TextView) rootView.findViewById(R.id.img_width_height_text);
        String sizeStr = String.format(context.getString(R.string.wallpaper_contribute_img_width_height), imgWidth, imgHeight);
        sizeText.setText(sizeStr);
        limitText = (TextView) rootView.findViewById(R.id.img_width_height_limit_text);
        limitText.setText(context.getString(R.string.wallpaper_contribute_img_width_height_limit));

        backButton = (ImageView) rootView.findViewById(R.id.back_check_btn);

        // Setting a click listener makes the root clickable, so taps on its backdrop are taken by
        // the prompt instead of reaching the views behind it.
        rootView.setOnClickListener(new NoOpClickListener(this));
        backButton.setOnClickListener(new CancelClickListener(this));
        cancelButton.setOnClickListener(new ConfirmClickListener(this));
        okButton.setOnClickListener(new RetryClickListener(this));

    }

    /**
     * Null until the first small image has been found.
     */
    public View getView(){
        return rootView;
    }

    public void setListener(CheckListener listener){
        this.listener = listener;
    }
}
